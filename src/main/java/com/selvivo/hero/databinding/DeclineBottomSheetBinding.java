/*
 * Binds the decline_bottom_sheet layout, rooted at a ConstraintLayout, to typed references. These
 * cover an avatar with an availability-state icon, a handle bar, a decline-only option, a
 * decline-and-go-unavailable row and two FrameLayout dividers. The static inflate methods build
 * the view tree and pass it to bind. Bind checks seven ids in sequence and constructs the holder
 * only if each resolves. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind can create an instance, so every public view here is non-null and fixed for the life
 * of the binding.
 */
public final class DeclineBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView availabilityState;

  /**
   * If a view of another class carries this id, the typed assignment in bind throws
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * Typed as a LinearLayout, unlike declineOnly, which is a text view, so it carries no text of
   * its own.
   */
  @NonNull
  public final LinearLayout declineAndGoUnavailable;

  @NonNull
  public final AppCompatTextView declineOnly;

  /**
   * The two dividers share a type but have distinct ids, and each one is required separately.
   */
  @NonNull
  public final FrameLayout declineOnlyDivider;

  @NonNull
  public final FrameLayout declineUnavailableDivider;

  @NonNull
  public final ImageView handleBar;

  private DeclineBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView availabilityState, @NonNull CircleImageView avatar,
      @NonNull LinearLayout declineAndGoUnavailable, @NonNull AppCompatTextView declineOnly,
      @NonNull FrameLayout declineOnlyDivider, @NonNull FrameLayout declineUnavailableDivider,
      @NonNull ImageView handleBar) {
    this.rootView = rootView;
    this.availabilityState = availabilityState;
    this.avatar = avatar;
    this.declineAndGoUnavailable = declineAndGoUnavailable;
    this.declineOnly = declineOnly;
    this.declineOnlyDivider = declineOnlyDivider;
    this.declineUnavailableDivider = declineUnavailableDivider;
    this.handleBar = handleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeclineBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true; otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DeclineBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater's return value as the inflated root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.decline_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeclineBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id being resolved so the error path after the block can name it.
    int id;
    missingId: {
      // Checks run in declaration order from here, so only the first missing id is ever reported.
      id = R.id.availabilityState;
      ImageView availabilityState = ViewBindings.findChildViewById(rootView, id);
      if (availabilityState == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.declineAndGoUnavailable;
      LinearLayout declineAndGoUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (declineAndGoUnavailable == null) {
        break missingId;
      }

      id = R.id.declineOnly;
      AppCompatTextView declineOnly = ViewBindings.findChildViewById(rootView, id);
      if (declineOnly == null) {
        break missingId;
      }

      id = R.id.declineOnlyDivider;
      FrameLayout declineOnlyDivider = ViewBindings.findChildViewById(rootView, id);
      if (declineOnlyDivider == null) {
        break missingId;
      }

      id = R.id.declineUnavailableDivider;
      FrameLayout declineUnavailableDivider = ViewBindings.findChildViewById(rootView, id);
      if (declineUnavailableDivider == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      // Constructed only after seven successful lookups; the cast requires the root to be a
      // ConstraintLayout.
      return new DeclineBottomSheetBinding((ConstraintLayout) rootView, availabilityState, avatar,
          declineAndGoUnavailable, declineOnly, declineOnlyDivider, declineUnavailableDivider,
          handleBar);
    }
    // For example, if handleBar is the only missing view, the six earlier lookups succeed and the
    // message ends with "id/handleBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
