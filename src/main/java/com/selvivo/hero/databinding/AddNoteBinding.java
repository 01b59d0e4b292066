/*
 * Gives typed access to the views of the add_note layout: a toolbar, a blur view, a done image,
 * the note text field, a progress bar and a status alert over a ConstraintLayout root. Inflating
 * hands the new tree to bind. bind finds each child by id in a fixed order, throws with the
 * resource name of the first one missing, and builds the binding from what it found. The root is
 * exposed twice, through getRoot and through the public rootView field, and both hold the same
 * object.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class AddNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final ImageView done;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same view that getRoot returns: bind passes the cast root view for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  private AddNoteBinding(@NonNull ConstraintLayout rootView_, @NonNull BackgroundBlurView blurView,
      @NonNull ImageView done, @NonNull EditText noteInput, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout rootView, @NonNull StatusAlertLayout statusAlert,
      @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.blurView = blurView;
    this.done = done;
    this.noteInput = noteInput;
    this.progress = progress;
    this.rootView = rootView;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent, if any, only sets layout params; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its id.
    int id;
    missingId: {
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.noteInput;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root itself is not looked up by id, so this cast needs no null check; it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      return new AddNoteBinding((ConstraintLayout) rootView, blurView, done, noteInput, progress,
          rootView_, statusAlert, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
