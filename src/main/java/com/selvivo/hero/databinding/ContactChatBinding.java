/*
 * Binds the views of the contact_chat layout to typed, final fields so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the inflate
 * methods, which both end in bind, or passes an already inflated root to bind directly. bind looks
 * up each required child by id in a fixed order and hands the joiningSkeleton view to
 * ChatSkeletonBinding so its inner views get their own binding. Only after every lookup succeeds
 * does bind call the private constructor. If any id is absent, bind throws a NullPointerException
 * naming that id instead of returning.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.chats.chat.ConversationsRecyclerView;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.ChatStatusAlertLayout;

/**
 * Each instance pairs one inflated contact_chat root with references to its descendants. Its
 * fields are final and set once, so a view tree inflated again needs a new binding.
 */
public final class ContactChatBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot. bind fills it by casting the view
   * it was given, not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final AppCompatTextView contactAction;

  @NonNull
  public final View contactOverlay;

  @NonNull
  public final AppCompatTextView contactReminder;

  @NonNull
  public final AppCompatTextView contactSource;

  @NonNull
  public final ConstraintLayout contactStates;

  @NonNull
  public final ConstraintLayout conversationsAnimatedContainer;

  @NonNull
  public final ConstraintLayout conversationsLayout;

  @NonNull
  public final ConversationsRecyclerView conversationsView;

  @NonNull
  public final FrameLayout expandedShopperEventBg;

  @NonNull
  public final FrameLayout fakeElevation;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * A nested binding over the joiningSkeleton child rather than a view, so its inner views are
   * reached through this object's own fields and not through this class.
   */
  @NonNull
  public final ChatSkeletonBinding joiningSkeleton;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final FrameLayout messageComposerContainer;

  @NonNull
  public final AppCompatTextView profileLetter;

  @NonNull
  public final Button selectMessageTemplate;

  @NonNull
  public final FloatingActionButton sendEmail;

  @NonNull
  public final ImageView shopperAvatar;

  @NonNull
  public final AppCompatTextView shopperName;

  @NonNull
  public final LinearLayout shopperNameContainer;

  @NonNull
  public final ChatStatusAlertLayout statusAlert;

  @NonNull
  public final AppCompatTextView unreadCount;

  @NonNull
  public final AppCompatTextView waitingOptInState;

  @NonNull
  public final LinearLayout whatsAppInactiveState;

  @NonNull
  public final AppCompatTextView whatsAppInactiveText;

  @NonNull
  public final AppCompatTextView whatsAppWaitingOptInState;

  /**
   * Private, so bind is the only way to build an instance. It stores the references that bind has
   * already checked for null, in the same order as the fields.
   */
  private ContactChatBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout back,
      @NonNull ImageView backIcon, @NonNull BackgroundBlurView blurView,
      @NonNull AppCompatTextView contactAction, @NonNull View contactOverlay,
      @NonNull AppCompatTextView contactReminder, @NonNull AppCompatTextView contactSource,
      @NonNull ConstraintLayout contactStates,
      @NonNull ConstraintLayout conversationsAnimatedContainer,
      @NonNull ConstraintLayout conversationsLayout,
      @NonNull ConversationsRecyclerView conversationsView,
      @NonNull FrameLayout expandedShopperEventBg, @NonNull FrameLayout fakeElevation,
      @NonNull ConstraintLayout headerLayout, @NonNull ChatSkeletonBinding joiningSkeleton,
      @NonNull ProgressBar loadMoreProgress, @NonNull ImageView menu,
      @NonNull FrameLayout messageComposerContainer, @NonNull AppCompatTextView profileLetter,
      @NonNull Button selectMessageTemplate, @NonNull FloatingActionButton sendEmail,
      @NonNull ImageView shopperAvatar, @NonNull AppCompatTextView shopperName,
      @NonNull LinearLayout shopperNameContainer, @NonNull ChatStatusAlertLayout statusAlert,
      @NonNull AppCompatTextView unreadCount, @NonNull AppCompatTextView waitingOptInState,
      @NonNull LinearLayout whatsAppInactiveState, @NonNull AppCompatTextView whatsAppInactiveText,
      @NonNull AppCompatTextView whatsAppWaitingOptInState) {
    this.rootView = rootView;
    this.back = back;
    this.backIcon = backIcon;
    this.blurView = blurView;
    this.contactAction = contactAction;
    this.contactOverlay = contactOverlay;
    this.contactReminder = contactReminder;
    this.contactSource = contactSource;
    this.contactStates = contactStates;
    this.conversationsAnimatedContainer = conversationsAnimatedContainer;
    this.conversationsLayout = conversationsLayout;
    this.conversationsView = conversationsView;
    this.expandedShopperEventBg = expandedShopperEventBg;
    this.fakeElevation = fakeElevation;
    this.headerLayout = headerLayout;
    this.joiningSkeleton = joiningSkeleton;
    this.loadMoreProgress = loadMoreProgress;
    this.menu = menu;
    this.messageComposerContainer = messageComposerContainer;
    this.profileLetter = profileLetter;
    this.selectMessageTemplate = selectMessageTemplate;
    this.sendEmail = sendEmail;
    this.shopperAvatar = shopperAvatar;
    this.shopperName = shopperName;
    this.shopperNameContainer = shopperNameContainer;
    this.statusAlert = statusAlert;
    this.unreadCount = unreadCount;
    this.waitingOptInState = waitingOptInState;
    this.whatsAppInactiveState = whatsAppInactiveState;
    this.whatsAppInactiveText = whatsAppInactiveText;
    this.whatsAppWaitingOptInState = whatsAppWaitingOptInState;
  }

  /**
   * Returns the same root object every time. The ConstraintLayout type saves callers a cast when
   * they add the root to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a parent. The
   * caller supplies them when it adds the view somewhere.
   */
  @NonNull
  public static ContactChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. With attachToParent true the root is added to parent after
   * inflation, and either way the returned binding points at the same root.
   */
  @NonNull
  public static ContactChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root's layout_ attributes become params of
    // the parent's type while the view stays unattached. The returned view is then the layout root
    // itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.contact_chat, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, attaches it as inflating with attach set would, but
      // keeps root as the view handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches contact_chat, such as one inflated elsewhere. It searches
   * below rootView for each id and builds the binding only when all of them are found.
   */
  @NonNull
  public static ContactChatBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the one that failed.
    int id;
    // Each break on a missing view jumps past the return to the code after this block, which turns
    // id into an error. Control can only leave the block normally through that return.
    missingId: {
      // Lookups follow the alphabetical order of the field names. If both back and menu are
      // absent, the exception names back, the first one tried.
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

      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.contactAction;
      AppCompatTextView contactAction = ViewBindings.findChildViewById(rootView, id);
      if (contactAction == null) {
        break missingId;
      }

      id = R.id.contactOverlay;
      View contactOverlay = ViewBindings.findChildViewById(rootView, id);
      if (contactOverlay == null) {
        break missingId;
      }

      id = R.id.contactReminder;
      AppCompatTextView contactReminder = ViewBindings.findChildViewById(rootView, id);
      if (contactReminder == null) {
        break missingId;
      }

      id = R.id.contactSource;
      AppCompatTextView contactSource = ViewBindings.findChildViewById(rootView, id);
      if (contactSource == null) {
        break missingId;
      }

      id = R.id.contactStates;
      ConstraintLayout contactStates = ViewBindings.findChildViewById(rootView, id);
      if (contactStates == null) {
        break missingId;
      }

      id = R.id.conversationsAnimatedContainer;
      ConstraintLayout conversationsAnimatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationsAnimatedContainer == null) {
        break missingId;
      }

      id = R.id.conversationsLayout;
      ConstraintLayout conversationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationsLayout == null) {
        break missingId;
      }

      id = R.id.conversationsView;
      ConversationsRecyclerView conversationsView = ViewBindings.findChildViewById(rootView, id);
      if (conversationsView == null) {
        break missingId;
      }

      id = R.id.expandedShopperEventBg;
      FrameLayout expandedShopperEventBg = ViewBindings.findChildViewById(rootView, id);
      if (expandedShopperEventBg == null) {
        break missingId;
      }

      id = R.id.fakeElevation;
      FrameLayout fakeElevation = ViewBindings.findChildViewById(rootView, id);
      if (fakeElevation == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.joiningSkeleton;
      // Found as a plain View because ChatSkeletonBinding, not this class, knows what that subtree
      // contains.
      View joiningSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (joiningSkeleton == null) {
        break missingId;
      }
      // Wraps the child in its own binding before the remaining lookups run. If
      // ChatSkeletonBinding.bind throws, the exception comes from there and not from the missingId
      // path below.
      ChatSkeletonBinding binding_joiningSkeleton = ChatSkeletonBinding.bind(joiningSkeleton);

      id = R.id.loadMoreProgress;
      ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.messageComposerContainer;
      FrameLayout messageComposerContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageComposerContainer == null) {
        break missingId;
      }

      id = R.id.profileLetter;
      AppCompatTextView profileLetter = ViewBindings.findChildViewById(rootView, id);
      if (profileLetter == null) {
        break missingId;
      }

      id = R.id.selectMessageTemplate;
      Button selectMessageTemplate = ViewBindings.findChildViewById(rootView, id);
      if (selectMessageTemplate == null) {
        break missingId;
      }

      id = R.id.sendEmail;
      FloatingActionButton sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.shopperAvatar;
      ImageView shopperAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shopperAvatar == null) {
        break missingId;
      }

      id = R.id.shopperName;
      AppCompatTextView shopperName = ViewBindings.findChildViewById(rootView, id);
      if (shopperName == null) {
        break missingId;
      }

      id = R.id.shopperNameContainer;
      LinearLayout shopperNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopperNameContainer == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      ChatStatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      AppCompatTextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.waitingOptInState;
      AppCompatTextView waitingOptInState = ViewBindings.findChildViewById(rootView, id);
      if (waitingOptInState == null) {
        break missingId;
      }

      id = R.id.whatsAppInactiveState;
      LinearLayout whatsAppInactiveState = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppInactiveState == null) {
        break missingId;
      }

      id = R.id.whatsAppInactiveText;
      AppCompatTextView whatsAppInactiveText = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppInactiveText == null) {
        break missingId;
      }

      id = R.id.whatsAppWaitingOptInState;
      AppCompatTextView whatsAppWaitingOptInState = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppWaitingOptInState == null) {
        break missingId;
      }

      // The cast requires the root of contact_chat to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after every child lookup has already succeeded.
      return new ContactChatBinding((ConstraintLayout) rootView, back, backIcon, blurView,
          contactAction, contactOverlay, contactReminder, contactSource, contactStates,
          conversationsAnimatedContainer, conversationsLayout, conversationsView,
          expandedShopperEventBg, fakeElevation, headerLayout, binding_joiningSkeleton,
          loadMoreProgress, menu, messageComposerContainer, profileLetter, selectMessageTemplate,
          sendEmail, shopperAvatar, shopperName, shopperNameContainer, statusAlert, unreadCount,
          waitingOptInState, whatsAppInactiveState, whatsAppInactiveText,
          whatsAppWaitingOptInState);
    }
    // Turns the failing id into its resource name in package:type/entry form, such as
    // "com.selvivo.hero:id/menu" when R.id.menu is absent. The message then says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches this line only through a break, so bind either returns a complete binding or
    // throws; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
