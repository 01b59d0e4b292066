/*
 * Binds a reminder list item. The layout has a ConstraintLayout root containing a background
 * frame, a bin image, an inner reminderLayout ConstraintLayout, and time and title texts. inflate
 * passes the new tree to bind, which resolves the five children in order and throws naming the
 * first absent id. Otherwise the binding holds all five alongside the root returned by getRoot().
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ReminderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView bin;

  @NonNull
  public final ConstraintLayout reminderLayout;

  @NonNull
  public final AppCompatTextView reminderTime;

  @NonNull
  public final AppCompatTextView reminderTitle;

  /**
   * reminderLayout has the same type as the root but comes from a search below it, so the two
   * fields refer to different views.
   */
  private ReminderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout background, @NonNull ImageView bin,
      @NonNull ConstraintLayout reminderLayout, @NonNull AppCompatTextView reminderTime,
      @NonNull AppCompatTextView reminderTitle) {
    this.rootView = rootView;
    this.background = background;
    this.bin = bin;
    this.reminderLayout = reminderLayout;
    this.reminderTime = reminderTime;
    this.reminderTitle = reminderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is detached and must be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView does so when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.reminder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup ends the block with id still set to that view's id. For a layout
    // lacking reminderTime, the message names reminderTime even if reminderTitle is also missing.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bin;
      ImageView bin = ViewBindings.findChildViewById(rootView, id);
      if (bin == null) {
        break missingId;
      }

      id = R.id.reminderLayout;
      ConstraintLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.reminderTime;
      AppCompatTextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.reminderTitle;
      AppCompatTextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      // Casting requires the root of reminder_item to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all lookups passed.
      return new ReminderItemBinding((ConstraintLayout) rootView, background, bin, reminderLayout,
          reminderTime, reminderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
