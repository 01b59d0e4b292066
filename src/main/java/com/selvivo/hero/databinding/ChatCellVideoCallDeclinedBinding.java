/*
 * Binds the chat_cell_video_call_declined layout, a LinearLayout root with one required text view,
 * duration. The inflate overloads create the tree and pass its root to bind, which checks for
 * duration, throws if it is absent, and otherwise wraps the root and the view in a new instance.
 * Because bind is the only caller of the private constructor, duration is never null in a returned
 * binding.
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

public final class ChatCellVideoCallDeclinedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView duration;

  private ChatCellVideoCallDeclinedBinding(@NonNull LinearLayout rootView,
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
  public static ChatCellVideoCallDeclinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellVideoCallDeclinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated LinearLayout rather than the parent,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.chat_cell_video_call_declined, parent, false);
    // attachToParent set to true with a null parent fails here, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellVideoCallDeclinedBinding bind(@NonNull View rootView) {
    int id = R.id.duration;
    AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
    // Only views under rootView are searched, so a root that itself carries the duration id does
    // not satisfy this check.
    if (duration == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws a ClassCastException if bind is given the root of a layout whose top view is
    // not a LinearLayout.
    return new ChatCellVideoCallDeclinedBinding((LinearLayout) rootView, duration);
  }
}
