/*
 * Binds the chat_skeleton layout, whose root is a ConstraintLayout, and exposes five FrameLayout
 * children as final fields. Both inflate overloads lead to bind. bind looks up each child once by
 * id and builds a binding only when all five exist, so a constructed binding never holds a null
 * view. Callers reach the root through getRoot.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ChatSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout skeleton1;

  @NonNull
  public final FrameLayout skeleton2;

  @NonNull
  public final FrameLayout skeleton3;

  @NonNull
  public final FrameLayout skeleton4;

  @NonNull
  public final FrameLayout skeleton5;

  private ChatSkeletonBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout skeleton1,
      @NonNull FrameLayout skeleton2, @NonNull FrameLayout skeleton3,
      @NonNull FrameLayout skeleton4, @NonNull FrameLayout skeleton5) {
    this.rootView = rootView;
    this.skeleton1 = skeleton1;
    this.skeleton2 = skeleton2;
    this.skeleton3 = skeleton3;
    this.skeleton4 = skeleton4;
    this.skeleton5 = skeleton5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params, so the
    // caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater only uses parent to build layout params. Attaching
    // happens in the next step through addView. With attachToParent true and parent null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // This order decides which id the error names when several are missing: skeleton1 is
      // reported before skeleton2, and so on.
      id = R.id.skeleton1;
      FrameLayout skeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton1 == null) {
        break missingId;
      }

      id = R.id.skeleton2;
      FrameLayout skeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton2 == null) {
        break missingId;
      }

      id = R.id.skeleton3;
      FrameLayout skeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton3 == null) {
        break missingId;
      }

      id = R.id.skeleton4;
      FrameLayout skeleton4 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton4 == null) {
        break missingId;
      }

      id = R.id.skeleton5;
      FrameLayout skeleton5 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton5 == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ChatSkeletonBinding((ConstraintLayout) rootView, skeleton1, skeleton2, skeleton3,
          skeleton4, skeleton5);
    }
    // Reached only through a break, so id holds the first id that was not found. For example, if
    // skeleton1 and skeleton2 are present and skeleton3 is absent, the message ends with a
    // resource name of the form package:id/skeleton3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
