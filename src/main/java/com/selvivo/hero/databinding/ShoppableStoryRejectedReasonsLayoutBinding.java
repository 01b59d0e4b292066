/*
 * Binds a layout whose root ConstraintLayout holds one text view, reasonMessage. The root is
 * stored twice: in the private root field, which getRoot returns, and in the public rootView
 * field. bind passes the same cast object for both, so the two always refer to one view.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ShoppableStoryRejectedReasonsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView reasonMessage;

  /**
   * Not a child lookup: bind fills it with the root itself, so it is the same ConstraintLayout
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ShoppableStoryRejectedReasonsLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView reasonMessage, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.reasonMessage = reasonMessage;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShoppableStoryRejectedReasonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoryRejectedReasonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shoppable_story_rejected_reasons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoryRejectedReasonsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reasonMessage;
      AppCompatTextView reasonMessage = ViewBindings.findChildViewById(rootView, id);
      if (reasonMessage == null) {
        break missingId;
      }

      // Both ConstraintLayout arguments come from one cast of rootView. A root of another type
      // throws ClassCastException here, after reasonMessage was already found.
      return new ShoppableStoryRejectedReasonsLayoutBinding((ConstraintLayout) rootView,
          reasonMessage, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
