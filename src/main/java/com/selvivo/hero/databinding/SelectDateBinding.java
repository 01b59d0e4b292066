/*
 * Holds typed references to the views of the select_date layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each child by id, stops at the first one that is absent, and stores the views in final
 * fields. The root itself doubles as selectDateLayout, so both fields point at one
 * ConstraintLayout.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class SelectDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addDate;

  @NonNull
  public final AppCompatTextView selectDateLabel;

  @NonNull
  public final ConstraintLayout selectDateLayout;

  @NonNull
  public final AppCompatTextView selectedDate;

  private SelectDateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView addDate,
      @NonNull AppCompatTextView selectDateLabel, @NonNull ConstraintLayout selectDateLayout,
      @NonNull AppCompatTextView selectedDate) {
    this.rootView = rootView;
    this.addDate = addDate;
    this.selectDateLabel = selectDateLabel;
    this.selectDateLayout = selectDateLayout;
    this.selectedDate = selectedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated root instead of the parent. Attaching happens on the next line, and
    // only when asked.
    View root = inflater.inflate(R.layout.select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.addDate;
      AppCompatTextView addDate = ViewBindings.findChildViewById(rootView, id);
      if (addDate == null) {
        break missingId;
      }

      id = R.id.selectDateLabel;
      AppCompatTextView selectDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectDateLabel == null) {
        break missingId;
      }

      // No lookup for this field: it is the root cast to ConstraintLayout, so a root of another
      // type throws ClassCastException here rather than the missing-view error.
      ConstraintLayout selectDateLayout = (ConstraintLayout) rootView;

      id = R.id.selectedDate;
      AppCompatTextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      return new SelectDateBinding((ConstraintLayout) rootView, addDate, selectDateLabel,
          selectDateLayout, selectedDate);
    }
    // Reached only through a break, when id holds the first id found missing. getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
