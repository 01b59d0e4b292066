/*
 * Binds the registration password layout under a FrameLayout root. The layout has two text fields,
 * each inside its own custom input layout and paired with a text view (passwordShow,
 * confirmPasswordShow), plus a progress bar, subtitle and title. Both inflate overloads end in
 * bind, which resolves nine children in a fixed order and throws naming the first one missing.
 * When bind returns, every field refers to a view in the same tree. The fields are final, so a new
 * root needs a new call to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.KlarnaTextInputLayout;

public final class RegistrationPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final AppCompatTextView confirmPasswordShow;

  @NonNull
  public final KlarnaTextInputLayout confirmPasswordTextInputLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final AppCompatTextView passwordShow;

  @NonNull
  public final KlarnaTextInputLayout passwordTextInputLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameter order must match the call in bind. Several arguments share a type (two
   * TextInputEditText, two custom layouts, four AppCompatTextView), so swapping two of them would
   * still compile and silently bind the wrong view.
   */
  private RegistrationPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText confirmPassword, @NonNull AppCompatTextView confirmPasswordShow,
      @NonNull KlarnaTextInputLayout confirmPasswordTextInputLayout,
      @NonNull TextInputEditText password, @NonNull AppCompatTextView passwordShow,
      @NonNull KlarnaTextInputLayout passwordTextInputLayout, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordShow = confirmPasswordShow;
    this.confirmPasswordTextInputLayout = confirmPasswordTextInputLayout;
    this.password = password;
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
  public static RegistrationPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and its layout parameters are not checked
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the addView below is the only attachment
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.registration_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Nine lookups run top to bottom. With confirmPassword present but confirmPasswordShow absent,
    // id is left at R.id.confirmPasswordShow and the exception names it, even if later ids are
    // missing too.
    missingId: {
      id = R.id.confirmPassword;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirmPasswordShow;
      AppCompatTextView confirmPasswordShow = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordShow == null) {
        break missingId;
      }

      id = R.id.confirmPasswordTextInputLayout;
      KlarnaTextInputLayout confirmPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires registration_password to have a FrameLayout at its top; another
      // root type throws ClassCastException here after all nine lookups succeeded.
      return new RegistrationPasswordBinding((FrameLayout) rootView, confirmPassword,
          confirmPasswordShow, confirmPasswordTextInputLayout, password, passwordShow,
          passwordTextInputLayout, progress, subtitle, title);
    }
    // Reached only through a break, and every break follows the assignment for its own lookup, so
    // id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
