/*
 * Wraps the gallery_item layout in typed references to its ConstraintLayout root and six child
 * views. The inflate overloads build the view tree and hand it to bind, which resolves each child
 * by id in a fixed order and constructs the binding only when every one exists. Code that already
 * holds an inflated item view can call bind directly.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final FrameLayout fileSizeWarning;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final FrameLayout selectedOverlay;

  @NonNull
  public final ConstraintLayout videoOverlay;

  @NonNull
  public final ImageView videoThumbnail;

  /**
   * Private: instances come only from bind, after all six lookups succeed.
   */
  private GalleryItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView duration,
      @NonNull FrameLayout fileSizeWarning, @NonNull ImageView preview,
      @NonNull FrameLayout selectedOverlay, @NonNull ConstraintLayout videoOverlay,
      @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.duration = duration;
    this.fileSizeWarning = fileSizeWarning;
    this.preview = preview;
    this.selectedOverlay = selectedOverlay;
    this.videoOverlay = videoOverlay;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot turn the root's layout attributes into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only borrows the parent's layout parameters. Attachment happens
    // below, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    // Lookups run in declaration order and stop at the first miss. If both duration and preview
    // are absent, only duration is reported.
    missingId: {
      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fileSizeWarning;
      FrameLayout fileSizeWarning = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeWarning == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.selectedOverlay;
      FrameLayout selectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectedOverlay == null) {
        break missingId;
      }

      id = R.id.videoOverlay;
      ConstraintLayout videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a wrong root type is only detected once
      // every child has been found.
      return new GalleryItemBinding((ConstraintLayout) rootView, duration, fileSizeWarning, preview,
          selectedOverlay, videoOverlay, videoThumbnail);
    }
    // getResourceName turns the int id into a name ending in id/<entry>, so the message reads like
    // Missing required view with ID: ...:id/duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
