/*
 * Binds the chat_cell_date_separator layout, whose root is itself an AppCompatTextView. Unlike the
 * other cell bindings, bind does no child lookup: the date field and the root are the same view
 * object. As a result, setting text through date changes the root view directly.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvivo.hero.R;

public final class ChatCellDateSeparatorBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView date;

  private ChatCellDateSeparatorBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCellDateSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCellDateSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_cell_date_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCellDateSeparatorBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException with the message "rootView", since there
    // is no child lookup that could report a missing ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast twice, once for date and once for the root field; a root that is not an
    // AppCompatTextView throws a ClassCastException at this point.
    AppCompatTextView date = (AppCompatTextView) rootView;

    return new ChatCellDateSeparatorBinding((AppCompatTextView) rootView, date);
  }
}
