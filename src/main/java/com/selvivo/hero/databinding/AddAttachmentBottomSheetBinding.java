/*
 * Binds the add_attachment_bottom_sheet layout, a ConstraintLayout root with four
 * AppCompatTextViews and an ImageView, one final field each. bind, reached from both inflate
 * overloads, finds the five views by id in field order. It either returns the populated binding or
 * throws with the name of the first view it could not find.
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

public final class AddAttachmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addMedia;

  @NonNull
  public final AppCompatTextView addProduct;

  @NonNull
  public final AppCompatTextView addSavedReply;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final AppCompatTextView sendInvite;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private AddAttachmentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addMedia, @NonNull AppCompatTextView addProduct,
      @NonNull AppCompatTextView addSavedReply, @NonNull ImageView handleBar,
      @NonNull AppCompatTextView sendInvite) {
    this.rootView = rootView;
    this.addMedia = addMedia;
    this.addProduct = addProduct;
    this.addSavedReply = addSavedReply;
    this.handleBar = handleBar;
    this.sendInvite = sendInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAttachmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAttachmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container is used only for layout parameters; adding to it happens in the addView below,
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.add_attachment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAttachmentBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If addMedia and addProduct are found but addSavedReply is not, control leaves with id equal
    // to R.id.addSavedReply and the last two lookups never run.
    missingId: {
      id = R.id.addMedia;
      AppCompatTextView addMedia = ViewBindings.findChildViewById(rootView, id);
      if (addMedia == null) {
        break missingId;
      }

      id = R.id.addProduct;
      AppCompatTextView addProduct = ViewBindings.findChildViewById(rootView, id);
      if (addProduct == null) {
        break missingId;
      }

      id = R.id.addSavedReply;
      AppCompatTextView addSavedReply = ViewBindings.findChildViewById(rootView, id);
      if (addSavedReply == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.sendInvite;
      AppCompatTextView sendInvite = ViewBindings.findChildViewById(rootView, id);
      if (sendInvite == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout and throws ClassCastException for any other root
      // type.
      return new AddAttachmentBottomSheetBinding((ConstraintLayout) rootView, addMedia, addProduct,
          addSavedReply, handleBar, sendInvite);
    }
    // Converts the held id into its package:type/entry name for the exception, e.g. one ending in
    // id/addSavedReply in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
