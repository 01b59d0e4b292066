/*
 * Binds the catalog_skeleton layout, whose root is a LinearLayout containing a ConstraintLayout
 * and four FrameLayouts numbered 1 to 4. Both inflate overloads funnel into bind. bind fetches
 * each child by ID in the order the fields are declared and constructs the binding only when all
 * five are present. The first absent ID short-circuits the lookups and is reported by resource
 * name in a NullPointerException; views after it are never checked.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class CatalogSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is resolved once in bind and never reassigned, so each stays tied to the view tree
   * that was passed to bind.
   */
  @NonNull
  public final ConstraintLayout recentlySentItemsContainer;

  @NonNull
  public final FrameLayout skeletonRecentSent1;

  @NonNull
  public final FrameLayout skeletonRecentSent2;

  @NonNull
  public final FrameLayout skeletonRecentSent3;

  @NonNull
  public final FrameLayout skeletonRecentSent4;

  private CatalogSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout recentlySentItemsContainer,
      @NonNull FrameLayout skeletonRecentSent1, @NonNull FrameLayout skeletonRecentSent2,
      @NonNull FrameLayout skeletonRecentSent3, @NonNull FrameLayout skeletonRecentSent4) {
    this.rootView = rootView;
    this.recentlySentItemsContainer = recentlySentItemsContainer;
    this.skeletonRecentSent1 = skeletonRecentSent1;
    this.skeletonRecentSent2 = skeletonRecentSent2;
    this.skeletonRecentSent3 = skeletonRecentSent3;
    this.skeletonRecentSent4 = skeletonRecentSent4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params; attachment
    // happens, if requested, through addView.
    View root = inflater.inflate(R.layout.catalog_skeleton, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogSkeletonBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    // For example, if only skeletonRecentSent2 is missing, the first two lookups succeed, the
    // third breaks out, and id still holds R.id.skeletonRecentSent2 for the message.
    missingId: {
      id = R.id.recentlySentItemsContainer;
      ConstraintLayout recentlySentItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentlySentItemsContainer == null) {
        break missingId;
      }

      id = R.id.skeletonRecentSent1;
      FrameLayout skeletonRecentSent1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecentSent1 == null) {
        break missingId;
      }

      id = R.id.skeletonRecentSent2;
      FrameLayout skeletonRecentSent2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecentSent2 == null) {
        break missingId;
      }

      id = R.id.skeletonRecentSent3;
      FrameLayout skeletonRecentSent3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecentSent3 == null) {
        break missingId;
      }

      id = R.id.skeletonRecentSent4;
      FrameLayout skeletonRecentSent4 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecentSent4 == null) {
        break missingId;
      }

      // The cast means the layout root must stay a LinearLayout.
      return new CatalogSkeletonBinding((LinearLayout) rootView, recentlySentItemsContainer,
          skeletonRecentSent1, skeletonRecentSent2, skeletonRecentSent3, skeletonRecentSent4);
    }
    // The message carries the full resource name, such as
    // "com.selvivo.hero:id/skeletonRecentSent3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
