/*
 * Binds the chat_cell_video_call_disconnected layout: a LinearLayout root holding one required
 * text view named duration. The inflate overloads build the tree and then call bind, which is the
 * only path to the private constructor. bind throws with the resource name if duration is absent
 * and otherwise returns a binding whose single field is always non-null.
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

public final class ChatCellVideoCallDisconnectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView duration;

  private ChatCellVideoCallDisconnectedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView duration) {
    this.rootView = rootView;
    this.duration = duration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellVideoCallDisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root receives no layout params from a container; use the
    // three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellVideoCallDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that root stays the LinearLayout from the layout,
    // which bind casts and wraps.
    View root = inflater.inflate(R.layout.chat_cell_video_call_disconnected, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellVideoCallDisconnectedBinding bind(@NonNull View rootView) {
    int id = R.id.duration;
    AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
    // Thrown before any cast, so a tree lacking duration reports the missing id even if its root
    // is not a LinearLayout.
    if (duration == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after duration was found among the descendants of rootView.
    return new ChatCellVideoCallDisconnectedBinding((LinearLayout) rootView, duration);
  }
}
