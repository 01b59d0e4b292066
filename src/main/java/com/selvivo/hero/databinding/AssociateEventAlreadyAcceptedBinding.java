/*
 * Binds the already-accepted event layout, with an avatar and title and subtitle texts, under a
 * ConstraintLayout root. bind looks up five children by ID in order and throws with the resource
 * name of the first missing one. inflate creates the tree detached, optionally attaches it, and
 * then calls bind. The chatClaimedLayout field has no lookup of its own: it is the root view, so
 * getRoot and that field return the same object.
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

public final class AssociateEventAlreadyAcceptedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatClaimed;

  @NonNull
  public final ConstraintLayout chatClaimedLayout;

  @NonNull
  public final CircleImageView claimedAvatar;

  @NonNull
  public final AppCompatTextView claimedSubtitle;

  @NonNull
  public final AppCompatTextView claimedSubtitle2;

  @NonNull
  public final AppCompatTextView claimedTitle;

  private AssociateEventAlreadyAcceptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatClaimed, @NonNull ConstraintLayout chatClaimedLayout,
      @NonNull CircleImageView claimedAvatar, @NonNull AppCompatTextView claimedSubtitle,
      @NonNull AppCompatTextView claimedSubtitle2, @NonNull AppCompatTextView claimedTitle) {
    this.rootView = rootView;
    this.chatClaimed = chatClaimed;
    this.chatClaimedLayout = chatClaimedLayout;
    this.claimedAvatar = claimedAvatar;
    this.claimedSubtitle = claimedSubtitle;
    this.claimedSubtitle2 = claimedSubtitle2;
    this.claimedTitle = claimedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssociateEventAlreadyAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssociateEventAlreadyAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below runs only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.associate_event_already_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssociateEventAlreadyAcceptedBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its ID so the missing view can be reported.
    int id;
    missingId: {
      id = R.id.chatClaimed;
      AppCompatTextView chatClaimed = ViewBindings.findChildViewById(rootView, id);
      if (chatClaimed == null) {
        break missingId;
      }

      // No lookup and no null check: the root is taken as chatClaimedLayout, so this step cannot
      // reach the missing-ID error but throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout chatClaimedLayout = (ConstraintLayout) rootView;

      id = R.id.claimedAvatar;
      CircleImageView claimedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (claimedAvatar == null) {
        break missingId;
      }

      id = R.id.claimedSubtitle;
      AppCompatTextView claimedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (claimedSubtitle == null) {
        break missingId;
      }

      // claimedSubtitle2 is a separate required view, so a layout with only claimedSubtitle fails
      // here with this ID reported.
      id = R.id.claimedSubtitle2;
      AppCompatTextView claimedSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (claimedSubtitle2 == null) {
        break missingId;
      }

      id = R.id.claimedTitle;
      AppCompatTextView claimedTitle = ViewBindings.findChildViewById(rootView, id);
      if (claimedTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as chatClaimedLayout, so both fields refer to
      // the same view.
      return new AssociateEventAlreadyAcceptedBinding((ConstraintLayout) rootView, chatClaimed,
          chatClaimedLayout, claimedAvatar, claimedSubtitle, claimedSubtitle2, claimedTitle);
    }
    // If claimedAvatar is the first absent view, id holds R.id.claimedAvatar here and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
