/*
 * Turns the product_detail_share layout into typed references, including two ConstraintLayout
 * Groups. inflate builds the view tree, optionally adds it to a parent, then calls bind. bind
 * looks up eleven required children by ID in a fixed order and, if all are found, passes them to
 * the private constructor. When any is absent it throws a NullPointerException naming the first
 * missing resource, and no binding is returned.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * All fields are final and assigned once, so a binding stays attached to the view tree it was
 * built from.
 */
public final class ProductDetailShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to the views it references in the layout.
   */
  @NonNull
  public final Group channelGroup;

  @NonNull
  public final AppCompatTextView channelTitle;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView existingContact;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final AppCompatTextView newCustomer;

  @NonNull
  public final ProgressBar progress;

  /**
   * A second Group, separate from channelGroup, so the two sets of referenced views can be shown
   * or hidden independently.
   */
  @NonNull
  public final Group shareGroup;

  @NonNull
  public final AppCompatTextView shareQRCode;

  @NonNull
  public final AppCompatTextView shareTitle;

  @NonNull
  public final AppCompatTextView sms;

  /**
   * Private, so instances come only from bind, which passes every view already checked for null.
   */
  private ProductDetailShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group channelGroup, @NonNull AppCompatTextView channelTitle,
      @NonNull AppCompatTextView email, @NonNull AppCompatTextView existingContact,
      @NonNull ImageView handleBar, @NonNull AppCompatTextView newCustomer,
      @NonNull ProgressBar progress, @NonNull Group shareGroup, @NonNull AppCompatTextView shareQRCode,
      @NonNull AppCompatTextView shareTitle, @NonNull AppCompatTextView sms) {
    this.rootView = rootView;
    this.channelGroup = channelGroup;
    this.channelTitle = channelTitle;
    this.email = email;
    this.existingContact = existingContact;
    this.handleBar = handleBar;
    this.newCustomer = newCustomer;
    this.progress = progress;
    this.shareGroup = shareGroup;
    this.shareQRCode = shareQRCode;
    this.shareTitle = shareTitle;
    this.sms = sms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; with no parent, no LayoutParams are made for the root at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root that bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.product_detail_share, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup stores its ID in id before searching, so when a break leaves the labeled block
   * early, id names exactly the view that was not found.
   */
  @NonNull
  public static ProductDetailShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.channelGroup;
      // Groups are looked up like any other child view, so a layout without one fails here just as
      // it would for a missing text view.
      Group channelGroup = ViewBindings.findChildViewById(rootView, id);
      if (channelGroup == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      AppCompatTextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.existingContact;
      AppCompatTextView existingContact = ViewBindings.findChildViewById(rootView, id);
      if (existingContact == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.newCustomer;
      AppCompatTextView newCustomer = ViewBindings.findChildViewById(rootView, id);
      if (newCustomer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shareGroup;
      Group shareGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareGroup == null) {
        break missingId;
      }

      id = R.id.shareQRCode;
      AppCompatTextView shareQRCode = ViewBindings.findChildViewById(rootView, id);
      if (shareQRCode == null) {
        break missingId;
      }

      id = R.id.shareTitle;
      AppCompatTextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // Last lookup in the chain: sms is reported only when all ten earlier views were found.
      id = R.id.sms;
      AppCompatTextView sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after all the lookups have passed.
      return new ProductDetailShareBinding((ConstraintLayout) rootView, channelGroup, channelTitle,
          email, existingContact, handleBar, newCustomer, progress, shareGroup, shareQRCode,
          shareTitle, sms);
    }
    // getResourceName gives the full package:type/entry name of the failing ID, so the message
    // names the view instead of showing a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
