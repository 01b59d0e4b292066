/*
 * Binds the chat_emoji_message layout, exposing an avatar image, its container and five text views
 * under a ConstraintLayout root as typed final fields. The inflate overloads create the view tree
 * and pass it to bind. bind looks up the seven children in a fixed order and either builds the
 * instance or throws naming the first missing id. The wrapper keeps only view references and
 * changes nothing on the views.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ChatEmojiMessageBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * A ConstraintLayout child of the root; avatar is found by searching the whole root, so it does
   * not have to sit inside this container.
   */
  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView profileLetter;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView timeAgo;

  private ChatEmojiMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ConstraintLayout avatarContainer, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView profileLetter,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView timeAgo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.messageText = messageText;
    this.name = name;
    this.profileLetter = profileLetter;
    this.status = status;
    this.timeAgo = timeAgo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmojiMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are created from the root's layout_ attributes until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmojiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root instead of parent. When
    // attachToParent is true, addView attaches it afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.chat_emoji_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmojiMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run avatar, avatarContainer, messageText, name, profileLetter, status, timeAgo. If
    // name and status are both absent, the message names name.
    missingId: {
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

      // The cast happens only once all seven children are found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new ChatEmojiMessageBinding((ConstraintLayout) rootView, avatar, avatarContainer,
          messageText, name, profileLetter, status, timeAgo);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
