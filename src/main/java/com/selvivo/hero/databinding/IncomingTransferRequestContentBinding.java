/*
 * Inflates or wraps the incoming_transfer_request_content layout and holds typed references to the
 * root and six looked-up children. These include a LinearLayout container, a circular image, a
 * CountdownButton and text views. bind resolves them by id in a fixed order and reuses the root
 * itself as conversationRequestLayout rather than looking it up. Every field is final and set once
 * through the private constructor, so a binding is either complete or never built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.CountdownButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class IncomingTransferRequestContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout associateAvatarContainer;

  @NonNull
  public final CircleImageView avatar;

  /**
   * This refers to the same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout conversationRequestLayout;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final CountdownButton timer;

  @NonNull
  public final ImageView transferArrow;

  @NonNull
  public final AppCompatTextView transferRequestTitle;

  private IncomingTransferRequestContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout associateAvatarContainer, @NonNull CircleImageView avatar,
      @NonNull ConstraintLayout conversationRequestLayout, @NonNull AppCompatTextView note,
      @NonNull CountdownButton timer, @NonNull ImageView transferArrow,
      @NonNull AppCompatTextView transferRequestTitle) {
    this.rootView = rootView;
    this.associateAvatarContainer = associateAvatarContainer;
    this.avatar = avatar;
    this.conversationRequestLayout = conversationRequestLayout;
    this.note = note;
    this.timer = timer;
    this.transferArrow = transferArrow;
    this.transferRequestTitle = transferRequestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingTransferRequestContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingTransferRequestContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens in the branch below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.incoming_transfer_request_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingTransferRequestContentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id naming that view.
    int id;
    missingId: {
      id = R.id.associateAvatarContainer;
      LinearLayout associateAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (associateAvatarContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Taken from the root with a cast, not by id, so it sits between the avatar and note lookups
      // without adding a failure case. A root that is not a ConstraintLayout throws
      // ClassCastException here, before note is checked.
      ConstraintLayout conversationRequestLayout = (ConstraintLayout) rootView;

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // timer must be a CountdownButton. A view of another type under this id fails the assignment
      // with ClassCastException rather than reaching the missing-view branch.
      id = R.id.timer;
      CountdownButton timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.transferArrow;
      ImageView transferArrow = ViewBindings.findChildViewById(rootView, id);
      if (transferArrow == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all six children were found.
      id = R.id.transferRequestTitle;
      AppCompatTextView transferRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferRequestTitle == null) {
        break missingId;
      }

      // conversationRequestLayout and the first argument are the same view, cast twice.
      return new IncomingTransferRequestContentBinding((ConstraintLayout) rootView,
          associateAvatarContainer, avatar, conversationRequestLayout, note, timer, transferArrow,
          transferRequestTitle);
    }
    // Only the first absent id in lookup order is named, e.g. "Missing required view with ID:
    // com.selvivo.hero:id/note".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
