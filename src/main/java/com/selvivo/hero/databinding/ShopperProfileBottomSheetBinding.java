/*
 * Binds the shopper_profile_bottom_sheet layout to typed fields so callers can reach its views
 * without their own ID lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds twenty child views by ID in a fixed order and passes them to the private
 * constructor. A missing child stops the process with an exception naming its ID. The finished
 * binding holds only final references, so the views it exposes never change after construction,
 * and getRoot returns the top ConstraintLayout for the caller to place on screen.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.FadingEdgeRecyclerView;

/**
 * Each instance is built only through bind, so every public field points at a view found under the
 * same root.
 */
public final class ShopperProfileBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its type
   * fixes the layout's top element as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The basketActivity list, its container, its empty-state text and its title form one group; the
   * purchased and recentlyViewed fields below repeat the same list, container, empty text and
   * title pattern.
   */
  @NonNull
  public final FadingEdgeRecyclerView basketActivity;

  @NonNull
  public final ConstraintLayout basketActivityContainer;

  @NonNull
  public final AppCompatTextView basketActivityEmpty;

  @NonNull
  public final AppCompatTextView basketActivityTitle;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FadingEdgeRecyclerView purchased;

  @NonNull
  public final ConstraintLayout purchasedContainer;

  @NonNull
  public final AppCompatTextView purchasedEmpty;

  @NonNull
  public final AppCompatTextView purchasedTitle;

  @NonNull
  public final FadingEdgeRecyclerView recentlyViewed;

  @NonNull
  public final ConstraintLayout recentlyViewedContainer;

  @NonNull
  public final AppCompatTextView recentlyViewedEmpty;

  @NonNull
  public final AppCompatTextView recentlyViewedTitle;

  /**
   * bind fails unless the layout declares every shopper ID, the avatar image and the initial text
   * alike.
   */
  @NonNull
  public final ImageView shopperAvatar;

  @NonNull
  public final ConstraintLayout shopperDetails;

  @NonNull
  public final AppCompatTextView shopperInitial;

  @NonNull
  public final AppCompatTextView shopperLanguages;

  @NonNull
  public final AppCompatTextView shopperLocation;

  @NonNull
  public final AppCompatTextView shopperName;

  /**
   * Being private, it is reachable only through bind, which passes views already checked for null.
   */
  private ShopperProfileBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FadingEdgeRecyclerView basketActivity,
      @NonNull ConstraintLayout basketActivityContainer,
      @NonNull AppCompatTextView basketActivityEmpty,
      @NonNull AppCompatTextView basketActivityTitle, @NonNull ImageView handleBar,
      @NonNull NestedScrollView nestedScrollView, @NonNull FadingEdgeRecyclerView purchased,
      @NonNull ConstraintLayout purchasedContainer,
      @NonNull AppCompatTextView purchasedEmpty, @NonNull AppCompatTextView purchasedTitle,
      @NonNull FadingEdgeRecyclerView recentlyViewed,
      @NonNull ConstraintLayout recentlyViewedContainer,
      @NonNull AppCompatTextView recentlyViewedEmpty,
      @NonNull AppCompatTextView recentlyViewedTitle, @NonNull ImageView shopperAvatar,
      @NonNull ConstraintLayout shopperDetails, @NonNull AppCompatTextView shopperInitial,
      @NonNull AppCompatTextView shopperLanguages, @NonNull AppCompatTextView shopperLocation,
      @NonNull AppCompatTextView shopperName) {
    this.rootView = rootView;
    this.basketActivity = basketActivity;
    this.basketActivityContainer = basketActivityContainer;
    this.basketActivityEmpty = basketActivityEmpty;
    this.basketActivityTitle = basketActivityTitle;
    this.handleBar = handleBar;
    this.nestedScrollView = nestedScrollView;
    this.purchased = purchased;
    this.purchasedContainer = purchasedContainer;
    this.purchasedEmpty = purchasedEmpty;
    this.purchasedTitle = purchasedTitle;
    this.recentlyViewed = recentlyViewed;
    this.recentlyViewedContainer = recentlyViewedContainer;
    this.recentlyViewedEmpty = recentlyViewedEmpty;
    this.recentlyViewedTitle = recentlyViewedTitle;
    this.shopperAvatar = shopperAvatar;
    this.shopperDetails = shopperDetails;
    this.shopperInitial = shopperInitial;
    this.shopperLanguages = shopperLanguages;
    this.shopperLocation = shopperLocation;
    this.shopperName = shopperName;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout attributes from XML are dropped and the view is left unattached.
   */
  @NonNull
  public static ShopperProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopperProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the return value the inflated layout root rather than the parent, which
    // bind needs for its cast; the parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.shopper_profile_bottom_sheet, parent, false);
    // Attaching happens here instead of in the inflater call; a true flag with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose children carry the twenty IDs below, whether the tree came from inflate
   * or was already on screen; it creates no views itself.
   */
  @NonNull
  public static ShopperProfileBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Every failed check breaks out of this labelled block, skipping the return and falling
    // through to the throw below; the block finishes normally only by returning.
    missingId: {
      id = R.id.basketActivity;
      // findChildViewById returns null when no child with that ID is found. For example, if the
      // layout lacked purchased, the first six lookups would succeed and the seventh would break
      // with id set to R.id.purchased.
      FadingEdgeRecyclerView basketActivity = ViewBindings.findChildViewById(rootView, id);
      if (basketActivity == null) {
        break missingId;
      }

      id = R.id.basketActivityContainer;
      ConstraintLayout basketActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (basketActivityContainer == null) {
        break missingId;
      }

      id = R.id.basketActivityEmpty;
      AppCompatTextView basketActivityEmpty = ViewBindings.findChildViewById(rootView, id);
      if (basketActivityEmpty == null) {
        break missingId;
      }

      id = R.id.basketActivityTitle;
      AppCompatTextView basketActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (basketActivityTitle == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.purchased;
      FadingEdgeRecyclerView purchased = ViewBindings.findChildViewById(rootView, id);
      if (purchased == null) {
        break missingId;
      }

      id = R.id.purchasedContainer;
      ConstraintLayout purchasedContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchasedContainer == null) {
        break missingId;
      }

      id = R.id.purchasedEmpty;
      AppCompatTextView purchasedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (purchasedEmpty == null) {
        break missingId;
      }

      id = R.id.purchasedTitle;
      AppCompatTextView purchasedTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchasedTitle == null) {
        break missingId;
      }

      id = R.id.recentlyViewed;
      FadingEdgeRecyclerView recentlyViewed = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewed == null) {
        break missingId;
      }

      id = R.id.recentlyViewedContainer;
      ConstraintLayout recentlyViewedContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedContainer == null) {
        break missingId;
      }

      id = R.id.recentlyViewedEmpty;
      AppCompatTextView recentlyViewedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedEmpty == null) {
        break missingId;
      }

      id = R.id.recentlyViewedTitle;
      AppCompatTextView recentlyViewedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedTitle == null) {
        break missingId;
      }

      id = R.id.shopperAvatar;
      ImageView shopperAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shopperAvatar == null) {
        break missingId;
      }

      id = R.id.shopperDetails;
      ConstraintLayout shopperDetails = ViewBindings.findChildViewById(rootView, id);
      if (shopperDetails == null) {
        break missingId;
      }

      id = R.id.shopperInitial;
      AppCompatTextView shopperInitial = ViewBindings.findChildViewById(rootView, id);
      if (shopperInitial == null) {
        break missingId;
      }

      id = R.id.shopperLanguages;
      AppCompatTextView shopperLanguages = ViewBindings.findChildViewById(rootView, id);
      if (shopperLanguages == null) {
        break missingId;
      }

      id = R.id.shopperLocation;
      AppCompatTextView shopperLocation = ViewBindings.findChildViewById(rootView, id);
      if (shopperLocation == null) {
        break missingId;
      }

      // This is the last of the twenty lookups; reaching the constructor call means none of them
      // returned null.
      id = R.id.shopperName;
      AppCompatTextView shopperName = ViewBindings.findChildViewById(rootView, id);
      if (shopperName == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ShopperProfileBottomSheetBinding((ConstraintLayout) rootView, basketActivity,
          basketActivityContainer, basketActivityEmpty, basketActivityTitle, handleBar,
          nestedScrollView, purchased, purchasedContainer, purchasedEmpty, purchasedTitle,
          recentlyViewed, recentlyViewedContainer, recentlyViewedEmpty, recentlyViewedTitle,
          shopperAvatar, shopperDetails, shopperInitial, shopperLanguages, shopperLocation,
          shopperName);
    }
    // getResourceName gives the full package:type/entry form, so a missing purchased view yields a
    // message ending in com.selvivo.hero:id/purchased.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers see a missing view as an unchecked
    // failure rather than a checked one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
