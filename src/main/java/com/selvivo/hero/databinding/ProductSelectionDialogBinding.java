/*
 * Binds the product_selection_dialog layout. inflate builds the tree, and bind resolves ten
 * required descendants by id, in a fixed order, into public final fields that callers read
 * directly. Instances come only from bind, so every field of a returned binding has passed a null
 * check. If any id is absent, bind throws instead of returning a partial binding.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ProductSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final AppCompatTextView itemSelectedCount;

  @NonNull
  public final ConstraintLayout noItemsContainer;

  @NonNull
  public final ImageView noItemsIcon;

  @NonNull
  public final AppCompatTextView noItemsSelected;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final Button send;

  @NonNull
  public final AppCompatTextView totalPrice;

  /**
   * Arguments follow field order. Several share the type AppCompatTextView, so swapping two of
   * them here or in bind's return statement would still compile but wire the wrong views; change
   * the fields, this constructor and bind together.
   */
  private ProductSelectionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button close,
      @NonNull ImageView handleBar, @NonNull AppCompatTextView itemSelectedCount,
      @NonNull ConstraintLayout noItemsContainer, @NonNull ImageView noItemsIcon,
      @NonNull AppCompatTextView noItemsSelected, @NonNull RecyclerView products,
      @NonNull FrameLayout progress, @NonNull Button send, @NonNull AppCompatTextView totalPrice) {
    this.rootView = rootView;
    this.close = close;
    this.handleBar = handleBar;
    this.itemSelectedCount = itemSelectedCount;
    this.noItemsContainer = noItemsContainer;
    this.noItemsIcon = noItemsIcon;
    this.noItemsSelected = noItemsSelected;
    this.products = products;
    this.progress = progress;
    this.send = send;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching. The returned root has no parent, and its
    // layout_ attributes are not applied until something else supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build layout params while inflate
    // still returns the dialog's root. That root is what bind needs, because attaching here would
    // make inflate return the parent instead.
    View root = inflater.inflate(R.layout.product_selection_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSelectionDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If both products and send are
      // absent, id holds R.id.products when the block is left, so the error names products, not
      // send.
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.itemSelectedCount;
      AppCompatTextView itemSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedCount == null) {
        break missingId;
      }

      id = R.id.noItemsContainer;
      // findChildViewById searches all descendants of rootView, not only direct children. So
      // noItemsContainer may nest other views, and noItemsIcon or noItemsSelected can be found
      // even if they sit inside it.
      ConstraintLayout noItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noItemsContainer == null) {
        break missingId;
      }

      id = R.id.noItemsIcon;
      ImageView noItemsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noItemsIcon == null) {
        break missingId;
      }

      id = R.id.noItemsSelected;
      AppCompatTextView noItemsSelected = ViewBindings.findChildViewById(rootView, id);
      if (noItemsSelected == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      AppCompatTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ProductSelectionDialogBinding((ConstraintLayout) rootView, close, handleBar,
          itemSelectedCount, noItemsContainer, noItemsIcon, noItemsSelected, products, progress,
          send, totalPrice);
    }
    // getResourceName turns the numeric id left in id into its full resource name, for example
    // <package>:id/totalPrice. The thrown NullPointerException therefore names the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
