/*
 * Gives typed access to the views of the modal bottom sheet layout: a handle bar, an icon, title
 * and message labels, positive and negative buttons, two circular image views and a constraint
 * barrier. inflate creates the layout from R.layout.modal_bottom_sheet and bind resolves every
 * child by id, so a caller gets either a binding with all nine views set or an exception.
 * Instances hold only these references and do no work of their own.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ModalBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView associateAvatar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView messageLabel;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final CircleImageView unavailable;

  /**
   * Private, so the only way in is bind, which passes only views it found non-null.
   */
  private ModalBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView associateAvatar, @NonNull Barrier barrier,
      @NonNull ImageView handleBar, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView messageLabel, @NonNull Button negative, @NonNull Button positive,
      @NonNull AppCompatTextView titleLabel, @NonNull CircleImageView unavailable) {
    this.rootView = rootView;
    this.associateAvatar = associateAvatar;
    this.barrier = barrier;
    this.handleBar = handleBar;
    this.icon = icon;
    this.messageLabel = messageLabel;
    this.negative = negative;
    this.positive = positive;
    this.titleLabel = titleLabel;
    this.unavailable = unavailable;
  }

  /**
   * Returns the root cast in bind; the layout's top element must be a ConstraintLayout for bind to
   * succeed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, leaving the root detached and without container layout params.
   */
  @NonNull
  public static ModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; the parent still lends its layout params, and
    // addView below adds the view, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.modal_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up associateAvatar, barrier, handleBar, icon, messageLabel, negative, positive,
   * titleLabel and unavailable in that order, stopping at the first missing one; all nine are
   * required.
   */
  @NonNull
  public static ModalBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.associateAvatar;
      CircleImageView associateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (associateAvatar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      AppCompatTextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.negative;
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.unavailable;
      CircleImageView unavailable = ViewBindings.findChildViewById(rootView, id);
      if (unavailable == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of a missing-view error.
      return new ModalBottomSheetBinding((ConstraintLayout) rootView, associateAvatar, barrier,
          handleBar, icon, messageLabel, negative, positive, titleLabel, unavailable);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
