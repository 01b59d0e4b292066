/*
 * Gives typed access to the chat_cell_video_call_incoming layout: its root FrameLayout and four
 * required children, exposed as final fields. Both inflate overloads end in bind, which looks up
 * the children by id in a fixed order. If all are found, bind builds the instance through the
 * private constructor; otherwise it throws with the name of the first missing id. The instance
 * holds only these references and sets no content on the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ChatCellVideoCallIncomingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hide;

  @NonNull
  public final AppCompatTextView startVideoCall;

  @NonNull
  public final AppCompatTextView suggestionMessage;

  @NonNull
  public final AppCompatTextView suggestionTitle;

  private ChatCellVideoCallIncomingBinding(@NonNull FrameLayout rootView, @NonNull ImageView hide,
      @NonNull AppCompatTextView startVideoCall, @NonNull AppCompatTextView suggestionMessage,
      @NonNull AppCompatTextView suggestionTitle) {
    this.rootView = rootView;
    this.hide = hide;
    this.startVideoCall = startVideoCall;
    this.suggestionMessage = suggestionMessage;
    this.suggestionTitle = suggestionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellVideoCallIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellVideoCallIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, while a
    // non-null parent still supplies layout params; attaching is then done by hand. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_cell_video_call_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellVideoCallIncomingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.hide;
      ImageView hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.startVideoCall;
      AppCompatTextView startVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (startVideoCall == null) {
        break missingId;
      }

      id = R.id.suggestionMessage;
      AppCompatTextView suggestionMessage = ViewBindings.findChildViewById(rootView, id);
      if (suggestionMessage == null) {
        break missingId;
      }

      id = R.id.suggestionTitle;
      AppCompatTextView suggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitle == null) {
        break missingId;
      }

      return new ChatCellVideoCallIncomingBinding((FrameLayout) rootView, hide, startVideoCall,
          suggestionMessage, suggestionTitle);
    }
    // getResourceName gives the package:type/name form of the id, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
