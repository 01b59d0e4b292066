/*
 * Wraps the preview_media layout, exposing eight required children: cancel and useImage buttons, a
 * CropImageView, a Guideline, a PhotoView, a StyledPlayerView, a ProgressBar and a toolbar.
 * Cropping, zoomable image and video views all sit in one ConstraintLayout tree, so the caller
 * decides which to show. The inflate overloads create the tree and then delegate to bind, which
 * fills every field or throws.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.selvivo.hero.R;

public final class PreviewMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CropImageView cropView;

  /**
   * Guideline is a View subclass, so it is found by ID like any other child and must be present in
   * the layout too.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button useImage;

  private PreviewMediaBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull CropImageView cropView, @NonNull Guideline guideline, @NonNull PhotoView image,
      @NonNull StyledPlayerView playerView, @NonNull ProgressBar progress,
      @NonNull Toolbar toolbar, @NonNull Button useImage) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cropView = cropView;
    this.guideline = guideline;
    this.image = image;
    this.playerView = playerView;
    this.progress = progress;
    this.toolbar = toolbar;
    this.useImage = useImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root instead of the parent,
    // which is what bind needs. The parent only supplies layout params here. With attachToParent
    // true, the parent is required because addView is called on it directly.
    View root = inflater.inflate(R.layout.preview_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eight lookups follow the order cancel, cropView, guideline, image, playerView, progress,
   * toolbar, useImage, and only the first failure is reported. For example, if both toolbar and
   * useImage are missing, six lookups succeed, the seventh breaks out with id equal to
   * R.id.toolbar, and the message names id/toolbar; useImage is never checked. The root is cast to
   * ConstraintLayout only after all lookups succeed.
   */
  @NonNull
  public static PreviewMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cropView;
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.useImage;
      Button useImage = ViewBindings.findChildViewById(rootView, id);
      if (useImage == null) {
        break missingId;
      }

      return new PreviewMediaBinding((ConstraintLayout) rootView, cancel, cropView, guideline, image,
          playerView, progress, toolbar, useImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
