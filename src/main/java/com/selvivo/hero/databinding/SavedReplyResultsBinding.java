/*
 * Binds the saved_reply_results layout. It combines a toolbar, status alert, blur view and
 * selection button with a RecyclerView of replies, a progress bar, and an empty state made of a
 * FrameLayout and a no-results text. Unlike SavedReplyListBinding, the empty area here is a plain
 * FrameLayout field, not a nested binding. The root must be a ConstraintLayout. inflate and bind
 * locate every child by id and throw for the first one that is absent.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.chats.response.SelectionButtonView;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class SavedReplyResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final AppCompatTextView noProductResults;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView savedReplies;

  @NonNull
  public final SelectionButtonView selectionButton;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  private SavedReplyResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundBlurView blurView, @NonNull FrameLayout emptyLayout,
      @NonNull AppCompatTextView noProductResults, @NonNull ProgressBar progress,
      @NonNull RecyclerView savedReplies, @NonNull SelectionButtonView selectionButton,
      @NonNull StatusAlertLayout statusAlert, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.emptyLayout = emptyLayout;
    this.noProductResults = noProductResults;
    this.progress = progress;
    this.savedReplies = savedReplies;
    this.selectionButton = selectionButton;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedReplyResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent layout params; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedReplyResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is this layout's root, which the later
    // ConstraintLayout cast relies on; the addView afterwards makes attachment explicit.
    View root = inflater.inflate(R.layout.saved_reply_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedReplyResultsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The eight lookups run alphabetically by id name, from blurView to toolbar. A missing
    // statusAlert is reported even if toolbar is also missing, because the search stops at the
    // first null.
    missingId: {
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.noProductResults;
      // A view of another class under this id fails with ClassCastException at this assignment
      // rather than with the missing-view message.
      AppCompatTextView noProductResults = ViewBindings.findChildViewById(rootView, id);
      if (noProductResults == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.savedReplies;
      RecyclerView savedReplies = ViewBindings.findChildViewById(rootView, id);
      if (savedReplies == null) {
        break missingId;
      }

      id = R.id.selectionButton;
      SelectionButtonView selectionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The unchecked root cast happens only after every child exists, so a wrong root type shows
      // up only once the id checks pass.
      return new SavedReplyResultsBinding((ConstraintLayout) rootView, blurView, emptyLayout,
          noProductResults, progress, savedReplies, selectionButton, statusAlert, toolbar);
    }
    // The message carries the resource name of id, which is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
