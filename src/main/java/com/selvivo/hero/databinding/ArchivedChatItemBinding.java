/*
 * Binds one row of the archived chats list, the archived_chat_item layout: name, lastMessage,
 * timestamp, salesAmount and topRated text views, a divider frame, and a Space named
 * chipPositionHelper, all inside a ConstraintLayout. Inflating with a parent lets the row take
 * that parent's layout params without being attached unless asked. bind resolves all seven
 * children in alphabetical id order and fails on the first one absent. A row therefore either has
 * every view or produces no binding at all.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ArchivedChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space chipPositionHelper;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final AppCompatTextView lastMessage;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView salesAmount;

  @NonNull
  public final AppCompatTextView timestamp;

  @NonNull
  public final AppCompatTextView topRated;

  private ArchivedChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space chipPositionHelper, @NonNull FrameLayout divider,
      @NonNull AppCompatTextView lastMessage, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView salesAmount, @NonNull AppCompatTextView timestamp,
      @NonNull AppCompatTextView topRated) {
    this.rootView = rootView;
    this.chipPositionHelper = chipPositionHelper;
    this.divider = divider;
    this.lastMessage = lastMessage;
    this.name = name;
    this.salesAmount = salesAmount;
    this.timestamp = timestamp;
    this.topRated = topRated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false yields layout params from that
    // container and leaves the root unattached, which is what a list adapter needs.
    View root = inflater.inflate(R.layout.archived_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedChatItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its id.
    int id;
    missingId: {
      id = R.id.chipPositionHelper;
      // Space is a plain View subclass, so a view of another type under this id fails at this
      // assignment with ClassCastException, not with the missing-view exception.
      Space chipPositionHelper = ViewBindings.findChildViewById(rootView, id);
      if (chipPositionHelper == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lastMessage;
      AppCompatTextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.salesAmount;
      AppCompatTextView salesAmount = ViewBindings.findChildViewById(rootView, id);
      if (salesAmount == null) {
        break missingId;
      }

      id = R.id.timestamp;
      AppCompatTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.topRated;
      AppCompatTextView topRated = ViewBindings.findChildViewById(rootView, id);
      if (topRated == null) {
        break missingId;
      }

      // Built only after all seven views are found; the cast requires the root to be a
      // ConstraintLayout.
      return new ArchivedChatItemBinding((ConstraintLayout) rootView, chipPositionHelper, divider,
          lastMessage, name, salesAmount, timestamp, topRated);
    }
    // If the layout lacked both name and timestamp, id would hold R.id.name here, because lookups
    // stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
