/*
 * Binds the chats_header layout: a ConstraintLayout root with an AvailabilityButton, its
 * FrameLayout and ConstraintLayout containers, a top container and two text views. bind looks up
 * six children by id in order and throws NullPointerException naming the first one missing. It
 * fills two fields with the same root object: the private rootView_ behind getRoot and the public
 * rootView field. The inflate overloads both end in bind.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.AvailabilityButton;

public final class ChatsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AvailabilityButton changeAvailability;

  @NonNull
  public final FrameLayout changeAvailabilityAnimatedContainer;

  @NonNull
  public final ConstraintLayout changeAvailabilityContainer;

  /**
   * Not looked up by id: bind sets it to the root itself, so binding.rootView and getRoot() return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout topContainer;

  private ChatsHeaderBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AvailabilityButton changeAvailability,
      @NonNull FrameLayout changeAvailabilityAnimatedContainer,
      @NonNull ConstraintLayout changeAvailabilityContainer, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout topContainer) {
    this.rootView_ = rootView_;
    this.changeAvailability = changeAvailability;
    this.changeAvailabilityAnimatedContainer = changeAvailabilityAnimatedContainer;
    this.changeAvailabilityContainer = changeAvailabilityContainer;
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ChatsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_* attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. parent only shapes layout params, and addView
    // attaches below. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.chats_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.changeAvailability;
      AvailabilityButton changeAvailability = ViewBindings.findChildViewById(rootView, id);
      if (changeAvailability == null) {
        break missingId;
      }

      id = R.id.changeAvailabilityAnimatedContainer;
      FrameLayout changeAvailabilityAnimatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeAvailabilityAnimatedContainer == null) {
        break missingId;
      }

      id = R.id.changeAvailabilityContainer;
      ConstraintLayout changeAvailabilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeAvailabilityContainer == null) {
        break missingId;
      }

      // The root is cast here, between lookups, instead of at construction. A non-ConstraintLayout
      // root therefore throws ClassCastException before subtitle, title and topContainer are
      // checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // rootView_ is passed twice, once for the private root field and once for the public
      // rootView field.
      return new ChatsHeaderBinding(rootView_, changeAvailability,
          changeAvailabilityAnimatedContainer, changeAvailabilityContainer, rootView_, subtitle,
          title, topContainer);
    }
    // id keeps the value of the failing lookup. For example, a missing title gives a name of the
    // form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
