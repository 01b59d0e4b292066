/*
 * Binds the contact_email_composer layout's views to final fields through an inflate-then-bind
 * path. inflate builds the view tree, and bind finds each required child by id and then either
 * builds a binding or throws, naming the first missing id. The layout root appears twice: as the
 * private rootView_ returned by getRoot and as the public rootView field. bind fills both from the
 * one view it receives instead of looking either of them up.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class ContactEmailComposerBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field, which
   * holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final View associatesDivider;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final AppCompatTextView inviteLabel;

  @NonNull
  public final RecyclerView invites;

  @NonNull
  public final RecyclerView media;

  @NonNull
  public final AppCompatTextView mediaLabel;

  @NonNull
  public final AppCompatTextView productLabel;

  @NonNull
  public final RecyclerView products;

  /**
   * The root view itself, not a child. bind casts it rather than searching for it, since
   * findChildViewById looks only below the view it is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView shopperName;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root twice, first as rootView_ and later as rootView. bind passes the same view for
   * both.
   */
  private ContactEmailComposerBinding(@NonNull ConstraintLayout rootView_,
      @NonNull View associatesDivider, @NonNull BackgroundBlurView blurView,
      @NonNull AppCompatTextView inviteLabel, @NonNull RecyclerView invites,
      @NonNull RecyclerView media, @NonNull AppCompatTextView mediaLabel,
      @NonNull AppCompatTextView productLabel, @NonNull RecyclerView products,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView shopperName, @NonNull StatusAlertLayout statusAlert,
      @NonNull EditText textInput, @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.associatesDivider = associatesDivider;
    this.blurView = blurView;
    this.inviteLabel = inviteLabel;
    this.invites = invites;
    this.media = media;
    this.mediaLabel = mediaLabel;
    this.productLabel = productLabel;
    this.products = products;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.shopperName = shopperName;
    this.statusAlert = statusAlert;
    this.textInput = textInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ContactEmailComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactEmailComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params, and attaching is left to the check below, so root is
    // always the inflated layout root.
    View root = inflater.inflate(R.layout.contact_email_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in the alphabetical order of the field names. With textInput and toolbar
   * both absent, the exception names textInput, the first one tried.
   */
  @NonNull
  public static ContactEmailComposerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.associatesDivider;
      View associatesDivider = ViewBindings.findChildViewById(rootView, id);
      if (associatesDivider == null) {
        break missingId;
      }

      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.inviteLabel;
      AppCompatTextView inviteLabel = ViewBindings.findChildViewById(rootView, id);
      if (inviteLabel == null) {
        break missingId;
      }

      id = R.id.invites;
      RecyclerView invites = ViewBindings.findChildViewById(rootView, id);
      if (invites == null) {
        break missingId;
      }

      id = R.id.media;
      RecyclerView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.mediaLabel;
      AppCompatTextView mediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaLabel == null) {
        break missingId;
      }

      id = R.id.productLabel;
      AppCompatTextView productLabel = ViewBindings.findChildViewById(rootView, id);
      if (productLabel == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      // Cast at its place in field order, between products and scrollView. It needs no null check
      // because it is the argument itself. A root that is not a ConstraintLayout throws
      // ClassCastException at this line.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shopperName;
      AppCompatTextView shopperName = ViewBindings.findChildViewById(rootView, id);
      if (shopperName == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.textInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast a second time for rootView_, so both fields and getRoot refer to one
      // object.
      return new ContactEmailComposerBinding((ConstraintLayout) rootView, associatesDivider,
          blurView, inviteLabel, invites, media, mediaLabel, productLabel, products, rootView_,
          scrollView, shopperName, statusAlert, textInput, toolbar);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
