/*
 * Binds the views of the missed associate event layout to typed final fields. inflate builds the
 * view tree from the layout resource and passes it to bind, and bind can also be called directly
 * on an existing tree. bind looks up each required child by ID in a fixed order. It either returns
 * a complete binding or throws a NullPointerException naming the first ID it could not resolve.
 * The root view is exposed twice, through getRoot and through chatMissedLayout.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class AssociateEventMissedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout associate;

  @NonNull
  public final CircleImageView associateAvailableIcon;

  @NonNull
  public final CircleImageView associateAvatar;

  @NonNull
  public final AppCompatTextView chatMissed;

  @NonNull
  public final ConstraintLayout chatMissedLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView missedSubtitle;

  @NonNull
  public final AppCompatTextView missedTitle;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private AssociateEventMissedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout associate, @NonNull CircleImageView associateAvailableIcon,
      @NonNull CircleImageView associateAvatar, @NonNull AppCompatTextView chatMissed,
      @NonNull ConstraintLayout chatMissedLayout, @NonNull ImageView icon,
      @NonNull AppCompatTextView missedSubtitle, @NonNull AppCompatTextView missedTitle) {
    this.rootView = rootView;
    this.associate = associate;
    this.associateAvailableIcon = associateAvailableIcon;
    this.associateAvatar = associateAvatar;
    this.chatMissed = chatMissed;
    this.chatMissedLayout = chatMissedLayout;
    this.icon = icon;
    this.missedSubtitle = missedSubtitle;
    this.missedTitle = missedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssociateEventMissedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes become no layout parameters and the
    // returned view is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssociateEventMissedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. parent
    // is still used to build fitting layout parameters.
    View root = inflater.inflate(R.layout.associate_event_missed, parent, false);
    // A null parent combined with attachToParent true ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssociateEventMissedBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so the exception can name the view that broke the sequence.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if both icon and
      // missedTitle are absent, only icon is reported, because its check comes first.
      id = R.id.associate;
      ConstraintLayout associate = ViewBindings.findChildViewById(rootView, id);
      if (associate == null) {
        break missingId;
      }

      id = R.id.associateAvailableIcon;
      CircleImageView associateAvailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (associateAvailableIcon == null) {
        break missingId;
      }

      id = R.id.associateAvatar;
      CircleImageView associateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (associateAvatar == null) {
        break missingId;
      }

      id = R.id.chatMissed;
      AppCompatTextView chatMissed = ViewBindings.findChildViewById(rootView, id);
      if (chatMissed == null) {
        break missingId;
      }

      // Unlike the other fields, chatMissedLayout is the root itself, reached by a cast instead of
      // a lookup. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // four lookups above have already passed.
      ConstraintLayout chatMissedLayout = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.missedSubtitle;
      AppCompatTextView missedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (missedSubtitle == null) {
        break missingId;
      }

      id = R.id.missedTitle;
      AppCompatTextView missedTitle = ViewBindings.findChildViewById(rootView, id);
      if (missedTitle == null) {
        break missingId;
      }

      return new AssociateEventMissedBinding((ConstraintLayout) rootView, associate,
          associateAvailableIcon, associateAvatar, chatMissed, chatMissedLayout, icon,
          missedSubtitle, missedTitle);
    }
    // Reached only through a break. getResourceName converts the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
