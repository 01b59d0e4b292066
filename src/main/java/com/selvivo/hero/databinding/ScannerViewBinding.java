/*
 * Wraps the scanner_view layout, a FrameLayout holding a BarcodeView and a ScannerViewFinder, so
 * callers get both as non-null fields. bind requires the root to be a FrameLayout and both ids to
 * be present, and throws otherwise. inflate builds the tree and then delegates to bind.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.barcode.ScannerViewFinder;

public final class ScannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barcode view from the com.journeyapps.barcodescanner package; this class only holds the
   * reference to it.
   */
  @NonNull
  public final BarcodeView barcodeView;

  @NonNull
  public final ScannerViewFinder viewFinder;

  private ScannerViewBinding(@NonNull FrameLayout rootView, @NonNull BarcodeView barcodeView,
      @NonNull ScannerViewFinder viewFinder) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.scanner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // barcodeView is checked first, so if both views are absent, the message names barcodeView.
    missingId: {
      id = R.id.barcodeView;
      BarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      ScannerViewFinder viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for any other root type.
      return new ScannerViewBinding((FrameLayout) rootView, barcodeView, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
