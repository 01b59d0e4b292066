/*
 * Gives typed access to the fifteen child views of the invitation cell layout, whose root is a
 * DuplicateParentStateAwareConstraintLayout. The inflate overloads inflate the layout without
 * attaching it during inflation and pass the root to bind. bind can also wrap a root inflated
 * elsewhere, as long as that root has the same child ids and root type. bind looks up every child
 * by id in a fixed order and stops at the first one missing with a NullPointerException carrying
 * its resource name, so any binding that exists has all fields non-null. The root is cast only
 * after all lookups succeed.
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
import com.selvivo.hero.ui.library.views.DuplicateParentStateAwareConstraintLayout;

public final class InvitationCellBinding implements ViewBinding {
  /**
   * Typed as the custom root class, so getRoot() returns it without a cast at call sites; the cast
   * in bind fails with ClassCastException if the layout root is of another type.
   */
  @NonNull
  private final DuplicateParentStateAwareConstraintLayout rootView;

  @NonNull
  public final ImageView addReaction;

  @NonNull
  public final AppCompatTextView addToCalendar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final AppCompatTextView eventDate;

  @NonNull
  public final FrameLayout guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout imageHolder;

  @NonNull
  public final ConstraintLayout invitationLayout;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView profileLetter;

  @NonNull
  public final AppCompatTextView reaction;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView timeAgo;

  /**
   * Private so instances come only from bind, which ensures every argument is non-null.
   */
  private InvitationCellBinding(@NonNull DuplicateParentStateAwareConstraintLayout rootView,
      @NonNull ImageView addReaction, @NonNull AppCompatTextView addToCalendar,
      @NonNull ImageView avatar, @NonNull ConstraintLayout avatarContainer,
      @NonNull AppCompatTextView eventDate, @NonNull FrameLayout guideline, @NonNull ImageView icon,
      @NonNull ConstraintLayout imageHolder, @NonNull ConstraintLayout invitationLayout,
      @NonNull AppCompatTextView location, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView profileLetter, @NonNull AppCompatTextView reaction,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView timeAgo) {
    this.rootView = rootView;
    this.addReaction = addReaction;
    this.addToCalendar = addToCalendar;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.eventDate = eventDate;
    this.guideline = guideline;
    this.icon = icon;
    this.imageHolder = imageHolder;
    this.invitationLayout = invitationLayout;
    this.location = location;
    this.name = name;
    this.profileLetter = profileLetter;
    this.reaction = reaction;
    this.status = status;
    this.timeAgo = timeAgo;
  }

  @Override
  @NonNull
  public DuplicateParentStateAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout root
    // itself and attaching is done by the addView below; that call needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.invitation_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first, so breaking out leaves id at the failing view; if name and
    // status were both missing, the ten earlier lookups pass, the break comes at name, and the
    // message reads Missing required view with ID: followed by the resource name of R.id.name.
    missingId: {
      id = R.id.addReaction;
      ImageView addReaction = ViewBindings.findChildViewById(rootView, id);
      if (addReaction == null) {
        break missingId;
      }

      id = R.id.addToCalendar;
      AppCompatTextView addToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendar == null) {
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

      id = R.id.eventDate;
      AppCompatTextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.guideline;
      FrameLayout guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.invitationLayout;
      ConstraintLayout invitationLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationLayout == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileLetter;
      AppCompatTextView profileLetter = ViewBindings.findChildViewById(rootView, id);
      if (profileLetter == null) {
        break missingId;
      }

      id = R.id.reaction;
      AppCompatTextView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      AppCompatTextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      // Argument order follows the private constructor's parameters, which are alphabetical by
      // field name; reordering either side would silently swap same-typed views such as name and
      // status.
      return new InvitationCellBinding((DuplicateParentStateAwareConstraintLayout) rootView,
          addReaction, addToCalendar, avatar, avatarContainer, eventDate, guideline, icon,
          imageHolder, invitationLayout, location, name, profileLetter, reaction, status, timeAgo);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, and
    // throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
