/*
 * Wraps the camera_mode layout, whose root view is a single AppCompatTextView, so getRoot and
 * modeIndicator return the same object. Callers either use the inflate overloads, which inflate
 * the layout and then call bind, or pass an already inflated view straight to bind.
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

public final class CameraModeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same instance as rootView, because bind passes the one root view for both.
   */
  @NonNull
  public final AppCompatTextView modeIndicator;

  private CameraModeBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView modeIndicator) {
    this.rootView = rootView;
    this.modeIndicator = modeIndicator;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_mode, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraModeBinding bind(@NonNull View rootView) {
    // This runtime check is explicit because the @NonNull annotation alone does not stop a null
    // from arriving here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView modeIndicator = (AppCompatTextView) rootView;

    return new CameraModeBinding((AppCompatTextView) rootView, modeIndicator);
  }
}
