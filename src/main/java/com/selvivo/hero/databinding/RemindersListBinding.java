/*
 * Wraps the reminders_list layout so callers get its label, empty-state views, progress bar and
 * RecyclerView as typed, non-null fields instead of repeated id lookups. Both inflate overloads
 * build the view tree from the layout resource and pass the root to bind. bind resolves every
 * child by id in a fixed order, then either builds the holder or throws, naming the first id it
 * could not find. The root is kept twice: in the private field that getRoot returns and in the
 * public rootView field. Both refer to the same ConstraintLayout.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class RemindersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatTextView addReminderLabel;

  @NonNull
  public final LinearLayout emptyStateGroup;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final AppCompatTextView emptyStateText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView remindersList;

  /**
   * Same object as rootView_, for callers that read the root as a field rather than through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private RemindersListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatTextView addReminderLabel, @NonNull LinearLayout emptyStateGroup,
      @NonNull ImageView emptyStateImage, @NonNull AppCompatTextView emptyStateText,
      @NonNull ProgressBar progress, @NonNull RecyclerView remindersList,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.addReminderLabel = addReminderLabel;
    this.emptyStateGroup = emptyStateGroup;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
    this.progress = progress;
    this.remindersList = remindersList;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RemindersListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes have no container to resolve against
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root and not the parent;
    // attaching is done by the explicit addView below. If attachToParent is true, parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.reminders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindersListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id holds
    // exactly the view that was absent; the later ids are never checked.
    missingId: {
      id = R.id.addReminderLabel;
      AppCompatTextView addReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (addReminderLabel == null) {
        break missingId;
      }

      id = R.id.emptyStateGroup;
      LinearLayout emptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      id = R.id.emptyStateImage;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      AppCompatTextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remindersList;
      RecyclerView remindersList = ViewBindings.findChildViewById(rootView, id);
      if (remindersList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new RemindersListBinding((ConstraintLayout) rootView, addReminderLabel,
          emptyStateGroup, emptyStateImage, emptyStateText, progress, remindersList, rootView_);
    }
    // getResourceName returns the package:type/entry form, so a missing progress bar gives a
    // message ending in id/progress rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
