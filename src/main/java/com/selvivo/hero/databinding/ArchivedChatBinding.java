/*
 * Gives typed access to the archived_chat layout: a toolbar and header with shopperAvatar and
 * shopperName, the conversations list with its load-more progress bar, an inactive composer with
 * its text, a status alert, a blur view and several frame layouts. One child, joiningSkeleton, is
 * wrapped by bind in its own ChatSkeletonBinding rather than stored as a raw view. bind checks all
 * sixteen required children in alphabetical order of id name, throws naming the first that is
 * missing, and only then builds the binding. Both inflate overloads end in bind, and callers can
 * also bind a tree they inflated themselves.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.chats.chat.ConversationsRecyclerView;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.ChatStatusAlertLayout;

public final class ArchivedChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final ConstraintLayout conversationsAnimatedContainer;

  @NonNull
  public final ConversationsRecyclerView conversationsView;

  @NonNull
  public final FrameLayout fakeElevation;

  @NonNull
  public final FrameLayout fakeTopElevation;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout inactiveComposer;

  @NonNull
  public final AppCompatTextView inactiveComposerText;

  /**
   * Holds a binding rather than a View: it is built by ChatSkeletonBinding.bind from the view
   * found under the joiningSkeleton id, and that layout's views are reached through it.
   */
  @NonNull
  public final ChatSkeletonBinding joiningSkeleton;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final ImageView shopperAvatar;

  @NonNull
  public final FrameLayout shopperEvents;

  @NonNull
  public final AppCompatTextView shopperName;

  @NonNull
  public final ChatStatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView viaGoogleMessage;

  /**
   * Only stores references; all lookups and null checks happen in bind, its only caller in this
   * class.
   */
  private ArchivedChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundBlurView blurView,
      @NonNull ConstraintLayout conversationsAnimatedContainer,
      @NonNull ConversationsRecyclerView conversationsView, @NonNull FrameLayout fakeElevation,
      @NonNull FrameLayout fakeTopElevation, @NonNull ConstraintLayout header,
      @NonNull ConstraintLayout inactiveComposer, @NonNull AppCompatTextView inactiveComposerText,
      @NonNull ChatSkeletonBinding joiningSkeleton, @NonNull ProgressBar loadMoreProgress,
      @NonNull ImageView shopperAvatar, @NonNull FrameLayout shopperEvents,
      @NonNull AppCompatTextView shopperName, @NonNull ChatStatusAlertLayout statusAlert,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView viaGoogleMessage) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.conversationsAnimatedContainer = conversationsAnimatedContainer;
    this.conversationsView = conversationsView;
    this.fakeElevation = fakeElevation;
    this.fakeTopElevation = fakeTopElevation;
    this.header = header;
    this.inactiveComposer = inactiveComposer;
    this.inactiveComposerText = inactiveComposerText;
    this.joiningSkeleton = joiningSkeleton;
    this.loadMoreProgress = loadMoreProgress;
    this.shopperAvatar = shopperAvatar;
    this.shopperEvents = shopperEvents;
    this.shopperName = shopperName;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
    this.viaGoogleMessage = viaGoogleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout params; attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.archived_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its id.
    int id;
    missingId: {
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.conversationsAnimatedContainer;
      ConstraintLayout conversationsAnimatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationsAnimatedContainer == null) {
        break missingId;
      }

      id = R.id.conversationsView;
      // findChildViewById returns its result typed by this assignment, so a view of another class
      // under this id fails here with ClassCastException rather than yielding null.
      ConversationsRecyclerView conversationsView = ViewBindings.findChildViewById(rootView, id);
      if (conversationsView == null) {
        break missingId;
      }

      id = R.id.fakeElevation;
      FrameLayout fakeElevation = ViewBindings.findChildViewById(rootView, id);
      if (fakeElevation == null) {
        break missingId;
      }

      id = R.id.fakeTopElevation;
      FrameLayout fakeTopElevation = ViewBindings.findChildViewById(rootView, id);
      if (fakeTopElevation == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.inactiveComposer;
      ConstraintLayout inactiveComposer = ViewBindings.findChildViewById(rootView, id);
      if (inactiveComposer == null) {
        break missingId;
      }

      id = R.id.inactiveComposerText;
      AppCompatTextView inactiveComposerText = ViewBindings.findChildViewById(rootView, id);
      if (inactiveComposerText == null) {
        break missingId;
      }

      id = R.id.joiningSkeleton;
      // Fetched as a plain View and checked for null here; ChatSkeletonBinding.bind below then
      // wraps it.
      View joiningSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (joiningSkeleton == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if ChatSkeletonBinding.bind throws, this bind stops
      // before loadMoreProgress and the later ids are checked.
      ChatSkeletonBinding binding_joiningSkeleton = ChatSkeletonBinding.bind(joiningSkeleton);

      id = R.id.loadMoreProgress;
      ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.shopperAvatar;
      ImageView shopperAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shopperAvatar == null) {
        break missingId;
      }

      id = R.id.shopperEvents;
      FrameLayout shopperEvents = ViewBindings.findChildViewById(rootView, id);
      if (shopperEvents == null) {
        break missingId;
      }

      id = R.id.shopperName;
      AppCompatTextView shopperName = ViewBindings.findChildViewById(rootView, id);
      if (shopperName == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      ChatStatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viaGoogleMessage;
      AppCompatTextView viaGoogleMessage = ViewBindings.findChildViewById(rootView, id);
      if (viaGoogleMessage == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast throws ClassCastException if
      // the view handed to bind is not a ConstraintLayout.
      return new ArchivedChatBinding((ConstraintLayout) rootView, blurView,
          conversationsAnimatedContainer, conversationsView, fakeElevation, fakeTopElevation,
          header, inactiveComposer, inactiveComposerText, binding_joiningSkeleton, loadMoreProgress,
          shopperAvatar, shopperEvents, shopperName, statusAlert, toolbar, viaGoogleMessage);
    }
    // id names the failed lookup, and getResourceName gives it in package:type/entry form, so an
    // absent toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
