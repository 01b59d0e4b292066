/*
 * Gives typed access to the rebrand_dialog layout: a ConstraintLayout root containing a background
 * FrameLayout, a close ImageView, message and title text views and a readMore Button. Callers
 * inflate the layout, or pass an existing tree to bind. bind resolves the five children in a fixed
 * order and fails fast on the first absent one, so a returned instance always has all of them.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class RebrandDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatTextView message;

  /**
   * Typed as a plain Button rather than an AppCompat widget, so the layout's element must be a
   * Button or a subclass of it.
   */
  @NonNull
  public final Button readMore;

  @NonNull
  public final AppCompatTextView title;

  private RebrandDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout background, @NonNull ImageView close,
      @NonNull AppCompatTextView message, @NonNull Button readMore,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.close = close;
    this.message = message;
    this.readMore = readMore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RebrandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebrandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rebrand_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebrandDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The order is background, close, message, readMore, title. Changing it changes which id is
    // reported when several views are missing, not whether binding succeeds.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.readMore;
      // A view with this id whose type is not a Button fails with ClassCastException at this
      // assignment, rather than with the missing-view error.
      Button readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RebrandDialogBinding((ConstraintLayout) rootView, background, close, message,
          readMore, title);
    }
    // Example: a layout lacking both close and title stops at close, so only that id reaches the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
