/*
 * Binds the chat_cell_video_call_suggestion layout and exposes its hide, startVideoCall and
 * suggestionText children as typed final fields. inflate builds the view tree and hands it to
 * bind, which looks up each child by id in turn. bind either builds the instance or throws naming
 * the first id it could not find.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ChatCellVideoCallSuggestionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView hide;

  @NonNull
  public final AppCompatTextView startVideoCall;

  @NonNull
  public final AppCompatTextView suggestionText;

  private ChatCellVideoCallSuggestionBinding(@NonNull View rootView, @NonNull ImageView hide,
      @NonNull AppCompatTextView startVideoCall, @NonNull AppCompatTextView suggestionText) {
    this.rootView = rootView;
    this.hide = hide;
    this.startVideoCall = startVideoCall;
    this.suggestionText = suggestionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellVideoCallSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellVideoCallSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning parent in place of the new root. A non-null
    // parent still yields matching layout params, and attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_cell_video_call_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellVideoCallSuggestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.hide;
      ImageView hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      // Checked only after hide is found; if both are missing, the exception names hide, because
      // the ids are tried in this order.
      id = R.id.startVideoCall;
      AppCompatTextView startVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (startVideoCall == null) {
        break missingId;
      }

      id = R.id.suggestionText;
      AppCompatTextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      return new ChatCellVideoCallSuggestionBinding(rootView, hide, startVideoCall, suggestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
