/*
 * Binds the notification_layout tree, a ConstraintLayout root holding twenty-nine required named
 * views, to typed public fields. Among them are six nested ConstraintLayouts with their texts,
 * icons and avatars, plus two constraint helpers, a Barrier and a Guideline, that must also carry
 * ids. Both inflate overloads end in bind. bind checks every id in field order and returns a
 * binding only when all are present, so callers may use any field without a null check. getRoot
 * returns the root for placing on screen.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NotificationLayoutBinding implements ViewBinding {
  /**
   * Top of the tree. The lookups in bind search only below it, so an id set on this view itself is
   * never matched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accept;

  @NonNull
  public final AppCompatTextView alertText;

  @NonNull
  public final ConstraintLayout associateEvent;

  @NonNull
  public final AppCompatTextView associateEventText;

  /**
   * CircleImageView comes from the imported circleimageview library; the layout must declare this
   * class or a subclass for the id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CircleImageView avatarIndicator;

  /**
   * Barrier and Guideline are ConstraintLayout helper views that position other children. bind
   * requires them like any other child, so removing their ids from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout blurContainer;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ConstraintLayout chatMessage;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView decline;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final ConstraintLayout incomingVideoCall;

  @NonNull
  public final ImageView localNotificationBg;

  @NonNull
  public final AppCompatTextView messageBody;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final AppCompatTextView messageTitle;

  /**
   * A ConstraintLayout distinct from rootView. findChildViewById does not test the root itself, so
   * this id must sit on a descendant; giving it only to the root would make bind fail.
   */
  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Guideline transferGuideline;

  @NonNull
  public final ConstraintLayout transferRequest;

  @NonNull
  public final CircleImageView transferRequestAvatar;

  @NonNull
  public final AppCompatTextView transferRequestBody;

  @NonNull
  public final ImageView transferRequestClose;

  @NonNull
  public final AppCompatTextView transferRequestTitle;

  @NonNull
  public final CircleImageView videoCallIcon;

  @NonNull
  public final AppCompatTextView viewText;

  /**
   * Private, with thirty NonNull parameters in field order, and bind is its only caller. Adding a
   * view therefore means changing the field, this signature and bind together.
   */
  private NotificationLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accept,
      @NonNull AppCompatTextView alertText, @NonNull ConstraintLayout associateEvent,
      @NonNull AppCompatTextView associateEventText, @NonNull CircleImageView avatar,
      @NonNull CircleImageView avatarIndicator, @NonNull Barrier barrier,
      @NonNull ConstraintLayout blurContainer, @NonNull ImageView cancel,
      @NonNull ConstraintLayout chatMessage, @NonNull ImageView close, @NonNull ImageView decline,
      @NonNull ImageView eventIcon, @NonNull ConstraintLayout incomingVideoCall,
      @NonNull ImageView localNotificationBg, @NonNull AppCompatTextView messageBody,
      @NonNull ImageView messageIcon, @NonNull AppCompatTextView messageTitle,
      @NonNull ConstraintLayout notificationLayout, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title, @NonNull Guideline transferGuideline,
      @NonNull ConstraintLayout transferRequest, @NonNull CircleImageView transferRequestAvatar,
      @NonNull AppCompatTextView transferRequestBody, @NonNull ImageView transferRequestClose,
      @NonNull AppCompatTextView transferRequestTitle, @NonNull CircleImageView videoCallIcon,
      @NonNull AppCompatTextView viewText) {
    // The fields are final, so a binding keeps these view references for its whole life and never
    // re-reads the tree.
    this.rootView = rootView;
    this.accept = accept;
    this.alertText = alertText;
    this.associateEvent = associateEvent;
    this.associateEventText = associateEventText;
    this.avatar = avatar;
    this.avatarIndicator = avatarIndicator;
    this.barrier = barrier;
    this.blurContainer = blurContainer;
    this.cancel = cancel;
    this.chatMessage = chatMessage;
    this.close = close;
    this.decline = decline;
    this.eventIcon = eventIcon;
    this.incomingVideoCall = incomingVideoCall;
    this.localNotificationBg = localNotificationBg;
    this.messageBody = messageBody;
    this.messageIcon = messageIcon;
    this.messageTitle = messageTitle;
    this.notificationLayout = notificationLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.transferGuideline = transferGuideline;
    this.transferRequest = transferRequest;
    this.transferRequestAvatar = transferRequestAvatar;
    this.transferRequestBody = transferRequestBody;
    this.transferRequestClose = transferRequestClose;
    this.transferRequestTitle = transferRequestTitle;
    this.videoCallIcon = videoCallIcon;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes get no LayoutParams and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides LayoutParams. When attachToParent is
    // true, the root is appended as the parent's last child before bind runs.
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step stores the id before searching, so the first miss exits with that id. For example,
    // if accept and alertText are found but associateEvent is not, id is R.id.associateEvent and
    // the remaining twenty-six lookups never run.
    missingId: {
      id = R.id.accept;
      // findChildViewById returns null when no descendant has the id. Its generic result is cast
      // on assignment, so a view of the wrong class throws ClassCastException rather than taking
      // the missing-view path.
      ImageView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.alertText;
      AppCompatTextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.associateEvent;
      ConstraintLayout associateEvent = ViewBindings.findChildViewById(rootView, id);
      if (associateEvent == null) {
        break missingId;
      }

      id = R.id.associateEventText;
      AppCompatTextView associateEventText = ViewBindings.findChildViewById(rootView, id);
      if (associateEventText == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarIndicator;
      CircleImageView avatarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (avatarIndicator == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.blurContainer;
      ConstraintLayout blurContainer = ViewBindings.findChildViewById(rootView, id);
      if (blurContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.chatMessage;
      ConstraintLayout chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.decline;
      ImageView decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.eventIcon;
      ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.incomingVideoCall;
      ConstraintLayout incomingVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (incomingVideoCall == null) {
        break missingId;
      }

      id = R.id.localNotificationBg;
      ImageView localNotificationBg = ViewBindings.findChildViewById(rootView, id);
      if (localNotificationBg == null) {
        break missingId;
      }

      id = R.id.messageBody;
      AppCompatTextView messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      AppCompatTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.notificationLayout;
      // If several descendants shared this id, findViewById runs on each child in turn and returns
      // the first match in child order.
      ConstraintLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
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

      id = R.id.transferGuideline;
      Guideline transferGuideline = ViewBindings.findChildViewById(rootView, id);
      if (transferGuideline == null) {
        break missingId;
      }

      id = R.id.transferRequest;
      ConstraintLayout transferRequest = ViewBindings.findChildViewById(rootView, id);
      if (transferRequest == null) {
        break missingId;
      }

      id = R.id.transferRequestAvatar;
      CircleImageView transferRequestAvatar = ViewBindings.findChildViewById(rootView, id);
      if (transferRequestAvatar == null) {
        break missingId;
      }

      id = R.id.transferRequestBody;
      AppCompatTextView transferRequestBody = ViewBindings.findChildViewById(rootView, id);
      if (transferRequestBody == null) {
        break missingId;
      }

      id = R.id.transferRequestClose;
      ImageView transferRequestClose = ViewBindings.findChildViewById(rootView, id);
      if (transferRequestClose == null) {
        break missingId;
      }

      id = R.id.transferRequestTitle;
      AppCompatTextView transferRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferRequestTitle == null) {
        break missingId;
      }

      id = R.id.videoCallIcon;
      CircleImageView videoCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoCallIcon == null) {
        break missingId;
      }

      id = R.id.viewText;
      // This is the last lookup, so a miss here means the other twenty-eight were found, since any
      // earlier miss breaks out first.
      AppCompatTextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeed; casting the root throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new NotificationLayoutBinding((ConstraintLayout) rootView, accept, alertText,
          associateEvent, associateEventText, avatar, avatarIndicator, barrier, blurContainer,
          cancel, chatMessage, close, decline, eventIcon, incomingVideoCall, localNotificationBg,
          messageBody, messageIcon, messageTitle, notificationLayout, subtitle, title,
          transferGuideline, transferRequest, transferRequestAvatar, transferRequestBody,
          transferRequestClose, transferRequestTitle, videoCallIcon, viewText);
    }
    // getResourceName turns the int id into its package:type/entry form for the message. The
    // failure surfaces as a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
