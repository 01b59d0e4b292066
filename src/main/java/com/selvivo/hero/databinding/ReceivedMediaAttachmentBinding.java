/*
 * Holds typed references to the eleven child views of the received_media_attachment layout under
 * its ConstraintLayout root. They are three ShapeableImageViews (image, blurImage,
 * blurForeground), content filter views (a ConstraintLayout plus icon, title, body and view-anyway
 * text), an image layout, a play icon and a progress bar. The inflate overloads build the tree and
 * pass it to bind. bind looks every child up in declaration order and creates an instance only
 * when all eleven exist, so callers can use any of them without null checks.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selvivo.hero.R;

public final class ReceivedMediaAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ShapeableImageView comes from the Material Components library. The layout element must be that
   * type or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView blurForeground;

  @NonNull
  public final ShapeableImageView blurImage;

  @NonNull
  public final AppCompatTextView contentFilterBody;

  @NonNull
  public final ImageView contentFilterIcon;

  @NonNull
  public final AppCompatTextView contentFilterTitle;

  /**
   * Looked up from the root like every other field, so bind does not check that the filter icon,
   * title, body and view-anyway text lie inside it.
   */
  @NonNull
  public final ConstraintLayout contentFilterView;

  @NonNull
  public final AppCompatTextView contentFilterViewAnyway;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView play;

  /**
   * Typed as the framework ProgressBar. This class sets none of its properties, so its mode and
   * range come from the layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ReceivedMediaAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView blurForeground, @NonNull ShapeableImageView blurImage,
      @NonNull AppCompatTextView contentFilterBody, @NonNull ImageView contentFilterIcon,
      @NonNull AppCompatTextView contentFilterTitle, @NonNull ConstraintLayout contentFilterView,
      @NonNull AppCompatTextView contentFilterViewAnyway, @NonNull ShapeableImageView image,
      @NonNull ConstraintLayout imageLayout, @NonNull ImageView play,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.blurForeground = blurForeground;
    this.blurImage = blurImage;
    this.contentFilterBody = contentFilterBody;
    this.contentFilterIcon = contentFilterIcon;
    this.contentFilterTitle = contentFilterTitle;
    this.contentFilterView = contentFilterView;
    this.contentFilterViewAnyway = contentFilterViewAnyway;
    this.image = image;
    this.imageLayout = imageLayout;
    this.play = play;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivedMediaAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivedMediaAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only supplies layout parameters. addView runs
    // afterwards only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.received_media_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedMediaAttachmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Eleven lookups run from blurForeground to progressBar. id always holds the id of the lookup
    // in progress, so the first absent view decides the message.
    missingId: {
      id = R.id.blurForeground;
      ShapeableImageView blurForeground = ViewBindings.findChildViewById(rootView, id);
      if (blurForeground == null) {
        break missingId;
      }

      id = R.id.blurImage;
      ShapeableImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.contentFilterBody;
      AppCompatTextView contentFilterBody = ViewBindings.findChildViewById(rootView, id);
      if (contentFilterBody == null) {
        break missingId;
      }

      id = R.id.contentFilterIcon;
      ImageView contentFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentFilterIcon == null) {
        break missingId;
      }

      id = R.id.contentFilterTitle;
      AppCompatTextView contentFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentFilterTitle == null) {
        break missingId;
      }

      id = R.id.contentFilterView;
      ConstraintLayout contentFilterView = ViewBindings.findChildViewById(rootView, id);
      if (contentFilterView == null) {
        break missingId;
      }

      id = R.id.contentFilterViewAnyway;
      AppCompatTextView contentFilterViewAnyway = ViewBindings.findChildViewById(rootView, id);
      if (contentFilterViewAnyway == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only once all eleven views are non-null, so the constructor's @NonNull promises
      // hold. The root cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ReceivedMediaAttachmentBinding((ConstraintLayout) rootView, blurForeground,
          blurImage, contentFilterBody, contentFilterIcon, contentFilterTitle, contentFilterView,
          contentFilterViewAnyway, image, imageLayout, play, progressBar);
    }
    // Example: if the first six views are found but contentFilterViewAnyway is not, the block is
    // left with id = R.id.contentFilterViewAnyway and the message ends in
    // id/contentFilterViewAnyway.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
