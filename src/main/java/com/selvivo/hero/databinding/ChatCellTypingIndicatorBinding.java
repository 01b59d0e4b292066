/*
 * Gives typed access to the seven child views of the chat_cell_typing_indicator layout, with a
 * plain ConstraintLayout as the root. Both inflate paths end in bind, which is the only way to
 * create an instance, since it alone calls the private constructor. bind either returns a binding
 * with every field set or throws, so code that holds a binding never has to check its fields for
 * null.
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

public final class ChatCellTypingIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final ConstraintLayout indicatorView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView profileLetter;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView timeAgo;

  /**
   * Stores the already checked references; it does no checks of its own, which is why bind is the
   * only caller.
   */
  private ChatCellTypingIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ConstraintLayout avatarContainer,
      @NonNull ConstraintLayout indicatorView, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView profileLetter, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView timeAgo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.indicatorView = indicatorView;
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
  public static ChatCellTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.chat_cell_typing_indicator, parent, false);
    // A null parent together with attachToParent set to true fails here, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after all seven lookups succeed, so a missing child
   * is reported before a wrong root type.
   */
  @NonNull
  public static ChatCellTypingIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order and the first null ends the block; if both name and
    // status were missing, only name would appear in the message.
    missingId: {
      id = R.id.avatar;
      // The search covers only descendants of rootView, not rootView itself.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      ConstraintLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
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

      return new ChatCellTypingIndicatorBinding((ConstraintLayout) rootView, avatar, avatarContainer,
          indicatorView, name, profileLetter, status, timeAgo);
    }
    // Resolving the id to its resource name makes the message identify the layout entry, not a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
