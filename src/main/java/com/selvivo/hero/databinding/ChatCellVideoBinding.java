/*
 * Gives typed access to the views of the chat_cell_video layout, rooted in a
 * DuplicateParentStateAwareConstraintLayout. The inflate overloads create the view tree and pass
 * its root to bind, which looks up thirteen required children one by one and builds the instance
 * only if all are present. Any missing child ends bind with an exception naming that view, so a
 * returned binding always has every field set. The private constructor only stores references, so
 * bind is the only way to get an instance.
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

public final class ChatCellVideoBinding implements ViewBinding {
  @NonNull
  private final DuplicateParentStateAwareConstraintLayout rootView;

  /**
   * Like every field below, set once in the constructor and non-null for the life of the binding.
   */
  @NonNull
  public final ImageView addReaction;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final FrameLayout guideline;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ImageView play;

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

  @NonNull
  public final ShapeableImageView videoPreview;

  /**
   * Holds no logic; it trusts that bind has already checked every argument, which is why it is
   * private.
   */
  private ChatCellVideoBinding(@NonNull DuplicateParentStateAwareConstraintLayout rootView,
      @NonNull ImageView addReaction, @NonNull ImageView avatar,
      @NonNull ConstraintLayout avatarContainer, @NonNull FrameLayout guideline,
      @NonNull ConstraintLayout imageLayout, @NonNull AppCompatTextView name,
      @NonNull ImageView play, @NonNull AppCompatTextView profileLetter,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView reaction,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView timeAgo,
      @NonNull ShapeableImageView videoPreview) {
    this.rootView = rootView;
    this.addReaction = addReaction;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.guideline = guideline;
    this.imageLayout = imageLayout;
    this.name = name;
    this.play = play;
    this.profileLetter = profileLetter;
    this.progressBar = progressBar;
    this.reaction = reaction;
    this.status = status;
    this.timeAgo = timeAgo;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public DuplicateParentStateAwareConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container; prefer the three-argument
   * form when the target parent is known.
   */
  @NonNull
  public static ChatCellVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that root is the inflated layout and not the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.chat_cell_video, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated chat_cell_video tree, not only on one made by inflate; the final
   * cast fails if the root is some other view type.
   */
  @NonNull
  public static ChatCellVideoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The thirteen ids are checked in alphabetical order and the first null leaves the block; with
    // both play and videoPreview missing, the message names only play.
    missingId: {
      id = R.id.addReaction;
      // findChildViewById searches only below rootView; a rootView that is not a ViewGroup yields
      // null on this first lookup.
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

      id = R.id.guideline;
      FrameLayout guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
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

      id = R.id.videoPreview;
      ShapeableImageView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each argument is non-null.
      return new ChatCellVideoBinding((DuplicateParentStateAwareConstraintLayout) rootView,
          addReaction, avatar, avatarContainer, guideline, imageLayout, name, play, profileLetter,
          progressBar, reaction, status, timeAgo, videoPreview);
    }
    // The id still holds the value set just before the failed lookup, so the name reported is the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
