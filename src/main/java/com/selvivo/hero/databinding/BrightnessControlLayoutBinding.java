/*
 * Binds brightness_control_layout: a ConstraintLayout root holding a Material Components Slider
 * and two image views. bind looks them up in the order slider, decreaseBrightness,
 * increaseBrightness, and the private constructor stores them.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.selvivo.hero.R;

public final class BrightnessControlLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Material Slider; a different slider class under this id makes the typed assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final Slider brightnessSlider;

  @NonNull
  public final ImageView decreaseBrightness;

  @NonNull
  public final ImageView increaseBrightness;

  /**
   * decreaseBrightness and increaseBrightness share a type, so swapping them here or in bind's
   * constructor call would compile and bind each field to the other view.
   */
  private BrightnessControlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Slider brightnessSlider, @NonNull ImageView decreaseBrightness,
      @NonNull ImageView increaseBrightness) {
    this.rootView = rootView;
    this.brightnessSlider = brightnessSlider;
    this.decreaseBrightness = decreaseBrightness;
    this.increaseBrightness = increaseBrightness;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrightnessControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrightnessControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies layout params and bind still
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.brightness_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrightnessControlLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id set for the error message.
    int id;
    // Example: if decreaseBrightness is missing, the slider lookup succeeds, id becomes
    // R.id.decreaseBrightness, the break skips increaseBrightness, and the message names
    // decreaseBrightness.
    missingId: {
      id = R.id.brightnessSlider;
      Slider brightnessSlider = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlider == null) {
        break missingId;
      }

      id = R.id.decreaseBrightness;
      ImageView decreaseBrightness = ViewBindings.findChildViewById(rootView, id);
      if (decreaseBrightness == null) {
        break missingId;
      }

      id = R.id.increaseBrightness;
      ImageView increaseBrightness = ViewBindings.findChildViewById(rootView, id);
      if (increaseBrightness == null) {
        break missingId;
      }

      // Reached only when all three views are found; the cast then requires the root to be a
      // ConstraintLayout.
      return new BrightnessControlLayoutBinding((ConstraintLayout) rootView, brightnessSlider,
          decreaseBrightness, increaseBrightness);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
