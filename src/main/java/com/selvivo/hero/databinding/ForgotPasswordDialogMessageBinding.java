/*
 * Binds the forgot_password_dialog_message layout, exposing its one required child, the
 * emailAddress text view, under a ConstraintLayout root. inflate builds the tree and calls bind.
 * bind finds the child by id and throws a NullPointerException naming its resource if it is
 * absent.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * A view binding class for the layout forgot_password_dialog_message.xml.
 */
public final class ForgotPasswordDialogMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emailAddress;

  /**
   * Only bind calls this, after the emailAddress lookup has returned non-null.
   */
  private ForgotPasswordDialogMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emailAddress) {
    this.rootView = rootView;
    this.emailAddress = emailAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true it must be non-null,
    // because addView below is called on it.
    View root = inflater.inflate(R.layout.forgot_password_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordDialogMessageBinding bind(@NonNull View rootView) {
    // With a single lookup, id on the error path always equals R.id.emailAddress.
    int id;
    missingId: {
      id = R.id.emailAddress;
      AppCompatTextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ForgotPasswordDialogMessageBinding((ConstraintLayout) rootView, emailAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
