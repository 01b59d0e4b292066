/*
 * Binds the too_busy_dialog layout: a ConstraintLayout root, a CircleImageView avatar, a plain
 * background view, two AppCompatTextView buttons and two text views. The root is held twice,
 * privately for getRoot and publicly as the field rootView, and bind sets both from the same cast
 * object. Inflating runs through bind, which looks up the children in field order and throws a
 * NullPointerException naming the first missing one.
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

public final class TooBusyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View background;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView continueButton;

  /**
   * Same object as getRoot, exposed as a public field; bind casts it from the root rather than
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private TooBusyDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull View background, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatTextView continueButton, @NonNull ConstraintLayout rootView2,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    // The constructor's rootView parameter fills rootView_ and rootView2 fills the public
    // rootView; in bind both arguments are the same root.
    this.rootView_ = rootView;
    this.avatar = avatar;
    this.background = background;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.rootView = rootView2;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TooBusyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooBusyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView so that bind sees the
    // inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.too_busy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooBusyDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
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

      id = R.id.cancelButton;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatTextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast happens here, after four lookups have passed. With avatar missing, the error
      // names avatar; with all children present but a root that is not a ConstraintLayout, this
      // line throws ClassCastException.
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

      return new TooBusyDialogBinding((ConstraintLayout) rootView, avatar, background, cancelButton,
          continueButton, rootView2, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
