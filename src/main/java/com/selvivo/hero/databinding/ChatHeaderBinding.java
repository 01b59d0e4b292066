/*
 * Binds the chat_header layout and exposes its FrameLayout root plus fifteen required children as
 * typed final fields. The children include a CircleImageView from the circleimageview library and
 * two views of the project's InputIconHighlightView type. inflate creates the tree and hands it to
 * bind, which looks up each child by id in a fixed order. bind either passes them to the private
 * constructor or throws naming the first missing id. The root is stored twice, in private root and
 * public rootView, and both hold the same object.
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
import com.selvivo.hero.ui.chats.composer.InputIconHighlightView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final ImageView backIcon;

  /**
   * Typed as CircleImageView, so the view under eventsNotificationIcon must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView eventsNotificationIcon;

  @NonNull
  public final FrameLayout expandedShopperEventBg;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final AppCompatTextView joining;

  @NonNull
  public final ImageView openChatManagement;

  /**
   * Declared with the project's own InputIconHighlightView type, so the view under this id must be
   * of that type for bind's assignment to succeed.
   */
  @NonNull
  public final InputIconHighlightView openChatManagementHighlightView;

  @NonNull
  public final ImageView openEvents;

  @NonNull
  public final InputIconHighlightView openEventsHighlightView;

  /**
   * Public and holding the same FrameLayout as root. It is taken from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView shopperState;

  @NonNull
  public final AppCompatTextView unreadCount;

  @NonNull
  public final AppCompatTextView viaGoogleMessage;

  @NonNull
  public final ImageView videoCall;

  private ChatHeaderBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout back,
      @NonNull ImageView backIcon, @NonNull CircleImageView eventsNotificationIcon,
      @NonNull FrameLayout expandedShopperEventBg, @NonNull ConstraintLayout headerContainer,
      @NonNull AppCompatTextView headerTitle, @NonNull AppCompatTextView joining,
      @NonNull ImageView openChatManagement,
      @NonNull InputIconHighlightView openChatManagementHighlightView,
      @NonNull ImageView openEvents, @NonNull InputIconHighlightView openEventsHighlightView,
      @NonNull FrameLayout rootView, @NonNull AppCompatTextView shopperState,
      @NonNull AppCompatTextView unreadCount, @NonNull AppCompatTextView viaGoogleMessage,
      @NonNull ImageView videoCall) {
    this.root = root;
    this.back = back;
    this.backIcon = backIcon;
    this.eventsNotificationIcon = eventsNotificationIcon;
    this.expandedShopperEventBg = expandedShopperEventBg;
    this.headerContainer = headerContainer;
    this.headerTitle = headerTitle;
    this.joining = joining;
    this.openChatManagement = openChatManagement;
    this.openChatManagementHighlightView = openChatManagementHighlightView;
    this.openEvents = openEvents;
    this.openEventsHighlightView = openEventsHighlightView;
    this.rootView = rootView;
    this.shopperState = shopperState;
    this.unreadCount = unreadCount;
    this.viaGoogleMessage = viaGoogleMessage;
    this.videoCall = videoCall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until some container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the root of chat_header is returned rather than parent. addView
    // attaches it when asked, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.chat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Ids are tried in the order below. For example, if both joining and videoCall are missing,
    // the exception names joining.
    missingId: {
      id = R.id.back;
      ConstraintLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.eventsNotificationIcon;
      CircleImageView eventsNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventsNotificationIcon == null) {
        break missingId;
      }

      id = R.id.expandedShopperEventBg;
      FrameLayout expandedShopperEventBg = ViewBindings.findChildViewById(rootView, id);
      if (expandedShopperEventBg == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.joining;
      AppCompatTextView joining = ViewBindings.findChildViewById(rootView, id);
      if (joining == null) {
        break missingId;
      }

      id = R.id.openChatManagement;
      ImageView openChatManagement = ViewBindings.findChildViewById(rootView, id);
      if (openChatManagement == null) {
        break missingId;
      }

      id = R.id.openChatManagementHighlightView;
      InputIconHighlightView openChatManagementHighlightView = ViewBindings.findChildViewById(rootView, id);
      if (openChatManagementHighlightView == null) {
        break missingId;
      }

      id = R.id.openEvents;
      ImageView openEvents = ViewBindings.findChildViewById(rootView, id);
      if (openEvents == null) {
        break missingId;
      }

      id = R.id.openEventsHighlightView;
      InputIconHighlightView openEventsHighlightView = ViewBindings.findChildViewById(rootView, id);
      if (openEventsHighlightView == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, since ViewBindings.findChildViewById scans
      // only the root's children and their descendants. Because of where the cast sits, a root
      // that is not a FrameLayout throws ClassCastException after the first eleven lookups succeed
      // and before shopperState is checked.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.shopperState;
      AppCompatTextView shopperState = ViewBindings.findChildViewById(rootView, id);
      if (shopperState == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      AppCompatTextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.viaGoogleMessage;
      AppCompatTextView viaGoogleMessage = ViewBindings.findChildViewById(rootView, id);
      if (viaGoogleMessage == null) {
        break missingId;
      }

      id = R.id.videoCall;
      ImageView videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      // The root is cast again for the root argument; both casts give the same object as
      // rootView2.
      return new ChatHeaderBinding((FrameLayout) rootView, back, backIcon, eventsNotificationIcon,
          expandedShopperEventBg, headerContainer, headerTitle, joining, openChatManagement,
          openChatManagementHighlightView, openEvents, openEventsHighlightView, rootView2,
          shopperState, unreadCount, viaGoogleMessage, videoCall);
    }
    // id holds the failed lookup, and getResourceName turns it into package:type/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
