/*
 * Binds one saved-reply row from saved_reply_item: a card and an inner container, title and
 * response text, an edit label, checkbox and bin images, and a background frame. bind resolves
 * eight children by id under the root and builds the holder only when all of them are present.
 * Otherwise it throws, naming the first gap. The two-argument inflate lets a caller pass a parent
 * for layout params while leaving attachment off.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class SavedReplyItemBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the row; savedReplyContainer is a separate ConstraintLayout found
   * beneath it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView bin;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final AppCompatTextView edit;

  @NonNull
  public final AppCompatTextView response;

  @NonNull
  public final ConstraintLayout savedReplyContainer;

  @NonNull
  public final CardView savedReplyLayout;

  @NonNull
  public final AppCompatTextView title;

  private SavedReplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout background, @NonNull ImageView bin, @NonNull ImageView checkbox,
      @NonNull AppCompatTextView edit, @NonNull AppCompatTextView response,
      @NonNull ConstraintLayout savedReplyContainer, @NonNull CardView savedReplyLayout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.bin = bin;
    this.checkbox = checkbox;
    this.edit = edit;
    this.response = response;
    this.savedReplyContainer = savedReplyContainer;
    this.savedReplyLayout = savedReplyLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout attributes until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes the addView call below throw; true with a real
    // parent adds the row right away.
    View root = inflater.inflate(R.layout.saved_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedReplyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup so that after a break it names the failing view. With
    // background present but bin absent, the message names bin and the remaining six ids are not
    // searched.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bin;
      ImageView bin = ViewBindings.findChildViewById(rootView, id);
      if (bin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.response;
      AppCompatTextView response = ViewBindings.findChildViewById(rootView, id);
      if (response == null) {
        break missingId;
      }

      id = R.id.savedReplyContainer;
      ConstraintLayout savedReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (savedReplyContainer == null) {
        break missingId;
      }

      id = R.id.savedReplyLayout;
      CardView savedReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedReplyLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast is unchecked; binding a root of a different type throws ClassCastException.
      return new SavedReplyItemBinding((ConstraintLayout) rootView, background, bin, checkbox, edit,
          response, savedReplyContainer, savedReplyLayout, title);
    }
    // Only the break path gets here; getResourceName turns the int into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
