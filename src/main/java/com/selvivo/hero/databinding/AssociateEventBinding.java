/*
 * Gives screens typed fields for the associate event layout instead of id lookups. inflate builds
 * the view tree and passes its root to bind. bind looks up every required id under that root in
 * turn, binds each included section through its own binding class, and then calls the private
 * constructor. A missing id stops bind with an exception naming it, so no instance is built with a
 * field unset.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * Binding for the associate event screen. The request, missed and already-accepted parts are
 * included layouts with bindings of their own.
 */
public final class AssociateEventBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same root view here and to the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AssociateEventAlreadyAcceptedBinding alreadyAcceptedLayout;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button decline;

  @NonNull
  public final ProgressBar declineProgress;

  @NonNull
  public final AppCompatTextView declinedChatLabel;

  @NonNull
  public final AssociateEventMissedBinding missedLayout;

  @NonNull
  public final AppCompatTextView newChatIncoming;

  @NonNull
  public final AppCompatTextView newChatIncomingTime;

  @NonNull
  public final AssociateEventConversationRequestBinding requestLayout;

  /**
   * The layout root again, exposed as a public field; it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private AssociateEventBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AssociateEventAlreadyAcceptedBinding alreadyAcceptedLayout,
      @NonNull ConstraintLayout background, @NonNull ImageView backgroundImage,
      @NonNull ImageView close, @NonNull Button decline, @NonNull ProgressBar declineProgress,
      @NonNull AppCompatTextView declinedChatLabel,
      @NonNull AssociateEventMissedBinding missedLayout, @NonNull AppCompatTextView newChatIncoming,
      @NonNull AppCompatTextView newChatIncomingTime,
      @NonNull AssociateEventConversationRequestBinding requestLayout,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.alreadyAcceptedLayout = alreadyAcceptedLayout;
    this.background = background;
    this.backgroundImage = backgroundImage;
    this.close = close;
    this.decline = decline;
    this.declineProgress = declineProgress;
    this.declinedChatLabel = declinedChatLabel;
    this.missedLayout = missedLayout;
    this.newChatIncoming = newChatIncoming;
    this.newChatIncomingTime = newChatIncomingTime;
    this.requestLayout = requestLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AssociateEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssociateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.associate_event, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssociateEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in constructor order, so when several views are missing only the first in this
      // order is reported.
      id = R.id.alreadyAcceptedLayout;
      View alreadyAcceptedLayout = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAcceptedLayout == null) {
        break missingId;
      }
      // The include's top view is handed to the included layout's own binding; only the include's
      // id is checked here.
      AssociateEventAlreadyAcceptedBinding binding_alreadyAcceptedLayout = AssociateEventAlreadyAcceptedBinding.bind(alreadyAcceptedLayout);

      id = R.id.background;
      // findChildViewById searches the root's children and their subtrees, and its result is cast
      // to the declared type on assignment. A view of another class with this id therefore throws
      // ClassCastException instead of counting as missing.
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.decline;
      Button decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.declineProgress;
      ProgressBar declineProgress = ViewBindings.findChildViewById(rootView, id);
      if (declineProgress == null) {
        break missingId;
      }

      id = R.id.declinedChatLabel;
      AppCompatTextView declinedChatLabel = ViewBindings.findChildViewById(rootView, id);
      if (declinedChatLabel == null) {
        break missingId;
      }

      id = R.id.missedLayout;
      View missedLayout = ViewBindings.findChildViewById(rootView, id);
      if (missedLayout == null) {
        break missingId;
      }
      AssociateEventMissedBinding binding_missedLayout = AssociateEventMissedBinding.bind(missedLayout);

      id = R.id.newChatIncoming;
      AppCompatTextView newChatIncoming = ViewBindings.findChildViewById(rootView, id);
      if (newChatIncoming == null) {
        break missingId;
      }

      id = R.id.newChatIncomingTime;
      AppCompatTextView newChatIncomingTime = ViewBindings.findChildViewById(rootView, id);
      if (newChatIncomingTime == null) {
        break missingId;
      }

      id = R.id.requestLayout;
      View requestLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestLayout == null) {
        break missingId;
      }
      // As with alreadyAcceptedLayout, the include is checked by id and then bound by its own
      // class.
      AssociateEventConversationRequestBinding binding_requestLayout = AssociateEventConversationRequestBinding.bind(requestLayout);

      // The root carries this id; the child lookups never visit the root itself.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The first and last arguments are the same root, cast to ConstraintLayout; a layout with
      // another root type throws ClassCastException.
      return new AssociateEventBinding((ConstraintLayout) rootView, binding_alreadyAcceptedLayout,
          background, backgroundImage, close, decline, declineProgress, declinedChatLabel,
          binding_missedLayout, newChatIncoming, newChatIncomingTime, binding_requestLayout,
          rootView_);
    }
    // Reached only through a break, with id naming the failed lookup; getResourceName gives the
    // full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
