/*
 * Gives typed access to the views of the add_contact_channel_bottom_dialog layout, whose
 * ConstraintLayout root holds a handle bar, a title and three text views named email, sms and
 * whatsapp. Either inflate overload creates the view tree and hands it to bind. bind looks up each
 * required child by id, throws if one is absent, and passes all of them to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. Once built, the
 * instance only stores final references and never looks the views up again.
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

public final class AddContactChannelBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final AppCompatTextView shareTitle;

  @NonNull
  public final AppCompatTextView sms;

  @NonNull
  public final AppCompatTextView whatsapp;

  private AddContactChannelBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView email, @NonNull ImageView handleBar,
      @NonNull AppCompatTextView shareTitle, @NonNull AppCompatTextView sms,
      @NonNull AppCompatTextView whatsapp) {
    this.rootView = rootView;
    this.email = email;
    this.handleBar = handleBar;
    this.shareTitle = shareTitle;
    this.sms = sms;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddContactChannelBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddContactChannelBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params and attaching is done below instead;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_contact_channel_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddContactChannelBottomDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its id.
    int id;
    missingId: {
      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.shareTitle;
      AppCompatTextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.sms;
      AppCompatTextView sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      AppCompatTextView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // Casts the root, so bind throws ClassCastException if the given view is not a
      // ConstraintLayout, even after every child was found.
      return new AddContactChannelBottomDialogBinding((ConstraintLayout) rootView, email,
          handleBar, shareTitle, sms, whatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
