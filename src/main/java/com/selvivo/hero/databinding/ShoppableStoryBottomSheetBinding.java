/*
 * Wraps the shoppable story bottom sheet layout in one object holding its root ConstraintLayout
 * and four child views: a button, two text labels and an image. Both inflate methods end in bind,
 * and bind can also be called on a hierarchy the caller already inflated. bind looks each child up
 * by ID and builds the object only when all four exist, so every public field of a returned
 * instance is non-null.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ShoppableStoryBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final AppCompatTextView messageLabel;

  @NonNull
  public final ImageView reviewImage;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * Private, so an instance can come only from bind, after every argument has been checked for
   * null.
   */
  private ShoppableStoryBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button gotItButton, @NonNull AppCompatTextView messageLabel,
      @NonNull ImageView reviewImage, @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.messageLabel = messageLabel;
    this.reviewImage = reviewImage;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. Passing
   * parent to inflate with false only lets the root's layout attributes become layout params, and
   * the root is not attached twice.
   */
  @NonNull
  public static ShoppableStoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shoppable_story_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoryBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The current ID is stored before each lookup, so a break leaves id holding the first missing
    // child in declaration order. For example, a layout without messageLabel stops here with id
    // equal to R.id.messageLabel, and the error names that resource.
    missingId: {
      id = R.id.gotItButton;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      AppCompatTextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.reviewImage;
      ImageView reviewImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ShoppableStoryBottomSheetBinding((ConstraintLayout) rootView, gotItButton,
          messageLabel, reviewImage, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
