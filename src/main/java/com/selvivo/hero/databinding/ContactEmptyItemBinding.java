/*
 * Binds the contact_empty_item layout, whose root is a LinearLayout, to final fields through the
 * same inflate-then-bind path as the other bindings. If a required child is absent, bind throws
 * with that child's resource name.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ContactEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addContactLabel;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final AppCompatTextView emptyStateText;

  /**
   * The same object as the private root, reachable publicly under this name.
   */
  @NonNull
  public final LinearLayout noContacts;

  private ContactEmptyItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addContactLabel, @NonNull ImageView emptyStateImage,
      @NonNull AppCompatTextView emptyStateText, @NonNull LinearLayout noContacts) {
    this.rootView = rootView;
    this.addContactLabel = addContactLabel;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
    this.noContacts = noContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.contact_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs three child lookups, then the root cast. A root that is not a LinearLayout passes the
   * lookups and then throws ClassCastException.
   */
  @NonNull
  public static ContactEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addContactLabel;
      AppCompatTextView addContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (addContactLabel == null) {
        break missingId;
      }

      id = R.id.emptyStateImage;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      AppCompatTextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // Not looked up by id, since findChildViewById skips the view it is given, so the root
      // itself is reused as noContacts.
      LinearLayout noContacts = (LinearLayout) rootView;

      return new ContactEmptyItemBinding((LinearLayout) rootView, addContactLabel, emptyStateImage,
          emptyStateText, noContacts);
    }
    // The message names the first of addContactLabel, emptyStateImage and emptyStateText found
    // missing, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
