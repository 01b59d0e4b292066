/*
 * Holds typed references to the title, message and add button of the saved_replies_empty layout,
 * whose root is a ConstraintLayout. Inflating goes through bind, which checks the three ids in
 * order and throws on the first absent one. SavedReplyListBinding also calls bind directly on an
 * included view.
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

public final class SavedRepliesEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addSavedReply;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  private SavedRepliesEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addSavedReply, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.addSavedReply = addSavedReply;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedRepliesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedRepliesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; a null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.saved_replies_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedRepliesEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is addSavedReply, message, title, so a layout missing both message and title
    // reports message.
    missingId: {
      id = R.id.addSavedReply;
      Button addSavedReply = ViewBindings.findChildViewById(rootView, id);
      if (addSavedReply == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException here, after all children were found.
      return new SavedRepliesEmptyBinding((ConstraintLayout) rootView, addSavedReply, message,
          title);
    }
    // Reached only through a break; the exception is a NullPointerException carrying the resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
