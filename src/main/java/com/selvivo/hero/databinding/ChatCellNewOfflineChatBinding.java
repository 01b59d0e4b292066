/*
 * Binds the chat_cell_new_offline_chat layout, a ConstraintLayout root with three text views, to a
 * typed holder. Both inflate overloads inflate the layout and then call bind. bind looks up
 * leftAMessage, subtitle and timeAgo in that order, stopping at the first one it cannot find. It
 * then throws a NullPointerException naming that view, so a binding exists only when all three are
 * present.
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

public final class ChatCellNewOfflineChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView leftAMessage;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView timeAgo;

  /**
   * The constructor is private, so bindings are created through bind, which has already checked
   * the three views for null.
   */
  private ChatCellNewOfflineChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView leftAMessage, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView timeAgo) {
    this.rootView = rootView;
    this.leftAMessage = leftAMessage;
    this.subtitle = subtitle;
    this.timeAgo = timeAgo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellNewOfflineChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellNewOfflineChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the inflater returns the layout root; when
    // attachToParent is true, it is attached with addView afterwards.
    View root = inflater.inflate(R.layout.chat_cell_new_offline_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellNewOfflineChatBinding bind(@NonNull View rootView) {
    int id;
    // For example, if leftAMessage is found but subtitle is not, the break leaves id as
    // R.id.subtitle, the timeAgo lookup is skipped, and the exception names subtitle.
    missingId: {
      id = R.id.leftAMessage;
      AppCompatTextView leftAMessage = ViewBindings.findChildViewById(rootView, id);
      if (leftAMessage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      AppCompatTextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new ChatCellNewOfflineChatBinding((ConstraintLayout) rootView, leftAMessage, subtitle,
          timeAgo);
    }
    // The numeric ID is converted to its resource name so the exception identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
