/*
 * Wraps the product_picker_sort layout: a ConstraintLayout root with a handleBar image and seven
 * text views, sortAZ, sortHL, sortLH, sortMostRecent, sortRelevance, sortTitle and sortZA, held in
 * final fields. inflate builds the tree and passes it to bind. bind looks up the eight children in
 * order and either returns the holder or throws naming the first absent id, so the fields are
 * never null in a returned instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * The root is kept private and reached through getRoot, while each child is a public final field
 * that callers use directly.
 */
public final class ProductPickerSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final AppCompatTextView sortAZ;

  @NonNull
  public final AppCompatTextView sortHL;

  @NonNull
  public final AppCompatTextView sortLH;

  @NonNull
  public final AppCompatTextView sortMostRecent;

  @NonNull
  public final AppCompatTextView sortRelevance;

  @NonNull
  public final AppCompatTextView sortTitle;

  @NonNull
  public final AppCompatTextView sortZA;

  private ProductPickerSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView handleBar, @NonNull AppCompatTextView sortAZ,
      @NonNull AppCompatTextView sortHL, @NonNull AppCompatTextView sortLH,
      @NonNull AppCompatTextView sortMostRecent, @NonNull AppCompatTextView sortRelevance,
      @NonNull AppCompatTextView sortTitle, @NonNull AppCompatTextView sortZA) {
    this.rootView = rootView;
    this.handleBar = handleBar;
    this.sortAZ = sortAZ;
    this.sortHL = sortHL;
    this.sortLH = sortLH;
    this.sortMostRecent = sortMostRecent;
    this.sortRelevance = sortRelevance;
    this.sortTitle = sortTitle;
    this.sortZA = sortZA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPickerSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPickerSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching; attachToParent true adds it
    // afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.product_picker_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPickerSortBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The handle bar is checked first; when it is absent, none of the sort views are searched.
      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      // The sort views follow in the same order as the constructor's parameters, so a report of
      // id/sortLH means handleBar, sortAZ and sortHL were found.
      id = R.id.sortAZ;
      AppCompatTextView sortAZ = ViewBindings.findChildViewById(rootView, id);
      if (sortAZ == null) {
        break missingId;
      }

      id = R.id.sortHL;
      AppCompatTextView sortHL = ViewBindings.findChildViewById(rootView, id);
      if (sortHL == null) {
        break missingId;
      }

      id = R.id.sortLH;
      AppCompatTextView sortLH = ViewBindings.findChildViewById(rootView, id);
      if (sortLH == null) {
        break missingId;
      }

      id = R.id.sortMostRecent;
      AppCompatTextView sortMostRecent = ViewBindings.findChildViewById(rootView, id);
      if (sortMostRecent == null) {
        break missingId;
      }

      id = R.id.sortRelevance;
      AppCompatTextView sortRelevance = ViewBindings.findChildViewById(rootView, id);
      if (sortRelevance == null) {
        break missingId;
      }

      id = R.id.sortTitle;
      AppCompatTextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.sortZA;
      AppCompatTextView sortZA = ViewBindings.findChildViewById(rootView, id);
      if (sortZA == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ProductPickerSortBinding((ConstraintLayout) rootView, handleBar, sortAZ, sortHL,
          sortLH, sortMostRecent, sortRelevance, sortTitle, sortZA);
    }
    // getResourceName turns the int id into its package:id/name form so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
