/*
 * Wraps the select_location layout's views in a typed holder: a results list, a progress bar, two
 * text views for the query preview and result header, a status alert and a toolbar. Callers either
 * inflate the layout through one of the two inflate overloads or hand an existing root to bind.
 * Both paths end in bind, which resolves all six children by id. The fields are final and set once
 * in the private constructor, so the holder never changes which views it points to.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class SelectLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView places;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView queryPreview;

  @NonNull
  public final AppCompatTextView resultHeader;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments follow the field order, and bind passes them in exactly this order, so reordering
   * the parameters means updating that call too.
   */
  private SelectLocationBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView places,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView queryPreview,
      @NonNull AppCompatTextView resultHeader, @NonNull StatusAlertLayout statusAlert,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.places = places;
    this.progress = progress;
    this.queryPreview = queryPreview;
    this.resultHeader = resultHeader;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_location, parent, false);
    // When attachToParent is true, the root is added to the parent as its last child. bind still
    // receives the inflated root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLocationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup. Whichever lookup returns null, the code after the block
    // then knows which id to report.
    missingId: {
      id = R.id.places;
      RecyclerView places = ViewBindings.findChildViewById(rootView, id);
      if (places == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.queryPreview;
      AppCompatTextView queryPreview = ViewBindings.findChildViewById(rootView, id);
      if (queryPreview == null) {
        break missingId;
      }

      id = R.id.resultHeader;
      AppCompatTextView resultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SelectLocationBinding((ConstraintLayout) rootView, places, progress, queryPreview,
          resultHeader, statusAlert, toolbar);
    }
    // Failure is reported as a NullPointerException carrying the resource name rather than as a
    // null return, so callers never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
