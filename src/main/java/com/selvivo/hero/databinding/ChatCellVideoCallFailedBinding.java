/*
 * Binds the chat_cell_video_call_failed layout, a LinearLayout root with one required text view
 * called duration. Both inflate overloads finish in bind, which checks for duration and then calls
 * the private constructor. A missing duration ends bind with an exception naming the view, so no
 * instance ever lacks it.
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

public final class ChatCellVideoCallFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView duration;

  private ChatCellVideoCallFailedBinding(@NonNull LinearLayout rootView,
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
  public static ChatCellVideoCallFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellVideoCallFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the result is the inflated LinearLayout, not the
    // parent, and bind can cast and wrap it.
    View root = inflater.inflate(R.layout.chat_cell_video_call_failed, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellVideoCallFailedBinding bind(@NonNull View rootView) {
    int id = R.id.duration;
    AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
    // The message uses the full resource name of duration, so a layout that dropped or renamed the
    // view is easy to trace.
    if (duration == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when duration was found among the descendants of rootView; the cast requires
    // the root itself to be a LinearLayout.
    return new ChatCellVideoCallFailedBinding((LinearLayout) rootView, duration);
  }
}
