/*
 * Inflates or wraps the incoming_practice_chat layout and holds typed references to fourteen child
 * views, among them two ConstraintLayout groups, five text views, three buttons and a FrameLayout.
 * The inflate overloads hand the new root to bind, which resolves the children by id one after
 * another and stops at the first null. The private constructor then stores every reference in a
 * final field. A caller therefore gets either a complete binding or a NullPointerException naming
 * one id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.CountdownButton;

public final class IncomingPracticeChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a widget of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final AppCompatTextView chatMissed;

  @NonNull
  public final AppCompatTextView conversationRequestSubtitle;

  @NonNull
  public final AppCompatTextView conversationRequestTitle;

  @NonNull
  public final ImageView icon;

  /**
   * incomingConversationLayout and missedLayout are child groups found by id, unlike the root.
   * Each must be a ConstraintLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout incomingConversationLayout;

  @NonNull
  public final ConstraintLayout missedLayout;

  @NonNull
  public final AppCompatTextView missedSubtitle;

  @NonNull
  public final AppCompatTextView missedTitle;

  @NonNull
  public final Button next;

  /**
   * The view under the timer id must be a CountdownButton from the ui.library.views package for
   * bind to succeed.
   */
  @NonNull
  public final CountdownButton timer;

  /**
   * This FrameLayout is found by id like the others and is required just as strictly.
   */
  @NonNull
  public final FrameLayout timerTooltipGuide;

  private IncomingPracticeChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ImageView backgroundImage, @NonNull ImageButton cancel,
      @NonNull AppCompatTextView chatMissed, @NonNull AppCompatTextView conversationRequestSubtitle,
      @NonNull AppCompatTextView conversationRequestTitle, @NonNull ImageView icon,
      @NonNull ConstraintLayout incomingConversationLayout,
      @NonNull ConstraintLayout missedLayout, @NonNull AppCompatTextView missedSubtitle,
      @NonNull AppCompatTextView missedTitle, @NonNull Button next,
      @NonNull CountdownButton timer, @NonNull FrameLayout timerTooltipGuide) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundImage = backgroundImage;
    this.cancel = cancel;
    this.chatMissed = chatMissed;
    this.conversationRequestSubtitle = conversationRequestSubtitle;
    this.conversationRequestTitle = conversationRequestTitle;
    this.icon = icon;
    this.incomingConversationLayout = incomingConversationLayout;
    this.missedLayout = missedLayout;
    this.missedSubtitle = missedSubtitle;
    this.missedTitle = missedTitle;
    this.next = next;
    this.timer = timer;
    this.timerTooltipGuide = timerTooltipGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingPracticeChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attachment, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingPracticeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false, so layout params come from parent. The addView below
    // runs only on request and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.incoming_practice_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingPracticeChatBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id naming that view.
    int id;
    missingId: {
      // The fourteen lookups run in declaration order, background first and timerTooltipGuide
      // last. Each step assigns id before searching, so a break leaves id pointing at the view
      // that failed.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.chatMissed;
      AppCompatTextView chatMissed = ViewBindings.findChildViewById(rootView, id);
      if (chatMissed == null) {
        break missingId;
      }

      id = R.id.conversationRequestSubtitle;
      AppCompatTextView conversationRequestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationRequestSubtitle == null) {
        break missingId;
      }

      id = R.id.conversationRequestTitle;
      AppCompatTextView conversationRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationRequestTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.incomingConversationLayout;
      // A ConstraintLayout found here is a child, distinct from the root that is cast and passed
      // as the first constructor argument.
      ConstraintLayout incomingConversationLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingConversationLayout == null) {
        break missingId;
      }

      id = R.id.missedLayout;
      ConstraintLayout missedLayout = ViewBindings.findChildViewById(rootView, id);
      if (missedLayout == null) {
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

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.timer;
      // timer is looked up after next, so if both are absent, next is the one reported.
      CountdownButton timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timerTooltipGuide;
      FrameLayout timerTooltipGuide = ViewBindings.findChildViewById(rootView, id);
      if (timerTooltipGuide == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups. A root of another type therefore raises
      // ClassCastException instead of a missing-view error.
      return new IncomingPracticeChatBinding((ConstraintLayout) rootView, background,
          backgroundImage, cancel, chatMissed, conversationRequestSubtitle,
          conversationRequestTitle, icon, incomingConversationLayout, missedLayout, missedSubtitle,
          missedTitle, next, timer, timerTooltipGuide);
    }
    // getResourceName yields a name like "com.selvivo.hero:id/timer" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
