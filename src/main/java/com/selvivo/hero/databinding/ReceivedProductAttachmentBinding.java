/*
 * Binds the received_product_attachment layout: a ConstraintLayout root with an image view, two
 * nested ConstraintLayouts (imageHolder and imageLayout) and name, originalPrice and price text
 * views. inflate builds the tree and delegates to bind. bind checks the six children in
 * declaration order and builds an instance only when all are found, leaving every public field
 * non-null.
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

public final class ReceivedProductAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView here, not a ShapeableImageView, so only ImageView methods are available
   * through this field.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout imageHolder;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final AppCompatTextView name;

  /**
   * A separate view from price. bind requires both, so a layout that shows just one price still
   * has to declare the other.
   */
  @NonNull
  public final AppCompatTextView originalPrice;

  @NonNull
  public final AppCompatTextView price;

  private ReceivedProductAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ConstraintLayout imageHolder,
      @NonNull ConstraintLayout imageLayout, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView originalPrice, @NonNull AppCompatTextView price) {
    this.rootView = rootView;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageLayout = imageLayout;
    this.name = name;
    this.originalPrice = originalPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivedProductAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivedProductAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters. Attaching happens next and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.received_product_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedProductAttachmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups go image, imageHolder, imageLayout, name, originalPrice, price. The id set just
    // before each lookup is the one reported if that lookup returns null.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      ConstraintLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      AppCompatTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ReceivedProductAttachmentBinding((ConstraintLayout) rootView, image, imageHolder,
          imageLayout, name, originalPrice, price);
    }
    // Example: a layout with image, imageHolder and imageLayout but no name leaves id at
    // R.id.name. The message ends in id/name, and later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
