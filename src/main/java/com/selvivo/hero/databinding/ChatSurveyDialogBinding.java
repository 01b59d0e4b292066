/*
 * Binds the chat_survey_dialog layout: a ConstraintLayout root holding an inner dialog container,
 * a NonSwipeableViewPager, a ProgressBar, and two text views for skip and title. Each inflate
 * overload ends in bind, which finds the five children by id in a fixed order. bind throws
 * NullPointerException naming the first id it cannot find, and only a full match reaches the
 * private constructor. The fields are final, so a binding always refers to the views found at bind
 * time.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.NonSwipeableViewPager;

public final class ChatSurveyDialogBinding implements ViewBinding {
  /**
   * The root view, reachable only through getRoot. The dialog field below is a separate lookup by
   * its own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView skip;

  @NonNull
  public final AppCompatTextView titleText;

  private ChatSurveyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialog, @NonNull NonSwipeableViewPager pager,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView skip,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.pager = pager;
    this.progress = progress;
    this.skip = skip;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSurveyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root's layout_* attributes are not created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSurveyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without attaching.
    // Attaching is left to addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_survey_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSurveyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The lookup order dialog, pager, progress, skip, titleText fixes which missing id is
      // reported first.
      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.pager;
      // Typed as NonSwipeableViewPager, so the view under this id must be that class, or the
      // assignment fails when the value is returned.
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a ConstraintLayout. This happens
      // only after all lookups succeed.
      return new ChatSurveyDialogBinding((ConstraintLayout) rootView, dialog, pager, progress, skip,
          titleText);
    }
    // The break leaves id at the failing lookup. A missing skip, for example, gives a name of the
    // form package:id/skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
