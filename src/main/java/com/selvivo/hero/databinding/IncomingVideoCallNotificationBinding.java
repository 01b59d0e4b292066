/*
 * Gives typed access to the views of the incoming video call notification layout. Both inflate
 * overloads end in bind, which can also be called on a root the caller inflated itself. bind looks
 * up each required child by id and throws a NullPointerException naming the first one absent, so a
 * constructed binding has every field set. The root ConstraintLayout also serves as the videoCall
 * field.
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

public final class IncomingVideoCallNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accept;

  @NonNull
  public final ImageView decline;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Same object as rootView and getRoot(): bind fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout videoCall;

  @NonNull
  public final CircleImageView videoCallIcon;

  private IncomingVideoCallNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accept, @NonNull ImageView decline, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout videoCall,
      @NonNull CircleImageView videoCallIcon) {
    this.rootView = rootView;
    this.accept = accept;
    this.decline = decline;
    this.subtitle = subtitle;
    this.title = title;
    this.videoCall = videoCall;
    this.videoCallIcon = videoCallIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingVideoCallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingVideoCallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; attaching is done by the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.incoming_video_call_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingVideoCallNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the absent view; e.g. with
    // decline missing, id is R.id.decline and the message ends in its name, shaped
    // package:id/decline.
    missingId: {
      id = R.id.accept;
      ImageView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.decline;
      ImageView decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout videoCall = (ConstraintLayout) rootView;

      id = R.id.videoCallIcon;
      CircleImageView videoCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoCallIcon == null) {
        break missingId;
      }

      return new IncomingVideoCallNotificationBinding((ConstraintLayout) rootView, accept, decline,
          subtitle, title, videoCall, videoCallIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
