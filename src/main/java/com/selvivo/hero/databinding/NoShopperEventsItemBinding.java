/*
 * Binds the no_shopper_events_item layout to three typed fields, two text views and a card view,
 * under a ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind
 * looks up eventType, timeAgo and viewedCard in that order and builds the binding only when all
 * three exist.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class NoShopperEventsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView eventType;

  @NonNull
  public final AppCompatTextView timeAgo;

  @NonNull
  public final CardView viewedCard;

  private NoShopperEventsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView eventType, @NonNull AppCompatTextView timeAgo,
      @NonNull CardView viewedCard) {
    this.rootView = rootView;
    this.eventType = eventType;
    this.timeAgo = timeAgo;
    this.viewedCard = viewedCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoShopperEventsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent with a null parent throws a NullPointerException at addView. With a non-null
   * parent and false, the parent only supplies LayoutParams.
   */
  @NonNull
  public static NoShopperEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_shopper_events_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoShopperEventsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The order of lookups decides the message. If both timeAgo and viewedCard are absent, the
    // break happens at timeAgo, so the exception names only that view.
    missingId: {
      id = R.id.eventType;
      AppCompatTextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      AppCompatTextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      id = R.id.viewedCard;
      CardView viewedCard = ViewBindings.findChildViewById(rootView, id);
      if (viewedCard == null) {
        break missingId;
      }

      // Only reached with all three views non-null, which matches the constructor's NonNull
      // parameters.
      return new NoShopperEventsItemBinding((ConstraintLayout) rootView, eventType, timeAgo,
          viewedCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
