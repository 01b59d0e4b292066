/*
 * Binds the chat_cell_message layout to a holder with typed fields for its ten child views. Its
 * root is a DuplicateParentStateAwareConstraintLayout. Both inflate overloads inflate the layout
 * and call bind, and bind can also wrap an existing view. bind looks up the children in a fixed
 * order and stops at the first one that is missing. It then throws a NullPointerException naming
 * that view's resource, so a binding is only built when all ten children are found. Callers reach
 * the views through the public fields and the root through getRoot.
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
import com.selvivo.hero.ui.library.views.DuplicateParentStateAwareConstraintLayout;

public final class ChatCellMessageBinding implements ViewBinding {
  @NonNull
  private final DuplicateParentStateAwareConstraintLayout rootView;

  @NonNull
  public final ImageView addReaction;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  /**
   * Held as a FrameLayout even though its name suggests a guideline; bind requires it to be a
   * FrameLayout in the inflated layout.
   */
  @NonNull
  public final FrameLayout guideline;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView profileLetter;

  @NonNull
  public final AppCompatTextView reaction;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView timeAgo;

  /**
   * All ten views are required; only bind calls this private constructor, after it has checked
   * every lookup for null.
   */
  private ChatCellMessageBinding(
      @NonNull DuplicateParentStateAwareConstraintLayout rootView, @NonNull ImageView addReaction,
      @NonNull ImageView avatar, @NonNull ConstraintLayout avatarContainer,
      @NonNull FrameLayout guideline, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView profileLetter,
      @NonNull AppCompatTextView reaction, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView timeAgo) {
    this.rootView = rootView;
    this.addReaction = addReaction;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.guideline = guideline;
    this.messageText = messageText;
    this.name = name;
    this.profileLetter = profileLetter;
    this.reaction = reaction;
    this.status = status;
    this.timeAgo = timeAgo;
  }

  @Override
  @NonNull
  public DuplicateParentStateAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the inflater returns the layout root instead of
    // the parent; bind depends on receiving that root.
    View root = inflater.inflate(R.layout.chat_cell_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellMessageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the order addReaction, avatar, avatarContainer, guideline, messageText,
    // name, profileLetter, reaction, status, timeAgo. For example, if addReaction is found but
    // avatar is not, id is still R.id.avatar when the break runs, so the exception names avatar
    // and the later lookups are skipped.
    missingId: {
      id = R.id.addReaction;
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
      // findChildViewById returns the found view as the declared type; if a view with this ID is
      // not a ConstraintLayout, the assignment throws a ClassCastException rather than returning
      // null.
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      FrameLayout guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      // The root is cast to DuplicateParentStateAwareConstraintLayout; a root of any other type
      // throws a ClassCastException.
      return new ChatCellMessageBinding((DuplicateParentStateAwareConstraintLayout) rootView,
          addReaction, avatar, avatarContainer, guideline, messageText, name, profileLetter,
          reaction, status, timeAgo);
    }
    // Only the first missing ID is reported, because the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
