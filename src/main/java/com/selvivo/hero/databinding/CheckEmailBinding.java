/*
 * Binds the check_email layout, whose root is a FrameLayout. The binding exposes a code-entry
 * layout, an email TextInputEditText, a Button, a ProgressBar with its FrameLayout overlay, and
 * title and subtitle text. inflate builds the views and passes the root to bind. bind finds the
 * seven children by id in a fixed order and throws NullPointerException naming the first one
 * absent. Only when every lookup succeeds does the private constructor set the final fields, so a
 * binding never holds a null view.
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

public final class CheckEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This view must be exactly the class declared here, or assigning the lookup result fails.
   */
  @NonNull
  public final KlarnaTextInputLayout codeEntry;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final Button havingTrouble;

  @NonNull
  public final ProgressBar progress;

  /**
   * progressOverlay and progress are found by separate ids, and bind requires both.
   */
  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private CheckEmailBinding(@NonNull FrameLayout rootView,
      @NonNull KlarnaTextInputLayout codeEntry, @NonNull TextInputEditText emailInput,
      @NonNull Button havingTrouble, @NonNull ProgressBar progress,
      @NonNull FrameLayout progressOverlay, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.codeEntry = codeEntry;
    this.emailInput = emailInput;
    this.havingTrouble = havingTrouble;
    this.progress = progress;
    this.progressOverlay = progressOverlay;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater only reads parent for layout params. addView does any attaching,
    // and it throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.check_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckEmailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // codeEntry comes first, so it is the id reported when several children are missing.
      id = R.id.codeEntry;
      KlarnaTextInputLayout codeEntry = ViewBindings.findChildViewById(rootView, id);
      if (codeEntry == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.havingTrouble;
      Button havingTrouble = ViewBindings.findChildViewById(rootView, id);
      if (havingTrouble == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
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

      // The FrameLayout cast throws ClassCastException for any other root type. It runs only after
      // all seven children are found.
      return new CheckEmailBinding((FrameLayout) rootView, codeEntry, emailInput, havingTrouble,
          progress, progressOverlay, subtitle, title);
    }
    // id holds the first id that was not found. For example, if everything up to progress exists
    // but progressOverlay is absent, the message ends with a name of the form
    // package:id/progressOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
