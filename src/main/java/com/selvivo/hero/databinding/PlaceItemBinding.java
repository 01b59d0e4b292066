/*
 * Binds a place list item: a ConstraintLayout root with an address text view, a divider, a
 * location icon and a place name text view. inflate builds a detached tree and forwards it to
 * bind, or callers pass an existing view to bind directly. bind resolves the four children in
 * declaration order and throws a NullPointerException with the resource name of the first missing
 * one. The root itself is cast, not searched for.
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

public final class PlaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final AppCompatTextView placeName;

  private PlaceItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView address,
      @NonNull View divider, @NonNull ImageView locationIcon,
      @NonNull AppCompatTextView placeName) {
    this.rootView = rootView;
    this.address = address;
    this.divider = divider;
    this.locationIcon = locationIcon;
    this.placeName = placeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false; otherwise the freshly inflated root is
   * added with parent.addView.
   */
  @NonNull
  public static PlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first failure. For example, with locationIcon absent, address and
    // divider are found, id holds the locationIcon ID, and placeName is skipped.
    missingId: {
      id = R.id.address;
      AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is typed as a plain View, so any view class carrying this ID satisfies the
      // lookup; only its presence is checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.placeName;
      AppCompatTextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PlaceItemBinding((ConstraintLayout) rootView, address, divider, locationIcon,
          placeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
