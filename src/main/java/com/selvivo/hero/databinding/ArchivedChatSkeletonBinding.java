/*
 * Holds the archived-chat skeleton layout, whose root is a LinearLayout exposed both through
 * getRoot and as skeletonRoot. Callers either inflate the layout, which then calls bind, or pass
 * an already inflated view to bind, as ArchivedChatsBinding does for its nested skeleton.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvivo.hero.R;

public final class ArchivedChatSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout skeletonRoot;

  private ArchivedChatSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout skeletonRoot) {
    this.rootView = rootView;
    this.skeletonRoot = skeletonRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedChatSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedChatSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; the parent only supplies layout params, and attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.archived_chat_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedChatSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root needs no child lookups: it is cast once and stored in both fields, so a root that
    // is not a LinearLayout throws ClassCastException here.
    LinearLayout skeletonRoot = (LinearLayout) rootView;

    return new ArchivedChatSkeletonBinding((LinearLayout) rootView, skeletonRoot);
  }
}
