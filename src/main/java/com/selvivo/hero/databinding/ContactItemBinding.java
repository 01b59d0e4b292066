/*
 * Gives typed access to the twelve child views of the contact_item layout and to its root. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves every child id in a
 * fixed order, and only when all of them are found does it pass the root and children to the
 * private constructor. Each field is final and is set once there, so a binding always reflects the
 * tree it was built from.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ContactItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is not one of the twelve children looked
   * up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView alertBadge;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final AppCompatTextView avatarLetter;

  @NonNull
  public final ImageView avatarSource;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView bin;

  /**
   * This is a ConstraintLayout below the root, not the root itself, because the lookups search
   * only the root's descendants.
   */
  @NonNull
  public final ConstraintLayout contactLayout;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final AppCompatTextView lastMessageDate;

  @NonNull
  public final AppCompatTextView messagePreview;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Receives views that bind has already checked for null, and does no checks of its own.
   */
  private ContactItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView alertBadge,
      @NonNull ImageView avatar, @NonNull ConstraintLayout avatarContainer,
      @NonNull AppCompatTextView avatarLetter, @NonNull ImageView avatarSource,
      @NonNull FrameLayout background, @NonNull ImageView bin,
      @NonNull ConstraintLayout contactLayout, @NonNull ImageView feedback,
      @NonNull AppCompatTextView lastMessageDate, @NonNull AppCompatTextView messagePreview,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.alertBadge = alertBadge;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.avatarLetter = avatarLetter;
    this.avatarSource = avatarSource;
    this.background = background;
    this.bin = bin;
    this.contactLayout = contactLayout;
    this.feedback = feedback;
    this.lastMessageDate = lastMessageDate;
    this.messagePreview = messagePreview;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and uses parent
    // only for layout params. Attaching is done separately, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed. The return inside
    // this block is the only normal exit.
    missingId: {
      id = R.id.alertBadge;
      AppCompatTextView alertBadge = ViewBindings.findChildViewById(rootView, id);
      if (alertBadge == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatarLetter;
      AppCompatTextView avatarLetter = ViewBindings.findChildViewById(rootView, id);
      if (avatarLetter == null) {
        break missingId;
      }

      id = R.id.avatarSource;
      ImageView avatarSource = ViewBindings.findChildViewById(rootView, id);
      if (avatarSource == null) {
        break missingId;
      }

      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bin;
      ImageView bin = ViewBindings.findChildViewById(rootView, id);
      if (bin == null) {
        break missingId;
      }

      id = R.id.contactLayout;
      ConstraintLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.feedback;
      ImageView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.lastMessageDate;
      AppCompatTextView lastMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageDate == null) {
        break missingId;
      }

      id = R.id.messagePreview;
      AppCompatTextView messagePreview = ViewBindings.findChildViewById(rootView, id);
      if (messagePreview == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all twelve lookups, so a root of another ViewGroup
      // type that holds every id fails here with a ClassCastException.
      return new ContactItemBinding((ConstraintLayout) rootView, alertBadge, avatar, avatarContainer,
          avatarLetter, avatarSource, background, bin, contactLayout, feedback, lastMessageDate,
          messagePreview, name);
    }
    // Example: if avatar and bin are both absent, the break happens at avatar, so only avatar is
    // named, using getResourceName's package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
