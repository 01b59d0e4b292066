/*
 * Provides typed fields for the four children of the country_code_item layout: a text view, a
 * circular image from the CircleImageView library, a plain View and an image view. inflate builds
 * the tree and hands it to bind. bind resolves the ids in a fixed order and, once all are present,
 * wraps them together with the ConstraintLayout root.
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

public final class CountryCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView country;

  @NonNull
  public final CircleImageView countryIcon;

  /**
   * Held as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerPreferred;

  @NonNull
  public final ImageView radio;

  private CountryCodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView country, @NonNull CircleImageView countryIcon,
      @NonNull View dividerPreferred, @NonNull ImageView radio) {
    this.rootView = rootView;
    this.country = country;
    this.countryIcon = countryIcon;
    this.dividerPreferred = dividerPreferred;
    this.radio = radio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root itself is returned. addView runs on parent
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.country_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.country;
      AppCompatTextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryIcon;
      // The found view is assigned to a CircleImageView variable, so a view of another type with
      // this id fails with a ClassCastException rather than as missing.
      CircleImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.dividerPreferred;
      View dividerPreferred = ViewBindings.findChildViewById(rootView, id);
      if (dividerPreferred == null) {
        break missingId;
      }

      id = R.id.radio;
      ImageView radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      return new CountryCodeItemBinding((ConstraintLayout) rootView, country, countryIcon,
          dividerPreferred, radio);
    }
    // Example: a layout lacking only radio passes the first three checks and reports radio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
