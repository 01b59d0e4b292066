/*
 * Holds typed references to the views of the email_attachments layout so callers can reach them
 * without repeated lookups. A caller either uses an inflate overload, which ends in bind, or hands
 * an already inflated view straight to bind. bind looks up each required child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. Only when every
 * lookup succeeds does it call the private constructor, so an instance never holds a null view.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * A view binding class for the layout email_attachments.xml.
 */
public final class EmailAttachmentsBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; bind gives it the same object as the public
   * rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout attachmentsContainer;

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
   * Not a looked-up child but the root itself, cast in bind, so this field and getRoot refer to
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  private EmailAttachmentsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout attachmentsContainer, @NonNull BackgroundBlurView blurView,
      @NonNull AppCompatTextView inviteLabel, @NonNull RecyclerView invites,
      @NonNull RecyclerView media, @NonNull AppCompatTextView mediaLabel,
      @NonNull AppCompatTextView productLabel, @NonNull RecyclerView products,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull StatusAlertLayout statusAlert, @NonNull Toolbar toolbar) {
    this.root = root;
    this.attachmentsContainer = attachmentsContainer;
    this.blurView = blurView;
    this.inviteLabel = inviteLabel;
    this.invites = invites;
    this.media = media;
    this.mediaLabel = mediaLabel;
    this.productLabel = productLabel;
    this.products = products;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmailAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always left to the addView below. With attachToParent true, parent must therefore be
    // non-null.
    View root = inflater.inflate(R.layout.email_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailAttachmentsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break out of the block still carries the id that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor; the code
    // after the block is reached only through a break, so reaching it always means a view is
    // missing.
    missingId: {
      id = R.id.attachmentsContainer;
      ConstraintLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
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

      // The root needs a cast, not a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      return new EmailAttachmentsBinding((ConstraintLayout) rootView, attachmentsContainer,
          blurView, inviteLabel, invites, media, mediaLabel, productLabel, products, rootView_,
          scrollView, statusAlert, toolbar);
    }
    // Turns the numeric id into its resource name, so a missing toolbar gives a message ending in
    // that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
