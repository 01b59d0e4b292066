/*
 * Wraps the hidden_notification_layout in typed references to its FrameLayout root, an icon and a
 * title. The inflate overloads create the tree and call bind, which finds both children by id and
 * constructs the binding only when both are present.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class HiddenNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hiddenIcon;

  @NonNull
  public final AppCompatTextView hiddenTitle;

  /**
   * Private: only bind creates instances, after both lookups succeed.
   */
  private HiddenNotificationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView hiddenIcon, @NonNull AppCompatTextView hiddenTitle) {
    this.rootView = rootView;
    this.hiddenIcon = hiddenIcon;
    this.hiddenTitle = hiddenTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. Attaching is done below on request and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.hidden_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenNotificationLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.hiddenIcon;
      ImageView hiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (hiddenIcon == null) {
        break missingId;
      }

      id = R.id.hiddenTitle;
      AppCompatTextView hiddenTitle = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTitle == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to FrameLayout, so a ConstraintLayout
      // root would throw ClassCastException.
      return new HiddenNotificationLayoutBinding((FrameLayout) rootView, hiddenIcon, hiddenTitle);
    }
    // The message names whichever child was checked first and found missing, hiddenIcon before
    // hiddenTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
