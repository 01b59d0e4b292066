/*
 * Binds the chat_email_message layout and exposes twelve required children of a ConstraintLayout
 * root as typed final fields. Among them are three RecyclerViews, two nested ConstraintLayouts, a
 * Button and several text views. inflate builds the tree and hands it to bind, which looks up each
 * child by id in a fixed sequence. bind then either passes all of them to the private constructor
 * or throws naming the first missing id. Nothing here sets adapters, text or visibility; the
 * fields are plain references for callers to fill.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ChatEmailMessageBinding implements ViewBinding {
  /**
   * The layout root handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found under the root. Its own children, such as viewAllAttachments,
   * are found by searching the whole root, not this container.
   */
  @NonNull
  public final ConstraintLayout attachmentsContainer;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  /**
   * One of three RecyclerView references, along with media and products; no adapter or layout
   * manager is attached to them here.
   */
  @NonNull
  public final RecyclerView invites;

  @NonNull
  public final RecyclerView media;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final AppCompatTextView profileLetter;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView timeAgo;

  @NonNull
  public final Button viewAllAttachments;

  private ChatEmailMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attachmentsContainer, @NonNull ImageView avatar,
      @NonNull ConstraintLayout avatarContainer, @NonNull RecyclerView invites,
      @NonNull RecyclerView media, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView name, @NonNull RecyclerView products,
      @NonNull AppCompatTextView profileLetter, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView timeAgo, @NonNull Button viewAllAttachments) {
    this.rootView = rootView;
    this.attachmentsContainer = attachmentsContainer;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.invites = invites;
    this.media = media;
    this.messageText = messageText;
    this.name = name;
    this.products = products;
    this.profileLetter = profileLetter;
    this.status = status;
    this.timeAgo = timeAgo;
    this.viewAllAttachments = viewAllAttachments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmailMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, so
    // sizing falls to whatever container later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmailMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root rather than
    // parent, while parent still supplies layout params. Attachment is then done by addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.chat_email_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmailMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The ids are tried in the order below, which follows the ids alphabetically. For example, if
    // both media and timeAgo are absent, the exception names media, because the block is left at
    // its first failed lookup.
    missingId: {
      id = R.id.attachmentsContainer;
      ConstraintLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.invites;
      RecyclerView invites = ViewBindings.findChildViewById(rootView, id);
      if (invites == null) {
        break missingId;
      }

      id = R.id.media;
      RecyclerView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.profileLetter;
      AppCompatTextView profileLetter = ViewBindings.findChildViewById(rootView, id);
      if (profileLetter == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      AppCompatTextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      id = R.id.viewAllAttachments;
      // findChildViewById is generic, so the assignment casts to Button; a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      Button viewAllAttachments = ViewBindings.findChildViewById(rootView, id);
      if (viewAllAttachments == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // ConstraintLayout is reported only when no child is missing.
      return new ChatEmailMessageBinding((ConstraintLayout) rootView, attachmentsContainer, avatar,
          avatarContainer, invites, media, messageText, name, products, profileLetter, status,
          timeAgo, viewAllAttachments);
    }
    // id still holds the lookup that failed; getResourceName turns it into the package:type/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
