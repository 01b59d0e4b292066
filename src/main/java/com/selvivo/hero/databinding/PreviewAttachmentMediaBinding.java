/*
 * Wraps the preview_attachment_media layout, exposing a zoomable PhotoView, an ExoPlayer
 * StyledPlayerView and a ProgressBar under one ConstraintLayout root. The image view and the
 * player view are both required children of the same layout, so which one is in use is up to the
 * caller. Inflating and binding an existing tree both end in bind, which builds the instance only
 * when all three children are present.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.selvivo.hero.R;

public final class PreviewAttachmentMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progress;

  private PreviewAttachmentMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView image, @NonNull StyledPlayerView playerView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.image = image;
    this.playerView = playerView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewAttachmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewAttachmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root, which bind
    // needs. The parent is passed only to size the layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.preview_attachment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups run in a fixed order: image, playerView, progress. The exception names the
   * first one that is missing, so if both playerView and progress are absent, only id/playerView
   * is reported. A root that is not a ConstraintLayout fails in the cast, and only after the
   * lookups have passed.
   */
  @NonNull
  public static PreviewAttachmentMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      return new PreviewAttachmentMediaBinding((ConstraintLayout) rootView, image, playerView,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
