/*
 * Binds the received_invitation_cell layout, whose ConstraintLayout root also serves as the
 * cardView field. The two inflate overloads create the tree and hand it to bind. bind resolves
 * addToCalendar, eventDate, icon, imageHolder and location in that order and constructs an
 * instance only when all are present. cardView needs no lookup, so it can never be the reported
 * missing view.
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

public final class ReceivedInvitationCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addToCalendar;

  /**
   * Holds the same object as rootView and getRoot(), so changes made through either reference
   * affect the same view.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final AppCompatTextView eventDate;

  @NonNull
  public final ImageView icon;

  /**
   * A nested ConstraintLayout found by id. The icon is searched for from the root, so bind does
   * not check that icon lies inside this holder.
   */
  @NonNull
  public final ConstraintLayout imageHolder;

  @NonNull
  public final AppCompatTextView location;

  private ReceivedInvitationCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addToCalendar, @NonNull ConstraintLayout cardView,
      @NonNull AppCompatTextView eventDate, @NonNull ImageView icon,
      @NonNull ConstraintLayout imageHolder, @NonNull AppCompatTextView location) {
    this.rootView = rootView;
    this.addToCalendar = addToCalendar;
    this.cardView = cardView;
    this.eventDate = eventDate;
    this.icon = icon;
    this.imageHolder = imageHolder;
    this.location = location;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivedInvitationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivedInvitationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout parameters. When attachToParent is
    // true, the caller must give a non-null parent, which then receives the root.
    View root = inflater.inflate(R.layout.received_invitation_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedInvitationCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The cardView step sits between the addToCalendar and eventDate lookups but touches no id, so
    // a missing eventDate still reports eventDate.
    missingId: {
      id = R.id.addToCalendar;
      AppCompatTextView addToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendar == null) {
        break missingId;
      }

      // The root view itself is the card view.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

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

      return new ReceivedInvitationCellBinding((ConstraintLayout) rootView, addToCalendar, cardView,
          eventDate, icon, imageHolder, location);
    }
    // Example: with addToCalendar found and eventDate absent, id is R.id.eventDate here and the
    // exception message ends in id/eventDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
