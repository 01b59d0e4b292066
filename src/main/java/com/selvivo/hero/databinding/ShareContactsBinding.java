/*
 * Binds the share_contacts layout: two contact lists with their headers, an add button and its
 * label, a blur view, an empty-state group with image and text, a status alert, a toolbar, and a
 * nested skeleton section. bind looks up the thirteen children by id in a fixed order and stops at
 * the first absent one. For the skeleton it also builds a ShareContactsSkeletonBinding from the
 * view it found. The resulting holder exposes every child as a final field, with the skeleton held
 * as that nested binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class ShareContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addContactLabel;

  @NonNull
  public final FloatingActionButton addNewContact;

  @NonNull
  public final RecyclerView allContacts;

  @NonNull
  public final AppCompatTextView allContactsHeader;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final LinearLayout emptyStateGroup;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final AppCompatTextView emptyStateText;

  @NonNull
  public final RecyclerView recentlyContacted;

  @NonNull
  public final AppCompatTextView recentlyContactedHeader;

  /**
   * A nested binding rather than a view; the skeleton's own root is reached through
   * skeleton.getRoot().
   */
  @NonNull
  public final ShareContactsSkeletonBinding skeleton;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: bind supplies all fourteen arguments in field order after every lookup has succeeded,
   * so no field is ever null.
   */
  private ShareContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addContactLabel,
      @NonNull FloatingActionButton addNewContact, @NonNull RecyclerView allContacts,
      @NonNull AppCompatTextView allContactsHeader, @NonNull BackgroundBlurView blurView,
      @NonNull LinearLayout emptyStateGroup, @NonNull ImageView emptyStateImage,
      @NonNull AppCompatTextView emptyStateText, @NonNull RecyclerView recentlyContacted,
      @NonNull AppCompatTextView recentlyContactedHeader,
      @NonNull ShareContactsSkeletonBinding skeleton, @NonNull StatusAlertLayout statusAlert,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addContactLabel = addContactLabel;
    this.addNewContact = addNewContact;
    this.allContacts = allContacts;
    this.allContactsHeader = allContactsHeader;
    this.blurView = blurView;
    this.emptyStateGroup = emptyStateGroup;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
    this.recentlyContacted = recentlyContacted;
    this.recentlyContactedHeader = recentlyContactedHeader;
    this.skeleton = skeleton;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the share_contacts root itself, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.share_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareContactsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Thirteen lookups in a fixed order. The first null breaks out, so later views are not
    // searched and the error names only that first missing one.
    missingId: {
      id = R.id.addContactLabel;
      AppCompatTextView addContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (addContactLabel == null) {
        break missingId;
      }

      id = R.id.addNewContact;
      FloatingActionButton addNewContact = ViewBindings.findChildViewById(rootView, id);
      if (addNewContact == null) {
        break missingId;
      }

      id = R.id.allContacts;
      RecyclerView allContacts = ViewBindings.findChildViewById(rootView, id);
      if (allContacts == null) {
        break missingId;
      }

      id = R.id.allContactsHeader;
      AppCompatTextView allContactsHeader = ViewBindings.findChildViewById(rootView, id);
      if (allContactsHeader == null) {
        break missingId;
      }

      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.emptyStateGroup;
      LinearLayout emptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroup == null) {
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

      id = R.id.recentlyContacted;
      RecyclerView recentlyContacted = ViewBindings.findChildViewById(rootView, id);
      if (recentlyContacted == null) {
        break missingId;
      }

      id = R.id.recentlyContactedHeader;
      AppCompatTextView recentlyContactedHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentlyContactedHeader == null) {
        break missingId;
      }

      id = R.id.skeleton;
      // Kept as a plain View because this id marks the included skeleton's root. Its typed holder
      // is built in the next step.
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      // ShareContactsSkeletonBinding.bind only checks for null and casts to LinearLayout. If the
      // view under this id is not a LinearLayout, a ClassCastException escapes here instead of the
      // missing-view error.
      ShareContactsSkeletonBinding bindingSkeleton = ShareContactsSkeletonBinding.bind(skeleton);

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The nested binding, not the raw skeleton view, goes into the skeleton field.
      return new ShareContactsBinding((ConstraintLayout) rootView, addContactLabel, addNewContact,
          allContacts, allContactsHeader, blurView, emptyStateGroup, emptyStateImage, emptyStateText,
          recentlyContacted, recentlyContactedHeader, bindingSkeleton, statusAlert, toolbar);
    }
    // For example, with blurView absent, the lookups stop after allContactsHeader succeeds and id
    // holds the blurView id, so the message names it. The later views, such as statusAlert and
    // toolbar, are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
