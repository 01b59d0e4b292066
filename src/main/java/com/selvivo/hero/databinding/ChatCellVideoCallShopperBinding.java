/*
 * Binds the chat_cell_video_call_shopper layout, a LinearLayout root with one required cellText
 * child, through the same inflate-then-bind path. bind either returns the filled instance or
 * throws naming the missing id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ChatCellVideoCallShopperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cellText;

  private ChatCellVideoCallShopperBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cellText) {
    this.rootView = rootView;
    this.cellText = cellText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellVideoCallShopperBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params from the root's layout_
    // attributes, so the container this view is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellVideoCallShopperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that inflate returns the new root itself; addView then attaches it
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_cell_video_call_shopper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellVideoCallShopperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.cellText;
      AppCompatTextView cellText = ViewBindings.findChildViewById(rootView, id);
      if (cellText == null) {
        break missingId;
      }

      return new ChatCellVideoCallShopperBinding((LinearLayout) rootView, cellText);
    }
    // Reached only when no cellText descendant exists; the message then carries the resolved
    // resource name of R.id.cellText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
