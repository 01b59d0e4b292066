/*
 * Wraps the hidden_header_item layout in typed references to its ConstraintLayout root, two text
 * views and an icon. Both inflate overloads end in bind, which resolves the three children by id
 * in order and builds the binding only when all exist.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class HiddenHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hiddenCount;

  @NonNull
  public final AppCompatTextView hiddenView;

  @NonNull
  public final ImageView icon;

  private HiddenHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hiddenCount, @NonNull AppCompatTextView hiddenView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.hiddenCount = hiddenCount;
    this.hiddenView = hiddenView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the explicit addView, which runs only when attachToParent is true
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.hidden_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenHeaderItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    // The order is hiddenCount, then hiddenView, then icon. If several are missing, the message
    // names the earliest, such as id/hiddenCount.
    missingId: {
      id = R.id.hiddenCount;
      AppCompatTextView hiddenCount = ViewBindings.findChildViewById(rootView, id);
      if (hiddenCount == null) {
        break missingId;
      }

      id = R.id.hiddenView;
      AppCompatTextView hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check, so a wrong root type is only caught once all
      // three children exist.
      return new HiddenHeaderItemBinding((ConstraintLayout) rootView, hiddenCount, hiddenView,
          icon);
    }
    // getResourceName makes the message readable, for example Missing required view with ID:
    // ...:id/icon when only the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
