/*
 * Binds the product_selection_preview layout, whose root is a FrameLayout. The inflate overloads
 * produce that root and hand it to bind. bind requires four descendants, one ConstraintLayout and
 * three text views, and either returns a binding holding all of them or throws naming the first
 * one it could not find.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ProductSelectionPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView selectedCount;

  @NonNull
  public final AppCompatTextView viewSelection;

  private ProductSelectionPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView selectedCount, @NonNull AppCompatTextView viewSelection) {
    this.rootView = rootView;
    this.content = content;
    this.price = price;
    this.selectedCount = selectedCount;
    this.viewSelection = viewSelection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSelectionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSelectionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned. The parent, if given, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.product_selection_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSelectionPreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // content is looked up like the other views; findChildViewById skips rootView itself, so
      // content must be a descendant, not the root.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.selectedCount;
      AppCompatTextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.id.viewSelection;
      AppCompatTextView viewSelection = ViewBindings.findChildViewById(rootView, id);
      if (viewSelection == null) {
        break missingId;
      }

      // All four lookups passed here. Casting to FrameLayout throws ClassCastException if the
      // layout's root is some other type.
      return new ProductSelectionPreviewBinding((FrameLayout) rootView, content, price,
          selectedCount, viewSelection);
    }
    // id still holds the failed lookup's id. For example, a missing viewSelection yields a message
    // ending in id/viewSelection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
