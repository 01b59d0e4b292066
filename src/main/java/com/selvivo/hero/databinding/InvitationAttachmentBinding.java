/*
 * Gives typed access to the views of the invitation attachment layout. The inflate overloads
 * inflate the layout detached from any parent and pass the root to bind, which also accepts a root
 * inflated elsewhere. bind casts the root first, then looks up five required children by id and
 * throws a NullPointerException naming the first one missing. The root is exposed twice, through
 * getRoot() and the cardView field.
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

public final class InvitationAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a child with its own id.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final AppCompatTextView eventDate;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout imageHolder;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final ImageView remove;

  private InvitationAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull AppCompatTextView eventDate,
      @NonNull ImageView icon, @NonNull ConstraintLayout imageHolder,
      @NonNull AppCompatTextView location, @NonNull ImageView remove) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.eventDate = eventDate;
    this.icon = icon;
    this.imageHolder = imageHolder;
    this.location = location;
    this.remove = remove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only provides layout params; attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invitation_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout cardView = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong type throws ClassCastException
    // even when every child is present.
    int id;
    // Lookup order decides the reported id: with both location and remove absent, the break
    // happens at location and the message names it.
    missingId: {
      id = R.id.eventDate;
      AppCompatTextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      ConstraintLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      return new InvitationAttachmentBinding((ConstraintLayout) rootView, cardView, eventDate, icon,
          imageHolder, location, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
