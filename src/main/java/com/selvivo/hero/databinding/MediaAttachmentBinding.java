/*
 * Wraps the media_attachment layout so callers reach its root and eight child views through typed
 * final fields instead of repeated id lookups. Both inflate overloads lead to bind, which looks up
 * each required id in a fixed order. It either builds the binding or throws naming the first id it
 * could not find. The binding holds no state beyond these references, so it can be kept as long as
 * the inflated views are.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * Binding for one media attachment of an email: the image with its upload and error states.
 */
public final class MediaAttachmentBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView error;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressWaiting;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView retry;

  /**
   * Private, so every instance comes from bind, which passes only non-null views found under one
   * root.
   */
  private MediaAttachmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView error,
      @NonNull ImageView image, @NonNull FrameLayout imageLayout, @NonNull ImageView play,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressWaiting,
      @NonNull ImageView remove, @NonNull ImageView retry) {
    this.rootView = rootView;
    this.error = error;
    this.image = image;
    this.imageLayout = imageLayout;
    this.play = play;
    this.progress = progress;
    this.progressWaiting = progressWaiting;
    this.remove = remove;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.media_attachment, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaAttachmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressWaiting;
      ProgressBar progressWaiting = ViewBindings.findChildViewById(rootView, id);
      if (progressWaiting == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MediaAttachmentBinding((ConstraintLayout) rootView, error, image, imageLayout,
          play, progress, progressWaiting, remove, retry);
    }
    // id still holds the last value assigned before the break. For example, if error and image
    // exist but imageLayout is missing, the message names imageLayout's resource entry in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
