/*
 * Binds the toast_notification_layout view: a FrameLayout root and two text views, alertText and
 * viewText. Both inflate overloads end in bind, which looks the children up in that order. It
 * throws a NullPointerException naming the first one not found, so a layout lacking both reports
 * alertText.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ToastNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView alertText;

  @NonNull
  public final AppCompatTextView viewText;

  private ToastNotificationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView alertText, @NonNull AppCompatTextView viewText) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, leaving the caller to add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent. The addView
    // below attaches it when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.toast_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastNotificationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.alertText;
      AppCompatTextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.viewText;
      AppCompatTextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed; a root of another type then
      // throws ClassCastException.
      return new ToastNotificationLayoutBinding((FrameLayout) rootView, alertText, viewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
