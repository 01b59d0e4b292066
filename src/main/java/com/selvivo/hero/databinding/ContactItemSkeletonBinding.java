/*
 * Gives typed access to the four placeholder frames of the contact_item_skeleton layout and to its
 * root. inflate builds the tree and calls bind. bind resolves each frame by id, halts on the first
 * absent one, and then creates the binding through the private constructor. Unlike the other
 * fields, contactLayout is not searched for, because it is the root itself.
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

public final class ContactItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarSkeleton;

  @NonNull
  public final ConstraintLayout contactLayout;

  /**
   * Typed as a FrameLayout here, unlike the AppCompatTextView with the same id name in
   * ContactItemBinding.
   */
  @NonNull
  public final FrameLayout lastMessageDate;

  @NonNull
  public final FrameLayout messageSkeleton;

  @NonNull
  public final FrameLayout nameSkeleton;

  private ContactItemSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarSkeleton, @NonNull ConstraintLayout contactLayout,
      @NonNull FrameLayout lastMessageDate, @NonNull FrameLayout messageSkeleton,
      @NonNull FrameLayout nameSkeleton) {
    this.rootView = rootView;
    this.avatarSkeleton = avatarSkeleton;
    this.contactLayout = contactLayout;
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
  public static ContactItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's own root is returned. attachToParent true needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.contact_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemSkeletonBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.avatarSkeleton;
      FrameLayout avatarSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (avatarSkeleton == null) {
        break missingId;
      }

      // contactLayout is the root cast directly, with no id lookup, so it can never fail as
      // missing. A root that is not a ConstraintLayout throws a ClassCastException here, before
      // the remaining lookups run.
      ConstraintLayout contactLayout = (ConstraintLayout) rootView;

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

      // contactLayout and rootView are the same object, passed twice.
      return new ContactItemSkeletonBinding((ConstraintLayout) rootView, avatarSkeleton,
          contactLayout, lastMessageDate, messageSkeleton, nameSkeleton);
    }
    // id holds the last value assigned before the break. For example, it holds nameSkeleton when
    // only that frame is absent, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
