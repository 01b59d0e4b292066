/*
 * Gives typed access to the views of the chat_cell_photo layout, so callers read fields instead of
 * searching the view tree each time. Both inflate overloads end in bind, which looks up each
 * required child once in a fixed order and either builds a fully filled instance or throws.
 * Because the constructor is private, bind is the only way to get an instance. The root is kept as
 * the layout's own root type, DuplicateParentStateAwareConstraintLayout, and getRoot hands it back
 * so it can be placed in a parent or list cell.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.selvivo.hero.ui.library.views.DuplicateParentStateAwareConstraintLayout;

public final class ChatCellPhotoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object passed to bind, cast to the
   * layout's root type.
   */
  @NonNull
  private final DuplicateParentStateAwareConstraintLayout rootView;

  /**
   * Every public view field below is non-null once an instance exists, because bind throws before
   * calling the constructor if any lookup fails.
   */
  @NonNull
  public final ImageView addReaction;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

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

  @NonNull
  public final ConstraintLayout contentFilterView;

  @NonNull
  public final AppCompatTextView contentFilterViewAnyway;

  @NonNull
  public final FrameLayout guideline;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView profileLetter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView reaction;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView timeAgo;

  /**
   * Only stores references and checks nothing; the non-null guarantee depends on bind doing every
   * check first, so this must stay private.
   */
  private ChatCellPhotoBinding(@NonNull DuplicateParentStateAwareConstraintLayout rootView,
      @NonNull ImageView addReaction, @NonNull ImageView avatar,
      @NonNull ConstraintLayout avatarContainer, @NonNull ShapeableImageView blurForeground,
      @NonNull ShapeableImageView blurImage, @NonNull AppCompatTextView contentFilterBody,
      @NonNull ImageView contentFilterIcon, @NonNull AppCompatTextView contentFilterTitle,
      @NonNull ConstraintLayout contentFilterView,
      @NonNull AppCompatTextView contentFilterViewAnyway, @NonNull FrameLayout guideline,
      @NonNull ShapeableImageView image, @NonNull ConstraintLayout imageLayout,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView profileLetter,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView reaction,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView timeAgo) {
    this.rootView = rootView;
    this.addReaction = addReaction;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.blurForeground = blurForeground;
    this.blurImage = blurImage;
    this.contentFilterBody = contentFilterBody;
    this.contentFilterIcon = contentFilterIcon;
    this.contentFilterTitle = contentFilterTitle;
    this.contentFilterView = contentFilterView;
    this.contentFilterViewAnyway = contentFilterViewAnyway;
    this.guideline = guideline;
    this.image = image;
    this.imageLayout = imageLayout;
    this.name = name;
    this.profileLetter = profileLetter;
    this.progressBar = progressBar;
    this.reaction = reaction;
    this.status = status;
    this.timeAgo = timeAgo;
  }

  @Override
  @NonNull
  public DuplicateParentStateAwareConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater builds no layout params for the root from a container; use
   * the three-argument form when the target parent is known.
   */
  @NonNull
  public static ChatCellPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params can be built; attaching here with true
    // would make inflate return the parent instead of the layout root, and bind needs the layout
    // root.
    View root = inflater.inflate(R.layout.chat_cell_photo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated chat_cell_photo tree; if every id is found but the root is
   * another type, the cast at the end throws a ClassCastException.
   */
  @NonNull
  public static ChatCellPhotoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in alphabetical id order and stop at the first null, so if both avatar and
    // timeAgo were absent the message would name only avatar.
    missingId: {
      id = R.id.addReaction;
      // findChildViewById searches only the views under rootView, so the root's own id never
      // counts; if rootView is not a ViewGroup the first lookup already returns null and bind
      // throws.
      ImageView addReaction = ViewBindings.findChildViewById(rootView, id);
      if (addReaction == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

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

      id = R.id.guideline;
      FrameLayout guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileLetter;
      AppCompatTextView profileLetter = ViewBindings.findChildViewById(rootView, id);
      if (profileLetter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reaction;
      AppCompatTextView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      AppCompatTextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned a view, so every argument here is
      // non-null.
      return new ChatCellPhotoBinding((DuplicateParentStateAwareConstraintLayout) rootView,
          addReaction, avatar, avatarContainer, blurForeground, blurImage, contentFilterBody,
          contentFilterIcon, contentFilterTitle, contentFilterView, contentFilterViewAnyway,
          guideline, image, imageLayout, name, profileLetter, progressBar, reaction, status,
          timeAgo);
    }
    // The id is turned into its full resource name, for example "com.selvivo.hero:id/avatar", so
    // the message points at the layout entry. No partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the view's name, instead of as a later null
    // dereference somewhere in cell code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
