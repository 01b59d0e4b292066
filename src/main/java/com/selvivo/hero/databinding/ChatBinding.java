/*
 * Collects the chat screen's views into typed fields. inflate creates the view tree unattached and
 * hands its root to bind. bind checks each id under the root in a fixed order and binds the header
 * and joining-skeleton includes through their own binding classes. Only then does it call the
 * private constructor. The first id it cannot find ends bind with an exception, so a caller gets
 * either a full binding or none.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.chats.chat.ConversationsRecyclerView;
import com.selvivo.hero.ui.chats.composer.SmartResponseChooserView;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

/**
 * Binding of R.layout.chat (ChatActivity). Built only through bind, so every field is non-null.
 */
public final class ChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final FrameLayout conversationsAnimatedContainer;

  @NonNull
  public final ConversationsRecyclerView conversationsView;

  /**
   * Binding of the included header layout rather than a view.
   */
  @NonNull
  public final ChatHeaderBinding header;

  /**
   * Binding of the included joiningSkeleton layout.
   */
  @NonNull
  public final ChatSkeletonBinding joiningSkeleton;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final FrameLayout messageComposerContainer;

  @NonNull
  public final SmartResponseChooserView smartResponseChooser;

  @NonNull
  public final StatusAlertLayout statusAlert;

  private ChatBinding(@NonNull LinearLayout rootView, @NonNull BackgroundBlurView blurView,
      @NonNull FrameLayout conversationsAnimatedContainer,
      @NonNull ConversationsRecyclerView conversationsView, @NonNull ChatHeaderBinding header,
      @NonNull ChatSkeletonBinding joiningSkeleton, @NonNull ProgressBar loadMoreProgress,
      @NonNull FrameLayout messageComposerContainer,
      @NonNull SmartResponseChooserView smartResponseChooser,
      @NonNull StatusAlertLayout statusAlert) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.conversationsAnimatedContainer = conversationsAnimatedContainer;
    this.conversationsView = conversationsView;
    this.header = header;
    this.joiningSkeleton = joiningSkeleton;
    this.loadMoreProgress = loadMoreProgress;
    this.messageComposerContainer = messageComposerContainer;
    this.smartResponseChooser = smartResponseChooser;
    this.statusAlert = statusAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here so inflate returns the layout's own root, which bind casts; the
    // view is added to the parent below only when asked.
    View root = inflater.inflate(R.layout.chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id the view tree lacks.
   */
  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // id is set before the label block so the first lookup can use it. Each later step updates id
    // before searching, leaving it on the failed id after a break.
    int id = R.id.blurView;
    missingId: {
      // The result is cast to BackgroundBlurView on assignment, so a view of another class under
      // this id throws ClassCastException rather than counting as missing.
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) break missingId;
      id = R.id.conversationsAnimatedContainer;
      FrameLayout conversationsAnimatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationsAnimatedContainer == null) break missingId;
      id = R.id.conversationsView;
      ConversationsRecyclerView conversationsView = ViewBindings.findChildViewById(rootView, id);
      if (conversationsView == null) break missingId;
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) break missingId;
      // The header include is found by its include id as a plain View and then bound by
      // ChatHeaderBinding.
      ChatHeaderBinding headerBinding = ChatHeaderBinding.bind(header);
      id = R.id.joiningSkeleton;
      View joiningSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (joiningSkeleton == null) break missingId;
      // Same pattern for the skeleton include, which is bound by ChatSkeletonBinding.
      ChatSkeletonBinding joiningSkeletonBinding = ChatSkeletonBinding.bind(joiningSkeleton);
      id = R.id.loadMoreProgress;
      ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) break missingId;
      id = R.id.messageComposerContainer;
      FrameLayout messageComposerContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageComposerContainer == null) break missingId;
      id = R.id.smartResponseChooser;
      SmartResponseChooserView smartResponseChooser = ViewBindings.findChildViewById(rootView, id);
      if (smartResponseChooser == null) break missingId;
      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) break missingId;
      // Reached only when all nine lookups succeeded; the root is cast to LinearLayout, so another
      // root type throws ClassCastException.
      return new ChatBinding((LinearLayout) rootView, blurView, conversationsAnimatedContainer,
          conversationsView, headerBinding, joiningSkeletonBinding, loadMoreProgress,
          messageComposerContainer, smartResponseChooser, statusAlert);
    }
    // getResourceName renders the failed id in package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
