/*
 * Binds the video trimmer layout, exposing its background frame, a row of frames, a position
 * seekbar and a trim range seekbar as typed fields. inflate builds the tree from the layout and
 * hands its root to bind. bind looks up the four children in order and either returns a fully
 * populated binding or throws with the resource name of the first missing one. Every field is
 * assigned once in the private constructor.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.VideoPositionSeekbar;
import com.selvivo.hero.ui.library.views.VideoTrimRangeSeekbar;

public final class VideoTrimmerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final LinearLayout frames;

  @NonNull
  public final VideoPositionSeekbar positionSeekbar;

  @NonNull
  public final VideoTrimRangeSeekbar trimmerRangeSeekbar;

  private VideoTrimmerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout background, @NonNull LinearLayout frames,
      @NonNull VideoPositionSeekbar positionSeekbar,
      @NonNull VideoTrimRangeSeekbar trimmerRangeSeekbar) {
    this.rootView = rootView;
    this.background = background;
    this.frames = frames;
    this.positionSeekbar = positionSeekbar;
    this.trimmerRangeSeekbar = trimmerRangeSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTrimmerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating without a parent, so root gets no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTrimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own top view. Attaching happens
    // separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_trimmer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTrimmerViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: each null check breaks out with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.frames;
      LinearLayout frames = ViewBindings.findChildViewById(rootView, id);
      if (frames == null) {
        break missingId;
      }

      id = R.id.positionSeekbar;
      VideoPositionSeekbar positionSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (positionSeekbar == null) {
        break missingId;
      }

      id = R.id.trimmerRangeSeekbar;
      VideoTrimRangeSeekbar trimmerRangeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (trimmerRangeSeekbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new VideoTrimmerViewBinding((ConstraintLayout) rootView, background, frames,
          positionSeekbar, trimmerRangeSeekbar);
    }
    // For example, if positionSeekbar is missing, background and frames were already found, id is
    // R.id.positionSeekbar, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
