/*
 * Binds the deactivated layout, rooted at a ConstraintLayout, to typed references for a message
 * text, a signed-in-as text, a sign-out button, a progress bar, a shade view and a guideline.
 * Callers inflate through either overload or call bind on an existing root. Bind finds each of the
 * six children in turn and throws a NullPointerException with the resource name of the first one
 * it cannot find.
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

public final class DeactivatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View endOfChatShade;

  /**
   * Guideline is a ConstraintLayout helper view; it is still required, so the layout must keep a
   * guideline with this id or bind fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button signOut;

  @NonNull
  public final AppCompatTextView signedInAs;

  private DeactivatedBinding(@NonNull ConstraintLayout rootView, @NonNull View endOfChatShade,
      @NonNull Guideline guideline, @NonNull AppCompatTextView message,
      @NonNull ProgressBar progress, @NonNull Button signOut, @NonNull AppCompatTextView signedInAs) {
    this.rootView = rootView;
    this.endOfChatShade = endOfChatShade;
    this.guideline = guideline;
    this.message = message;
    this.progress = progress;
    this.signOut = signOut;
    this.signedInAs = signedInAs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static DeactivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeactivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.deactivated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeactivatedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it is the id of the missing child.
    int id;
    missingId: {
      // The lookup order follows the field order, starting here, and decides which id is named
      // when more than one is missing.
      id = R.id.endOfChatShade;
      View endOfChatShade = ViewBindings.findChildViewById(rootView, id);
      if (endOfChatShade == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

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

      id = R.id.signOut;
      Button signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.signedInAs;
      AppCompatTextView signedInAs = ViewBindings.findChildViewById(rootView, id);
      if (signedInAs == null) {
        break missingId;
      }

      // All six children were found; the root must still be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new DeactivatedBinding((ConstraintLayout) rootView, endOfChatShade, guideline, message,
          progress, signOut, signedInAs);
    }
    // Converts the failed id to its resource name. For example, a missing signOut button yields a
    // message ending in "id/signOut".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
