/*
 * Provides typed fields for the two text views of the countdown_timer layout, seconds and
 * secondsLabel, and for its ConstraintLayout root. Both inflate overloads create the tree and call
 * bind. bind finds each child by id in that order and otherwise builds the binding through the
 * private constructor.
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

public final class CountdownTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView seconds;

  @NonNull
  public final AppCompatTextView secondsLabel;

  private CountdownTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView seconds, @NonNull AppCompatTextView secondsLabel) {
    this.rootView = rootView;
    this.seconds = seconds;
    this.secondsLabel = secondsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Attaching is manual, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.countdown_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownTimerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.seconds;
      AppCompatTextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.secondsLabel;
      AppCompatTextView secondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondsLabel == null) {
        break missingId;
      }

      return new CountdownTimerBinding((ConstraintLayout) rootView, seconds, secondsLabel);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the message.
    // For example, it gives the secondsLabel entry when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
