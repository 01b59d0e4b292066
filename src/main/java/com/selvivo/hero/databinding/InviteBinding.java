/*
 * Binds the invite screen layout and exposes fifteen child views as final fields. These are the
 * toolbar, a date container with its text, start and end labels with their times and a divider,
 * location controls and hint, two place lines, a progress bar and the custom send view. Both
 * inflate overloads lead to bind, which checks each id in a fixed order and throws with the first
 * one it cannot find. The private constructor runs only after all fifteen lookups succeed, so no
 * field of a built binding is null.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.ui.library.views.ConfirmSelectionView;

import com.selvivo.hero.R;

/**
 * Binding for the invite screen: date, start and end time, place and the send button.
 */
public final class InviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addLocation;

  @NonNull
  public final ImageView clearPlace;

  /**
   * A container found by id; its text is held separately in inviteDateText, which is looked up
   * from the root, not from this container.
   */
  @NonNull
  public final ConstraintLayout inviteDate;

  @NonNull
  public final AppCompatTextView inviteDateText;

  @NonNull
  public final AppCompatTextView inviteEnd;

  @NonNull
  public final AppCompatTextView inviteEndTime;

  @NonNull
  public final View inviteEndTimeDivider;

  @NonNull
  public final AppCompatTextView inviteStart;

  @NonNull
  public final AppCompatTextView inviteStartTime;

  @NonNull
  public final AppCompatTextView locationHint;

  @NonNull
  public final AppCompatTextView placeLine1;

  @NonNull
  public final AppCompatTextView placeLine2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConfirmSelectionView send;

  /**
   * Typed as the AppCompat Toolbar, so the view at this id must be that class or a subclass of it.
   */
  @NonNull
  public final Toolbar toolbar;

  private InviteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addLocation,
      @NonNull ImageView clearPlace, @NonNull ConstraintLayout inviteDate,
      @NonNull AppCompatTextView inviteDateText, @NonNull AppCompatTextView inviteEnd,
      @NonNull AppCompatTextView inviteEndTime, @NonNull View inviteEndTimeDivider,
      @NonNull AppCompatTextView inviteStart, @NonNull AppCompatTextView inviteStartTime,
      @NonNull AppCompatTextView locationHint, @NonNull AppCompatTextView placeLine1,
      @NonNull AppCompatTextView placeLine2, @NonNull ProgressBar progress,
      @NonNull ConfirmSelectionView send, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addLocation = addLocation;
    this.clearPlace = clearPlace;
    this.inviteDate = inviteDate;
    this.inviteDateText = inviteDateText;
    this.inviteEnd = inviteEnd;
    this.inviteEndTime = inviteEndTime;
    this.inviteEndTimeDivider = inviteEndTimeDivider;
    this.inviteStart = inviteStart;
    this.inviteStartTime = inviteStartTime;
    this.locationHint = locationHint;
    this.placeLine1 = placeLine1;
    this.placeLine2 = placeLine2;
    this.progress = progress;
    this.send = send;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent; the caller must place getRoot() itself before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.invite, parent, false);
    // The root is added only when the flag is true, and in that case parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Fifteen lookups follow in the same pattern; this order, not the layout order, decides
      // which missing id is reported when several are absent.
      id = R.id.addLocation;
      ImageView addLocation = ViewBindings.findChildViewById(rootView, id);
      if (addLocation == null) {
        break missingId;
      }

      id = R.id.clearPlace;
      ImageView clearPlace = ViewBindings.findChildViewById(rootView, id);
      if (clearPlace == null) {
        break missingId;
      }

      id = R.id.inviteDate;
      ConstraintLayout inviteDate = ViewBindings.findChildViewById(rootView, id);
      if (inviteDate == null) {
        break missingId;
      }

      id = R.id.inviteDateText;
      AppCompatTextView inviteDateText = ViewBindings.findChildViewById(rootView, id);
      if (inviteDateText == null) {
        break missingId;
      }

      id = R.id.inviteEnd;
      AppCompatTextView inviteEnd = ViewBindings.findChildViewById(rootView, id);
      if (inviteEnd == null) {
        break missingId;
      }

      id = R.id.inviteEndTime;
      AppCompatTextView inviteEndTime = ViewBindings.findChildViewById(rootView, id);
      if (inviteEndTime == null) {
        break missingId;
      }

      // The divider is a plain View, so any view type with this id satisfies the lookup.
      id = R.id.inviteEndTimeDivider;
      View inviteEndTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (inviteEndTimeDivider == null) {
        break missingId;
      }

      id = R.id.inviteStart;
      AppCompatTextView inviteStart = ViewBindings.findChildViewById(rootView, id);
      if (inviteStart == null) {
        break missingId;
      }

      id = R.id.inviteStartTime;
      AppCompatTextView inviteStartTime = ViewBindings.findChildViewById(rootView, id);
      if (inviteStartTime == null) {
        break missingId;
      }

      id = R.id.locationHint;
      AppCompatTextView locationHint = ViewBindings.findChildViewById(rootView, id);
      if (locationHint == null) {
        break missingId;
      }

      // placeLine1 and placeLine2 are each required; a layout with only one of them fails here or
      // at the next step.
      id = R.id.placeLine1;
      AppCompatTextView placeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (placeLine1 == null) {
        break missingId;
      }

      id = R.id.placeLine2;
      AppCompatTextView placeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (placeLine2 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Found with the same generic lookup, so a view of another class under this id surfaces as
      // ClassCastException on assignment, not as a missing-view error.
      id = R.id.send;
      ConfirmSelectionView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; inviteDate is a separate ConstraintLayout among
      // the descendants.
      return new InviteBinding((ConstraintLayout) rootView, addLocation, clearPlace, inviteDate,
          inviteDateText, inviteEnd, inviteEndTime, inviteEndTimeDivider, inviteStart,
          inviteStartTime, locationHint, placeLine1, placeLine2, progress, send, toolbar);
    }
    // For example, if only toolbar is missing, fourteen lookups pass, id ends as R.id.toolbar, and
    // the message names package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
