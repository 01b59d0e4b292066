/*
 * Binds basket_activity_item, whose ConstraintLayout root nests another binding. bind finds
 * productCell as a plain view, wraps it with ProductEventItemBinding.bind, then finds timeAgo, and
 * passes both to the private constructor.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class BasketActivityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding rather than a view, so productCell's own child views are reached
   * through its fields and its root through getRoot().
   */
  @NonNull
  public final ProductEventItemBinding productCell;

  @NonNull
  public final AppCompatTextView timeAgo;

  private BasketActivityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProductEventItemBinding productCell, @NonNull AppCompatTextView timeAgo) {
    this.rootView = rootView;
    this.productCell = productCell;
    this.timeAgo = timeAgo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.basket_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketActivityItemBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.productCell;
      // Looked up as a plain View because ProductEventItemBinding.bind, not this class, decides
      // what its root must contain.
      View productCell = ViewBindings.findChildViewById(rootView, id);
      if (productCell == null) {
        break missingId;
      }
      // Runs before timeAgo is looked up, so anything the nested bind raises comes ahead of a
      // missing-timeAgo report.
      ProductEventItemBinding binding_productCell = ProductEventItemBinding.bind(productCell);

      id = R.id.timeAgo;
      AppCompatTextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      // The cast requires the root of basket_activity_item to be a ConstraintLayout; it runs only
      // after both children are resolved.
      return new BasketActivityItemBinding((ConstraintLayout) rootView, binding_productCell,
          timeAgo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
