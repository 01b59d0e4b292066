/*
 * Binds the sign_out_button layout, whose root is itself the only view, a text view; bind wraps
 * that root without any child lookups, and both inflate overloads route through it.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvivo.hero.R;

public final class SignOutButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SignOutButtonBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignOutButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignOutButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_out_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignOutButtonBinding bind(@NonNull View rootView) {
    // The root is the binding's only view, so a null argument is the one failure checked here; a
    // root of another type instead throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SignOutButtonBinding((AppCompatTextView) rootView);
  }
}
