/*
 * Binds the availability button layout, a state image, a text label and a progress bar inside a
 * ConstraintLayout root, to final fields. inflate creates the tree from the layout resource and
 * passes it to bind. bind resolves each child by ID in order and throws, naming the first one
 * missing. The root is exposed both through getRoot and as availabilityContainer.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class AvailabilityButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout availabilityContainer;

  @NonNull
  public final ImageView availabilityState;

  @NonNull
  public final AppCompatTextView availableText;

  @NonNull
  public final ProgressBar changeAvailabilityProgress;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private AvailabilityButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout availabilityContainer, @NonNull ImageView availabilityState,
      @NonNull AppCompatTextView availableText,
      @NonNull ProgressBar changeAvailabilityProgress) {
    this.rootView = rootView;
    this.availabilityContainer = availabilityContainer;
    this.availabilityState = availabilityState;
    this.availableText = availableText;
    this.changeAvailabilityProgress = changeAvailabilityProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs. Attaching is
    // done below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.availability_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // availabilityContainer is the root, cast before any lookup. A root that is not a
      // ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout availabilityContainer = (ConstraintLayout) rootView;

      id = R.id.availabilityState;
      ImageView availabilityState = ViewBindings.findChildViewById(rootView, id);
      if (availabilityState == null) {
        break missingId;
      }

      id = R.id.availableText;
      AppCompatTextView availableText = ViewBindings.findChildViewById(rootView, id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.changeAvailabilityProgress;
      // Only presence in the tree is checked here, so the progress bar is bound whatever its
      // current visibility.
      ProgressBar changeAvailabilityProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeAvailabilityProgress == null) {
        break missingId;
      }

      return new AvailabilityButtonBinding((ConstraintLayout) rootView, availabilityContainer,
          availabilityState, availableText, changeAvailabilityProgress);
    }
    // Example: if availableText is missing, the break leaves id at R.id.availableText and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
