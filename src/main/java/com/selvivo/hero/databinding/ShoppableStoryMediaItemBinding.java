/*
 * Binds the shoppable story media item layout: a root ConstraintLayout holding an ImageView named
 * blurPreview, a PlayerView and a ProgressBar. inflate creates the hierarchy and hands it to bind,
 * while bind alone can wrap a hierarchy inflated elsewhere. Construction succeeds only after all
 * three children are found, and the references stay fixed for the life of the instance.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selvivo.hero.R;

public final class ShoppableStoryMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurPreview;

  @NonNull
  public final PlayerView mediaPlayer;

  @NonNull
  public final ProgressBar progress;

  private ShoppableStoryMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blurPreview, @NonNull PlayerView mediaPlayer,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.blurPreview = blurPreview;
    this.mediaPlayer = mediaPlayer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoryMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoryMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shoppable_story_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoryMediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blurPreview;
      ImageView blurPreview = ViewBindings.findChildViewById(rootView, id);
      if (blurPreview == null) {
        break missingId;
      }

      id = R.id.mediaPlayer;
      PlayerView mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ShoppableStoryMediaItemBinding((ConstraintLayout) rootView, blurPreview,
          mediaPlayer, progress);
    }
    // getResourceName turns the numeric ID left by the failed lookup into its resource name for
    // the message, so a missing progress bar reports a name ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
