/*
 * Binds the sending_email_dialog layout, whose ConstraintLayout root carries a title, a message
 * and a progress bar. inflate builds the tree and calls bind, which resolves the three children by
 * id in order and throws, naming the first that is absent. The root is stored twice, as rootView
 * and as the public dialog field, so getRoot and dialog return the same object.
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

public final class SendingEmailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView title;

  private SendingEmailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialog, @NonNull AppCompatTextView message,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.message = message;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendingEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendingEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sending_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendingEmailDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every child exists. id is not yet assigned at that point, but
      // that path never reads it.
      ConstraintLayout dialog = (ConstraintLayout) rootView;

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SendingEmailDialogBinding((ConstraintLayout) rootView, dialog, message, progress,
          title);
    }
    // Reached after a break, when id holds message, progress or title, whichever lookup came back
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
