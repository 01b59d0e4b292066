/*
 * Binds the recently-viewed item layout, whose ConstraintLayout root holds a card frame, an event
 * image, an event term text, a ShapeableImageView and a timeAgo text. inflate builds the view tree
 * and hands it to bind, which resolves the five children in a fixed order. The first child that is
 * absent stops the search and raises an exception naming that id. Otherwise all five are stored in
 * final fields, which stay tied to that tree for the life of the binding.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.selvivo.hero.R;

public final class RecentlyViewedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final AppCompatTextView eventTerm;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView timeAgo;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind reaches this
   * point only after every lookup has returned a view.
   */
  private RecentlyViewedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardView, @NonNull ImageView eventImage,
      @NonNull AppCompatTextView eventTerm, @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView timeAgo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.eventImage = eventImage;
    this.eventTerm = eventTerm;
    this.image = image;
    this.timeAgo = timeAgo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentlyViewedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentlyViewedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachment is decided below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recently_viewed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentlyViewedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the listed order and stop at the first gap. If both eventImage and timeAgo
    // were absent, id would still hold R.id.eventImage when the block exits, so only that one is
    // reported.
    missingId: {
      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventTerm;
      AppCompatTextView eventTerm = ViewBindings.findChildViewById(rootView, id);
      if (eventTerm == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      AppCompatTextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; another root type throws ClassCastException
      // even though every child was found.
      return new RecentlyViewedItemBinding((ConstraintLayout) rootView, cardView, eventImage,
          eventTerm, image, timeAgo);
    }
    // getResourceName turns the numeric id into its full name, for example
    // com.selvivo.hero:id/eventTerm, which becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
