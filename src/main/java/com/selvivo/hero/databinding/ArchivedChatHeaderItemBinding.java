/*
 * Binds the archived_chat_header_item layout, whose root is itself the only view: a text view for
 * the date. bind finds nothing by id; it casts the root and stores it both as the root and as
 * date.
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

public final class ArchivedChatHeaderItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView date;

  private ArchivedChatHeaderItemBinding(@NonNull AppCompatTextView rootView,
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
  public static ArchivedChatHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedChatHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.archived_chat_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedChatHeaderItemBinding bind(@NonNull View rootView) {
    // Explicit check because no lookup below would fail first; a null root throws here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an AppCompatTextView; date and getRoot
    // then return the same object.
    AppCompatTextView date = (AppCompatTextView) rootView;

    return new ArchivedChatHeaderItemBinding((AppCompatTextView) rootView, date);
  }
}
