/*
 * Binds the profile_header layout. The inflate overloads hand the inflated root to bind, which
 * fills eight view fields: seven from id lookups in field order, and headerContent from the root.
 * The header mixes platform views with a circular image view and a blur view from two libraries. A
 * binding is returned only when every lookup succeeds; otherwise bind throws with the missing id's
 * name.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

import eightbitlab.com.blurview.BlurView;

/**
 * Binds profile_header. headerContent is the root itself, while the other seven views must be
 * found beneath it.
 */
public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers must cast to reach anything more specific. bind only checks
   * that a view with this id exists.
   */
  @NonNull
  public final View associateName;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * BlurView comes from a third-party library. If the view with id blurView is of another class,
   * bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final View blurViewOverlay;

  @NonNull
  public final ImageView changeProfilePicture;

  @NonNull
  public final ConstraintLayout headerContent;

  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final ConstraintLayout uploadImage;

  /**
   * Parameters follow field order. associateName and blurViewOverlay are both plain View, and
   * backgroundImage and changeProfilePicture are both ImageView, so swapped arguments would
   * compile unnoticed.
   */
  private ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View associateName,
      @NonNull ImageView backgroundImage, @NonNull BlurView blurView,
      @NonNull View blurViewOverlay, @NonNull ImageView changeProfilePicture,
      @NonNull ConstraintLayout headerContent, @NonNull CircleImageView profilePicture,
      @NonNull ConstraintLayout uploadImage) {
    this.rootView = rootView;
    this.associateName = associateName;
    this.backgroundImage = backgroundImage;
    this.blurView = blurView;
    this.blurViewOverlay = blurViewOverlay;
    this.changeProfilePicture = changeProfilePicture;
    this.headerContent = headerContent;
    this.profilePicture = profilePicture;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the header's own root is returned for bind. When
    // attachToParent is true, the manual addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // The first lookup. When several views are missing, the one earliest in this sequence is the
      // one reported.
      id = R.id.associateName;
      View associateName = ViewBindings.findChildViewById(rootView, id);
      if (associateName == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.blurViewOverlay;
      View blurViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blurViewOverlay == null) {
        break missingId;
      }

      id = R.id.changeProfilePicture;
      ImageView changeProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (changeProfilePicture == null) {
        break missingId;
      }

      // Taken from rootView instead of a lookup, since findChildViewById searches only below the
      // root. It therefore has no null check and is the same view getRoot returns.
      ConstraintLayout headerContent = (ConstraintLayout) rootView;

      id = R.id.profilePicture;
      // CircleImageView is a library view. An element with this id of another class makes this
      // assignment throw ClassCastException.
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.uploadImage;
      ConstraintLayout uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // Both this cast and the one for headerContent throw ClassCastException if the root is not a
      // ConstraintLayout.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, associateName, backgroundImage,
          blurView, blurViewOverlay, changeProfilePicture, headerContent, profilePicture,
          uploadImage);
    }
    // For example, a layout lacking uploadImage reaches here with id set to R.id.uploadImage, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
