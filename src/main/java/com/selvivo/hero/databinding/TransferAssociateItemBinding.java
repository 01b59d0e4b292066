/*
 * Binds the transfer_associate_item layout: a ConstraintLayout root holding a CircleImageView
 * avatar, a checkbox ImageView, and two AppCompatTextViews, name and locationAndDepartment. Both
 * inflate overloads pass the new tree to bind, which looks each child up by id and builds the
 * object only when all four are found. Otherwise it throws a NullPointerException naming the first
 * missing one, checked in the order avatar, checkbox, locationAndDepartment, name.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class TransferAssociateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * An ImageView rather than a CompoundButton, so it has no checked state of its own.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final AppCompatTextView locationAndDepartment;

  @NonNull
  public final AppCompatTextView name;

  private TransferAssociateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView checkbox,
      @NonNull AppCompatTextView locationAndDepartment, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkbox = checkbox;
    this.locationAndDepartment = locationAndDepartment;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferAssociateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferAssociateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the result the layout root. The addView step attaches it, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.transfer_associate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferAssociateItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.locationAndDepartment;
      AppCompatTextView locationAndDepartment = ViewBindings.findChildViewById(rootView, id);
      if (locationAndDepartment == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast runs after all four lookups, so a missing child is reported ahead of a wrong
      // root type.
      return new TransferAssociateItemBinding((ConstraintLayout) rootView, avatar, checkbox,
          locationAndDepartment, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
