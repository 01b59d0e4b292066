/*
 * Wraps the product_highlight_item layout, whose root is a CardView, and holds its BlurView, image
 * and viewAll text in final fields. inflate builds the tree and passes it to bind, which checks
 * the three children in a fixed order and throws on the first one absent. getRoot returns the
 * CardView type, so callers get card methods without a cast.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

import eightbitlab.com.blurview.BlurView;

public final class ProductHighlightItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView viewAll;

  private ProductHighlightItemBinding(@NonNull CardView rootView, @NonNull BlurView blurView,
      @NonNull ImageView image, @NonNull AppCompatTextView viewAll) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.image = image;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductHighlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductHighlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflating so the parent can shape layout params either way;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.product_highlight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductHighlightItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Order is blurView, image, viewAll; if both image and viewAll are absent, only image is
      // reported.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.viewAll;
      AppCompatTextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The root view must be a CardView, unlike most sibling layouts, whose root is a
      // ConstraintLayout; a different root type throws ClassCastException here.
      return new ProductHighlightItemBinding((CardView) rootView, blurView, image, viewAll);
    }
    // The message carries the full resource name, for example one ending in id/image when the
    // image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
