/*
 * Wraps the story_media_item layout so callers reach its CardView root and five child views
 * through typed fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and hands it to bind, which finds every child by id before it constructs the object. A
 * caller that already holds an inflated root can call bind directly. All fields are final and set
 * once, so an instance keeps referring to the views it was bound to.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class StoryMediaItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the five public fields are descendants of this view, found under it by
   * id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentBackground;

  @NonNull
  public final ImageView media;

  @NonNull
  public final AppCompatTextView notificationBadge;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView videoHint;

  private StoryMediaItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentBackground, @NonNull ImageView media,
      @NonNull AppCompatTextView notificationBadge, @NonNull AppCompatTextView title,
      @NonNull ImageView videoHint) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
    this.media = media;
    this.notificationBadge = notificationBadge;
    this.title = title;
    this.videoHint = videoHint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is left to the next step so that the inflated root, not the parent, is the view
    // handed to bind. When attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.story_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order, so when several are missing the message names the first,
   * e.g. "Missing required view with ID: com.selvivo.hero:id/media". A root that is not a CardView
   * throws ClassCastException.
   */
  @NonNull
  public static StoryMediaItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.contentBackground;
      ConstraintLayout contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.media;
      ImageView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      AppCompatTextView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoHint;
      ImageView videoHint = ViewBindings.findChildViewById(rootView, id);
      if (videoHint == null) {
        break missingId;
      }

      return new StoryMediaItemBinding((CardView) rootView, contentBackground, media,
          notificationBadge, title, videoHint);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName turns
    // it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
