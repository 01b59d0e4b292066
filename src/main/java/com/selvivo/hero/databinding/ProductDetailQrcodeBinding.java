/*
 * Turns the product_detail_qrcode layout into typed references to its views. inflate builds the
 * view tree, adds it to a parent only when asked, and passes the tree to bind. bind finds nine
 * required children by ID in a fixed order and builds the binding only when all of them are
 * present; otherwise it throws a NullPointerException naming the first missing ID. Callers show
 * getRoot and use the public final fields.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * Each field is final and set once by the private constructor, so an instance always refers to the
 * views of the one tree it was bound from.
 */
public final class ProductDetailQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cameraLabel;

  /**
   * The same ID name is used in ProductDetailShareBinding, but each class looks it up only within
   * its own layout's tree.
   */
  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final Button positive;

  @NonNull
  public final ProgressBar progress;

  /**
   * qrCode and qrCodeImage are separate ImageViews with distinct IDs; each lookup fails
   * independently.
   */
  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final FrameLayout qrCodeContainer;

  @NonNull
  public final AppCompatTextView qrCodeHeader;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final AppCompatTextView qrCodeSubheader;

  private ProductDetailQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cameraLabel, @NonNull ImageView handleBar, @NonNull Button positive,
      @NonNull ProgressBar progress, @NonNull ImageView qrCode,
      @NonNull FrameLayout qrCodeContainer, @NonNull AppCompatTextView qrCodeHeader,
      @NonNull ImageView qrCodeImage, @NonNull AppCompatTextView qrCodeSubheader) {
    this.rootView = rootView;
    this.cameraLabel = cameraLabel;
    this.handleBar = handleBar;
    this.positive = positive;
    this.progress = progress;
    this.qrCode = qrCode;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodeHeader = qrCodeHeader;
    this.qrCodeImage = qrCodeImage;
    this.qrCodeSubheader = qrCodeSubheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached, and with no parent to size against the root gets no LayoutParams
    // at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned rather than the parent; attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.product_detail_qrcode, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first one that returns null leaves the labeled block
   * with its ID in id. Example: if both positive and progress are absent, the error names
   * positive, since progress is never reached.
   */
  @NonNull
  public static ProductDetailQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cameraLabel;
      // findChildViewById searches only below rootView and returns null if rootView is not a
      // ViewGroup, so a bare view fails at cameraLabel.
      AppCompatTextView cameraLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraLabel == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeContainer;
      FrameLayout qrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContainer == null) {
        break missingId;
      }

      id = R.id.qrCodeHeader;
      AppCompatTextView qrCodeHeader = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeHeader == null) {
        break missingId;
      }

      id = R.id.qrCodeImage;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qrCodeSubheader;
      AppCompatTextView qrCodeSubheader = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeSubheader == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast here, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ProductDetailQrcodeBinding((ConstraintLayout) rootView, cameraLabel, handleBar,
          positive, progress, qrCode, qrCodeContainer, qrCodeHeader, qrCodeImage, qrCodeSubheader);
    }
    // Converts the failing numeric ID into its full resource name so the message points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
