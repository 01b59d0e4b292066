/*
 * Wraps the product_gallery layout: a ConstraintLayout root holding a ViewPager, a
 * StatusAlertLayout and a Toolbar, each kept in a final field. inflate builds the view tree,
 * optionally adds it to a parent, and hands it to bind. bind resolves the three children in a
 * fixed order and either returns the holder or throws a NullPointerException naming the first
 * absent id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class ProductGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager galleryPager;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  private ProductGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager galleryPager, @NonNull StatusAlertLayout statusAlert,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.galleryPager = galleryPager;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately gives the same tree either
    // way while still letting the parent supply layout params; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.product_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in the order galleryPager, statusAlert, toolbar, so when several views are
      // absent only the first of these is reported.
      id = R.id.galleryPager;
      ViewPager galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new ProductGalleryBinding((ConstraintLayout) rootView, galleryPager, statusAlert,
          toolbar);
    }
    // getResourceName gives the full package:type/entry form, so a missing toolbar yields a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
