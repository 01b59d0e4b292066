/*
 * Gives typed access to the views of the invite-accepted dialog layout. Both inflate overloads
 * finish in bind, which resolves five required children by id in order and throws a
 * NullPointerException naming the first missing one. The root ConstraintLayout is held twice:
 * privately as root, which getRoot() returns, and publicly as the rootView field, so both point at
 * one object.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InviteAcceptedToBlackbookDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View background;

  @NonNull
  public final AppCompatTextView continueButton;

  /**
   * Not a child view: bind sets it to the root, so rootView and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private InviteAcceptedToBlackbookDialogBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView avatar, @NonNull View background,
      @NonNull AppCompatTextView continueButton, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.root = root;
    this.avatar = avatar;
    this.background = background;
    this.continueButton = continueButton;
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InviteAcceptedToBlackbookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteAcceptedToBlackbookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which bind requires; attaching is
    // then done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invite_accepted_to_blackbook_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteAcceptedToBlackbookDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatTextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Named rootView2 because the parameter already uses rootView. The cast sits between
      // lookups, so a non-ConstraintLayout root throws ClassCastException only after avatar,
      // background and continueButton are found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new InviteAcceptedToBlackbookDialogBinding((ConstraintLayout) rootView, avatar,
          background, continueButton, rootView2, subtitle, title);
    }
    // The failed id's resource name is appended to the message; a layout lacking subtitle yields a
    // message ending in a name shaped package:id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
