/*
 * Binds the six typed child views of the video edit buttons layout, which is inflated straight
 * into a parent the caller supplies rather than under a root of its own. Because of that, the
 * binding's root is the parent itself, and bind searches under whatever view it is given. bind
 * either finds every child and builds the object, or throws naming the first missing ID.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class VideoEditButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView brightness;

  @NonNull
  public final LinearLayout brightnessButton;

  @NonNull
  public final LinearLayout editButtons;

  @NonNull
  public final LinearLayout flipButton;

  @NonNull
  public final ImageView trimming;

  @NonNull
  public final LinearLayout trimmingButton;

  private VideoEditButtonsLayoutBinding(@NonNull View rootView, @NonNull ImageView brightness,
      @NonNull LinearLayout brightnessButton, @NonNull LinearLayout editButtons,
      @NonNull LinearLayout flipButton, @NonNull ImageView trimming,
      @NonNull LinearLayout trimmingButton) {
    this.rootView = rootView;
    this.brightness = brightness;
    this.brightnessButton = brightnessButton;
    this.editButtons = editButtons;
    this.flipButton = flipButton;
    this.trimming = trimming;
    this.trimmingButton = trimmingButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEditButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" despite the NonNull annotation, since annotations are
    // not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent becomes the tree
    // that bind searches and the returned root. No overload without a parent exists.
    inflater.inflate(R.layout.video_edit_buttons_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoEditButtonsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a miss leaves the offending ID for the error message.
    // Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.brightness;
      ImageView brightness = ViewBindings.findChildViewById(rootView, id);
      if (brightness == null) {
        break missingId;
      }

      id = R.id.brightnessButton;
      LinearLayout brightnessButton = ViewBindings.findChildViewById(rootView, id);
      if (brightnessButton == null) {
        break missingId;
      }

      id = R.id.editButtons;
      LinearLayout editButtons = ViewBindings.findChildViewById(rootView, id);
      if (editButtons == null) {
        break missingId;
      }

      id = R.id.flipButton;
      LinearLayout flipButton = ViewBindings.findChildViewById(rootView, id);
      if (flipButton == null) {
        break missingId;
      }

      id = R.id.trimming;
      ImageView trimming = ViewBindings.findChildViewById(rootView, id);
      if (trimming == null) {
        break missingId;
      }

      id = R.id.trimmingButton;
      LinearLayout trimmingButton = ViewBindings.findChildViewById(rootView, id);
      if (trimmingButton == null) {
        break missingId;
      }

      return new VideoEditButtonsLayoutBinding(rootView, brightness, brightnessButton, editButtons,
          flipButton, trimming, trimmingButton);
    }
    // For example, if the first two lookups succeed and editButtons is absent, id is
    // R.id.editButtons and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
