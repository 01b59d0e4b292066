/*
 * Binds the story footer layout to its four views: an avatar, a creation-time text, a location
 * text and a name text. inflate loads shoppable_stories_footer_layout and calls bind, which looks
 * the views up by id in that order and builds the binding only if all four are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each field is final and non-null once built, so callers can set text and images without null
 * checks.
 */
public final class ShoppableStoriesFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView footerAvatar;

  @NonNull
  public final AppCompatTextView footerCreatedAt;

  @NonNull
  public final AppCompatTextView footerLocation;

  @NonNull
  public final AppCompatTextView footerName;

  private ShoppableStoriesFooterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView footerAvatar, @NonNull AppCompatTextView footerCreatedAt,
      @NonNull AppCompatTextView footerLocation, @NonNull AppCompatTextView footerName) {
    this.rootView = rootView;
    this.footerAvatar = footerAvatar;
    this.footerCreatedAt = footerCreatedAt;
    this.footerLocation = footerLocation;
    this.footerName = footerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoriesFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoriesFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shoppable_stories_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoriesFooterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      // The avatar is checked first. A layout missing both footerAvatar and footerName reports
      // only footerAvatar.
      id = R.id.footerAvatar;
      CircleImageView footerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (footerAvatar == null) {
        break missingId;
      }

      id = R.id.footerCreatedAt;
      AppCompatTextView footerCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (footerCreatedAt == null) {
        break missingId;
      }

      id = R.id.footerLocation;
      AppCompatTextView footerLocation = ViewBindings.findChildViewById(rootView, id);
      if (footerLocation == null) {
        break missingId;
      }

      id = R.id.footerName;
      AppCompatTextView footerName = ViewBindings.findChildViewById(rootView, id);
      if (footerName == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException.
      return new ShoppableStoriesFooterLayoutBinding((ConstraintLayout) rootView, footerAvatar,
          footerCreatedAt, footerLocation, footerName);
    }
    // id holds the id whose lookup returned null, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
