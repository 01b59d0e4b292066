/*
 * Binds the enter_password layout, whose root is a FrameLayout, to seven typed child fields. The
 * inflate overloads create the tree and pass it to bind. bind looks each child up by id from the
 * root in a fixed order, and the private constructor runs only if all seven are found. Otherwise
 * bind throws a NullPointerException with the first missing id's resource name.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.KlarnaTextInputLayout;

/**
 * A view binding class for the layout enter_password.xml.
 */
public final class EnterPasswordBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it and bind casts it from the supplied view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button forgotPassword;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final AppCompatTextView passwordShow;

  /**
   * Found by its own id from the root, not through passwordInput, so both ids must be present for
   * bind to succeed.
   */
  @NonNull
  public final KlarnaTextInputLayout passwordTextInputLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private EnterPasswordBinding(@NonNull FrameLayout rootView, @NonNull Button forgotPassword,
      @NonNull TextInputEditText passwordInput, @NonNull AppCompatTextView passwordShow,
      @NonNull KlarnaTextInputLayout passwordTextInputLayout, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.forgotPassword = forgotPassword;
    this.passwordInput = passwordInput;
    this.passwordShow = passwordShow;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPasswordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path after the block knows which view was
    // missing.
    int id;
    // A break leaves this block early; falling through to the constructor call needs all seven
    // lookups to return non-null.
    missingId: {
      id = R.id.forgotPassword;
      Button forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordShow;
      AppCompatTextView passwordShow = ViewBindings.findChildViewById(rootView, id);
      if (passwordShow == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      KlarnaTextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The last lookup; if only title is missing, the message names R.id.title.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all lookups have
      // passed.
      return new EnterPasswordBinding((FrameLayout) rootView, forgotPassword, passwordInput,
          passwordShow, passwordTextInputLayout, progress, subtitle, title);
    }
    // The resource name turns the numeric id into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
