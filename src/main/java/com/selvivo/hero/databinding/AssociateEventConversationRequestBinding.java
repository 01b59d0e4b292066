/*
 * Binds the views of the associate event conversation request layout to typed fields, so callers
 * reach them without repeated lookups. Callers get an instance either through inflate, which
 * creates the view tree from the layout resource and hands it to bind, or through bind on a tree
 * they already hold. bind resolves each child view by ID in a fixed order. It either returns a
 * fully populated instance or throws, naming the first ID it could not find. Every field is final
 * and set once in the private constructor, so a binding never changes the views it points to.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.CountdownButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AssociateEventConversationRequestBinding implements ViewBinding {
  /**
   * Same object as conversationRequestLayout, since bind casts rootView for both; kept separately
   * so getRoot can return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conversationRequestLayout;

  @NonNull
  public final AppCompatTextView conversationRequestSubtitle;

  @NonNull
  public final AppCompatTextView conversationRequestTitle;

  @NonNull
  public final ImageView incomingChatIcon;

  @NonNull
  public final TextView poolText;

  @NonNull
  public final LinearLayout poolView;

  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final CircleImageView profilePicture2;

  @NonNull
  public final CircleImageView profilePicture3;

  @NonNull
  public final CountdownButton timer;

  private AssociateEventConversationRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conversationRequestLayout,
      @NonNull AppCompatTextView conversationRequestSubtitle,
      @NonNull AppCompatTextView conversationRequestTitle, @NonNull ImageView incomingChatIcon,
      @NonNull TextView poolText, @NonNull LinearLayout poolView,
      @NonNull CircleImageView profilePicture, @NonNull CircleImageView profilePicture2,
      @NonNull CircleImageView profilePicture3, @NonNull CountdownButton timer) {
    this.rootView = rootView;
    this.conversationRequestLayout = conversationRequestLayout;
    this.conversationRequestSubtitle = conversationRequestSubtitle;
    this.conversationRequestTitle = conversationRequestTitle;
    this.incomingChatIcon = incomingChatIcon;
    this.poolText = poolText;
    this.poolView = poolView;
    this.profilePicture = profilePicture;
    this.profilePicture2 = profilePicture2;
    this.profilePicture3 = profilePicture3;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssociateEventConversationRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout parameters,
    // and the returned view is attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssociateEventConversationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // suited to parent without adding the view yet. Attaching below keeps the returned view the
    // layout root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.associate_event_conversation_request, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssociateEventConversationRequestBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the exception below. Only a run where every lookup succeeds reaches the
    // return.
    missingId: {
      // The root is itself the conversation request layout, so it is cast rather than looked up. A
      // root that is not a ConstraintLayout makes this throw ClassCastException before any child
      // is checked.
      ConstraintLayout conversationRequestLayout = (ConstraintLayout) rootView;

      id = R.id.conversationRequestSubtitle;
      // findChildViewById searches the children of rootView, and its result takes the variable's
      // declared type. A view with this ID but another class fails with ClassCastException rather
      // than returning null.
      AppCompatTextView conversationRequestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationRequestSubtitle == null) {
        break missingId;
      }

      id = R.id.conversationRequestTitle;
      AppCompatTextView conversationRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationRequestTitle == null) {
        break missingId;
      }

      id = R.id.incomingChatIcon;
      ImageView incomingChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (incomingChatIcon == null) {
        break missingId;
      }

      id = R.id.poolText;
      TextView poolText = ViewBindings.findChildViewById(rootView, id);
      if (poolText == null) {
        break missingId;
      }

      id = R.id.poolView;
      LinearLayout poolView = ViewBindings.findChildViewById(rootView, id);
      if (poolView == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profilePicture2;
      CircleImageView profilePicture2 = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture2 == null) {
        break missingId;
      }

      id = R.id.profilePicture3;
      CircleImageView profilePicture3 = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture3 == null) {
        break missingId;
      }

      id = R.id.timer;
      CountdownButton timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // rootView appears twice in effect: as the binding root and as conversationRequestLayout.
      return new AssociateEventConversationRequestBinding((ConstraintLayout) rootView,
          conversationRequestLayout, conversationRequestSubtitle, conversationRequestTitle,
          incomingChatIcon, poolText, poolView, profilePicture, profilePicture2, profilePicture3,
          timer);
    }
    // Example: if poolView is absent, id still equals R.id.poolView here, getResourceName turns it
    // into its package:type/name form, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
