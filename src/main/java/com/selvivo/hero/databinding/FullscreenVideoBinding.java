/*
 * Binds the fullscreen_video layout, whose FrameLayout root also serves as the enclosing layout,
 * and a player view found beneath it. inflate creates the tree and passes it to bind. bind casts
 * the root, looks up only the player view, and throws a NullPointerException naming its id if it
 * is absent.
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

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.selvivo.hero.R;

/**
 * A view binding class for the layout fullscreen_video.xml.
 */
public final class FullscreenVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the root by cast rather than by lookup.
   */
  @NonNull
  public final FrameLayout enclosingLayout;

  @NonNull
  public final StyledPlayerView playerView;

  private FullscreenVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout enclosingLayout, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.enclosingLayout = enclosingLayout;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView below is called on it.
    View root = inflater.inflate(R.layout.fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenVideoBinding bind(@NonNull View rootView) {
    // Only the playerView lookup assigns id, so that is the only name the error can carry.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // rather than the missing-view error.
      FrameLayout enclosingLayout = (FrameLayout) rootView;

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // rootView and enclosingLayout are passed as the same view.
      return new FullscreenVideoBinding((FrameLayout) rootView, enclosingLayout, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
