/*
 * Binds the story_detail_item layout to typed fields: a RelativeLayout root holding an author
 * avatar, a scrolling content area, a media image, a video hint and text views for body, name,
 * team, title, publish date and footer. Both inflate overloads defer to bind, which checks each
 * child in field order. It throws a NullPointerException naming the first id it cannot find.
 * Unlike the other children, container is not looked up, because it is the root itself, so
 * container and getRoot() return the same RelativeLayout.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StoryDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * CircleImageView comes from the circleimageview library. The layout must declare that class, or
   * a subclass, under authorAvatar for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final AppCompatTextView body;

  /**
   * Same object as rootView; bind assigns it from the cast root rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ScrollView contentBackground;

  /**
   * Typed as plain View, so any view class carrying the footerDivider id satisfies the lookup.
   */
  @NonNull
  public final View footerDivider;

  @NonNull
  public final AppCompatTextView footerSubtitle;

  @NonNull
  public final AppCompatTextView footerTitle;

  @NonNull
  public final ImageView media;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final AppCompatTextView publishDate;

  @NonNull
  public final AppCompatTextView team;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView videoHint;

  private StoryDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView authorAvatar, @NonNull AppCompatTextView body,
      @NonNull RelativeLayout container, @NonNull ScrollView contentBackground,
      @NonNull View footerDivider, @NonNull AppCompatTextView footerSubtitle,
      @NonNull AppCompatTextView footerTitle, @NonNull ImageView media,
      @NonNull AppCompatTextView name, @NonNull LinearLayout nameContainer,
      @NonNull AppCompatTextView publishDate, @NonNull AppCompatTextView team,
      @NonNull AppCompatTextView title, @NonNull ImageView videoHint) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.body = body;
    this.container = container;
    this.contentBackground = contentBackground;
    this.footerDivider = footerDivider;
    this.footerSubtitle = footerSubtitle;
    this.footerTitle = footerTitle;
    this.media = media;
    this.name = name;
    this.nameContainer = nameContainer;
    this.publishDate = publishDate;
    this.team = team;
    this.title = title;
    this.videoHint = videoHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is left to the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.story_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryDetailItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.authorAvatar;
      CircleImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.body;
      AppCompatTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // No id is set for this step, since nothing can be missing: the root doubles as container.
      // id still holds R.id.body here, but the next step reassigns it before any break can happen.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.contentBackground;
      // Lookups resume here, so if contentBackground alone is absent, the message names
      // contentBackground, not container or body.
      ScrollView contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.footerSubtitle;
      AppCompatTextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitle == null) {
        break missingId;
      }

      id = R.id.footerTitle;
      AppCompatTextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.media;
      ImageView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      // A nameContainer that is present but not a LinearLayout fails with a ClassCastException on
      // this assignment, not with the missing-view exception.
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.publishDate;
      AppCompatTextView publishDate = ViewBindings.findChildViewById(rootView, id);
      if (publishDate == null) {
        break missingId;
      }

      id = R.id.team;
      AppCompatTextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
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

      // rootView is cast here a second time for the root field, and both casts yield the same
      // instance already stored in container.
      return new StoryDetailItemBinding((RelativeLayout) rootView, authorAvatar, body, container,
          contentBackground, footerDivider, footerSubtitle, footerTitle, media, name, nameContainer,
          publishDate, team, title, videoHint);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
