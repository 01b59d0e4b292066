/*
 * Binds the create_password layout's root FrameLayout to typed references for two password fields,
 * their input layouts and show toggles, a progress bar, and title and subtitle texts. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * root to bind. Both paths end in bind, which resolves every child by id and returns a holder
 * whose fields never change afterwards. A missing child stops binding with a NullPointerException
 * naming the resource id, so a partly filled binding is never returned.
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

/**
 * The class is final and its constructor private, so bind is the only way to obtain an instance,
 * and every field is set exactly once there.
 */
public final class CreatePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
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
   * Receives views that bind has already checked are non-null; it does no lookups of its own.
   */
  private CreatePasswordBinding(@NonNull FrameLayout rootView,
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
  public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; passing true with a null parent
   * fails at addView with a NullPointerException.
   */
  @NonNull
  public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that parent only supplies layout parameters and the
    // returned view is the inflated root itself; the root is then attached by hand if requested.
    View root = inflater.inflate(R.layout.create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasswordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the child that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor call, falling
    // through to the error path below.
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

      // The cast needs the root to be a FrameLayout; a root of another type passed to bind fails
      // here with a ClassCastException, even after all nine children were found.
      return new CreatePasswordBinding((FrameLayout) rootView, confirmPassword,
          confirmPasswordShow, confirmPasswordTextInputLayout, password, passwordShow,
          passwordTextInputLayout, progress, subtitle, title);
    }
    // Turns the numeric id into its resource name. For example, if passwordShow is absent, the
    // first four lookups succeed, id is R.id.passwordShow, and the message ends with
    // "id/passwordShow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
