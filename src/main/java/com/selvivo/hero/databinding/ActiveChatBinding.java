/*
 * Binds the active_chat layout, a ConstraintLayout root holding five AppCompatTextViews, an
 * ImageView, a nested ConstraintLayout and a FrameLayout, one final field per view. Views are
 * resolved once in bind, which both inflate overloads call, so later code reads fields instead of
 * searching the tree. Construction succeeds only when all eight children are found; otherwise bind
 * throws naming the first absent id.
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

public final class ActiveChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView alertBadge;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final AppCompatTextView avatarLetter;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final AppCompatTextView lastMessageDate;

  @NonNull
  public final AppCompatTextView messagePreview;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Private: the only caller is bind, after each argument has passed its null check.
   */
  private ActiveChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView alertBadge, @NonNull ImageView avatar,
      @NonNull ConstraintLayout avatarContainer, @NonNull AppCompatTextView avatarLetter,
      @NonNull FrameLayout divider, @NonNull AppCompatTextView lastMessageDate,
      @NonNull AppCompatTextView messagePreview, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.alertBadge = alertBadge;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.avatarLetter = avatarLetter;
    this.divider = divider;
    this.lastMessageDate = lastMessageDate;
    this.messagePreview = messagePreview;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no container, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take that container's layout
    // parameters, while the optional addView afterwards keeps inflation and attachment separate.
    View root = inflater.inflate(R.layout.active_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById looks only below the root, so each id must belong to a descendant; with
    // avatar present but avatarContainer absent, id holds R.id.avatarContainer when control leaves
    // the block.
    missingId: {
      id = R.id.alertBadge;
      AppCompatTextView alertBadge = ViewBindings.findChildViewById(rootView, id);
      if (alertBadge == null) {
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

      id = R.id.avatarLetter;
      AppCompatTextView avatarLetter = ViewBindings.findChildViewById(rootView, id);
      if (avatarLetter == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lastMessageDate;
      AppCompatTextView lastMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageDate == null) {
        break missingId;
      }

      id = R.id.messagePreview;
      AppCompatTextView messagePreview = ViewBindings.findChildViewById(rootView, id);
      if (messagePreview == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all eight lookups have returned views; the root cast expects a
      // ConstraintLayout.
      return new ActiveChatBinding((ConstraintLayout) rootView, alertBadge, avatar, avatarContainer,
          avatarLetter, divider, lastMessageDate, messagePreview, name);
    }
    // getResourceName maps the held id back to its resource name for the message, such as one
    // ending in id/avatarContainer in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
