/*
 * Binds the chat_cell_new_chat layout, a ConstraintLayout root with three text views and a button,
 * to a typed holder. inflate inflates the layout without attaching it, attaches it if asked, and
 * then calls bind. bind resolves location, startedChat, timeAgo and viewShopperProfile in that
 * order. If any of them is missing, bind throws a NullPointerException naming the first missing
 * one.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ChatCellNewChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView startedChat;

  @NonNull
  public final AppCompatTextView timeAgo;

  /**
   * Typed as Button, so the view with this ID must be a Button or a subclass for bind to succeed.
   */
  @NonNull
  public final Button viewShopperProfile;

  /**
   * Only bind calls this constructor, after all four lookups have returned non-null views.
   */
  private ChatCellNewChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView location, @NonNull AppCompatTextView startedChat,
      @NonNull AppCompatTextView timeAgo, @NonNull Button viewShopperProfile) {
    this.rootView = rootView;
    this.location = location;
    this.startedChat = startedChat;
    this.timeAgo = timeAgo;
    this.viewShopperProfile = viewShopperProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is the layout root;
    // addView below does the attaching instead.
    View root = inflater.inflate(R.layout.chat_cell_new_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellNewChatBinding bind(@NonNull View rootView) {
    int id;
    // If, say, location and startedChat are found but timeAgo is not, id is R.id.timeAgo at the
    // break, so the exception names timeAgo and viewShopperProfile is never looked up.
    missingId: {
      id = R.id.location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.startedChat;
      AppCompatTextView startedChat = ViewBindings.findChildViewById(rootView, id);
      if (startedChat == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      AppCompatTextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      id = R.id.viewShopperProfile;
      Button viewShopperProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewShopperProfile == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ChatCellNewChatBinding((ConstraintLayout) rootView, location, startedChat, timeAgo,
          viewShopperProfile);
    }
    // The resource name of the last assigned id goes into the message, which is the first view
    // that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
