/*
 * Exposes the views of the country_codes layout as final fields on a ConstraintLayout root: a
 * toolbar, a RecyclerView list, a no-results text view, and two app views, BackgroundBlurView and
 * StatusAlertLayout. The inflate overloads create the tree and delegate to bind. bind looks up the
 * five ids in a fixed order and calls the private constructor only when all of them resolve. The
 * fields are set once and never reassigned.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class CountryCodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final RecyclerView countryCodes;

  @NonNull
  public final AppCompatTextView noSearchResults;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  private CountryCodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundBlurView blurView, @NonNull RecyclerView countryCodes,
      @NonNull AppCompatTextView noSearchResults, @NonNull StatusAlertLayout statusAlert,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.countryCodes = countryCodes;
    this.noSearchResults = noSearchResults;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned and parent only shapes its
    // layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.country_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.blurView;
      // Each lookup is typed, so a view found under this id but of another class throws a
      // ClassCastException at this assignment, not the missing-id error.
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.countryCodes;
      RecyclerView countryCodes = ViewBindings.findChildViewById(rootView, id);
      if (countryCodes == null) {
        break missingId;
      }

      id = R.id.noSearchResults;
      AppCompatTextView noSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResults == null) {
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

      // Reached only when all five ids resolve. The root must then be a ConstraintLayout.
      return new CountryCodesBinding((ConstraintLayout) rootView, blurView, countryCodes,
          noSearchResults, statusAlert, toolbar);
    }
    // Example: if statusAlert and toolbar are both absent, id was last set to statusAlert before
    // the break, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
