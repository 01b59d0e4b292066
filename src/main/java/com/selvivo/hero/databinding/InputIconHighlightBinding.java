/*
 * Gives typed access to the icon and its highlight background in the input icon highlight layout.
 * The inflate overloads inflate the layout and hand the root to bind, which looks up both children
 * by id in order and throws a NullPointerException naming the first one absent.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class InputIconHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconHighlightBg;

  private InputIconHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull FrameLayout iconHighlightBg) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconHighlightBg = iconHighlightBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputIconHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputIconHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the layout params here; the view is added by the following
    // addView, which requires parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.input_icon_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputIconHighlightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return while id still holds the id that failed, so if
    // only iconHighlightBg is absent the message names iconHighlightBg, not icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconHighlightBg;
      FrameLayout iconHighlightBg = ViewBindings.findChildViewById(rootView, id);
      if (iconHighlightBg == null) {
        break missingId;
      }

      return new InputIconHighlightBinding((ConstraintLayout) rootView, icon, iconHighlightBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
