/*
 * Binds the background_blur layout: inflate builds the tree, bind finds blurView and then
 * containerOverlay under the FrameLayout root, and the private constructor stores both, so an
 * instance never lacks either view.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

import eightbitlab.com.blurview.BlurView;

public final class BackgroundBlurBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * BlurView from the blurview library; the layout must use that class under this id or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final FrameLayout containerOverlay;

  private BackgroundBlurBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull FrameLayout containerOverlay) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.containerOverlay = containerOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundBlurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root's layout params come from parent
    // while bind still receives the layout's own root; addView does the attaching.
    View root = inflater.inflate(R.layout.background_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundBlurBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id set for the error message.
    int id;
    // blurView is checked first, so if both ids are missing the message names blurView.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.containerOverlay;
      FrameLayout containerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (containerOverlay == null) {
        break missingId;
      }

      // The cast requires the root of background_blur to be a FrameLayout.
      return new BackgroundBlurBinding((FrameLayout) rootView, blurView, containerOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
