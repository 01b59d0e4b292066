/*
 * Binds the end_of_chat_dialog layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind finds seven children by id under a ConstraintLayout root and then calls the
 * private constructor. A missing child stops bind with a NullPointerException naming that id, so
 * no partly filled instance is ever returned.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * A view binding class for the layout end_of_chat_dialog.xml.
 */
public final class EndOfChatDialogBinding implements ViewBinding {
  /**
   * The ConstraintLayout root that every public field was found under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView endOfChatMessage;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View endOfChatShade;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView proTipText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView thanksForFeedback;

  /**
   * Reached only from bind once all seven views are known to exist.
   */
  private EndOfChatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView endOfChatMessage, @NonNull View endOfChatShade,
      @NonNull Button gotItButton, @NonNull Guideline guideline,
      @NonNull AppCompatTextView proTipText, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView thanksForFeedback) {
    this.rootView = rootView;
    this.endOfChatMessage = endOfChatMessage;
    this.endOfChatShade = endOfChatShade;
    this.gotItButton = gotItButton;
    this.guideline = guideline;
    this.proTipText = proTipText;
    this.progress = progress;
    this.thanksForFeedback = thanksForFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOfChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is added by hand below, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.end_of_chat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfChatDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break carries it to the error path after the
    // block.
    int id;
    missingId: {
      id = R.id.endOfChatMessage;
      AppCompatTextView endOfChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (endOfChatMessage == null) {
        break missingId;
      }

      id = R.id.endOfChatShade;
      View endOfChatShade = ViewBindings.findChildViewById(rootView, id);
      if (endOfChatShade == null) {
        break missingId;
      }

      id = R.id.gotItButton;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.proTipText;
      AppCompatTextView proTipText = ViewBindings.findChildViewById(rootView, id);
      if (proTipText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.thanksForFeedback;
      AppCompatTextView thanksForFeedback = ViewBindings.findChildViewById(rootView, id);
      if (thanksForFeedback == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new EndOfChatDialogBinding((ConstraintLayout) rootView, endOfChatMessage,
          endOfChatShade, gotItButton, guideline, proTipText, progress, thanksForFeedback);
    }
    // If gotItButton is absent, the first two lookups succeed, id holds R.id.gotItButton at the
    // break, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
