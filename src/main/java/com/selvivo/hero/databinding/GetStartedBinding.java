/*
 * Wraps the get_started layout in typed references to its ConstraintLayout root and six children,
 * including two buttons. The inflate overloads inflate and then call bind. bind checks each child
 * by id in order and constructs the binding only if none are missing; otherwise it throws with the
 * first missing id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class GetStartedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button createAccount;

  /**
   * Typed as plain View, so callers get no widget-specific API. It is still required like the
   * others, and bind fails without it.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView privacyPolicy;

  @NonNull
  public final Button signIn;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only bind calls this, after all six children have been found.
   */
  private GetStartedBinding(@NonNull ConstraintLayout rootView, @NonNull Button createAccount,
      @NonNull View guideline, @NonNull ImageView image, @NonNull AppCompatTextView privacyPolicy,
      @NonNull Button signIn, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.createAccount = createAccount;
    this.guideline = guideline;
    this.image = image;
    this.privacyPolicy = privacyPolicy;
    this.signIn = signIn;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only. Attaching is left to the addView
    // below, so it happens only when attachToParent is true, and a null parent with true throws
    // there.
    View root = inflater.inflate(R.layout.get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetStartedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    // Order matters for the error: createAccount is checked first and titleText last, so with both
    // absent the message names createAccount.
    missingId: {
      id = R.id.createAccount;
      Button createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      AppCompatTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.signIn;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a non-ConstraintLayout root throws
      // ClassCastException only when every child exists.
      return new GetStartedBinding((ConstraintLayout) rootView, createAccount, guideline, image,
          privacyPolicy, signIn, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
