/*
 * Binds the active_chat_skeleton layout, whose ConstraintLayout root is exposed both as rootView
 * and as contactLayout, along with five FrameLayout children. bind looks up the five children by
 * id and takes contactLayout straight from the root before building the binding. Any absent child
 * makes it throw with that child's resource name.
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

public final class ActiveChatSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarSkeleton;

  @NonNull
  public final ConstraintLayout contactLayout;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final FrameLayout lastMessageDate;

  @NonNull
  public final FrameLayout messageSkeleton;

  @NonNull
  public final FrameLayout nameSkeleton;

  private ActiveChatSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarSkeleton, @NonNull ConstraintLayout contactLayout,
      @NonNull FrameLayout divider, @NonNull FrameLayout lastMessageDate,
      @NonNull FrameLayout messageSkeleton, @NonNull FrameLayout nameSkeleton) {
    this.rootView = rootView;
    this.avatarSkeleton = avatarSkeleton;
    this.contactLayout = contactLayout;
    this.divider = divider;
    this.lastMessageDate = lastMessageDate;
    this.messageSkeleton = messageSkeleton;
    this.nameSkeleton = nameSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveChatSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveChatSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching follows inflation only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.active_chat_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveChatSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order avatarSkeleton, divider, lastMessageDate, messageSkeleton,
    // nameSkeleton; if avatarSkeleton exists but divider does not, the thrown message names
    // divider.
    missingId: {
      id = R.id.avatarSkeleton;
      FrameLayout avatarSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (avatarSkeleton == null) {
        break missingId;
      }

      // contactLayout is the root itself: findChildViewById searches only descendants, so the root
      // is taken by cast, and id is not updated here, which means a failure is never reported as
      // contactLayout.
      ConstraintLayout contactLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lastMessageDate;
      FrameLayout lastMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageDate == null) {
        break missingId;
      }

      id = R.id.messageSkeleton;
      FrameLayout messageSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (messageSkeleton == null) {
        break missingId;
      }

      id = R.id.nameSkeleton;
      FrameLayout nameSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (nameSkeleton == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as contactLayout, so both fields refer
      // to the same view.
      return new ActiveChatSkeletonBinding((ConstraintLayout) rootView, avatarSkeleton,
          contactLayout, divider, lastMessageDate, messageSkeleton, nameSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
