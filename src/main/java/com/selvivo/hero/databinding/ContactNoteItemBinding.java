/*
 * Exposes the five children of the contact_note_item layout as final fields: a background frame, a
 * bin image, two text views and a nested ConstraintLayout. The inflate overloads create the tree
 * and delegate to bind. bind walks the ids in a set order and builds the binding around the root
 * only once all five resolve.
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

public final class ContactNoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView bin;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView note;

  /**
   * Found among the root's descendants, so it is a separate ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout noteLayout;

  private ContactNoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout background, @NonNull ImageView bin,
      @NonNull AppCompatTextView dateTextView, @NonNull AppCompatTextView note,
      @NonNull ConstraintLayout noteLayout) {
    this.rootView = rootView;
    this.background = background;
    this.bin = bin;
    this.dateTextView = dateTextView;
    this.note = note;
    this.noteLayout = noteLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here. Attaching happens below and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ViewGroup for any lookup to succeed, and a ConstraintLayout for the final
   * cast.
   */
  @NonNull
  public static ContactNoteItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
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

      id = R.id.dateTextView;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      ConstraintLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null.
      return new ContactNoteItemBinding((ConstraintLayout) rootView, background, bin, dateTextView,
          note, noteLayout);
    }
    // Example: with note and noteLayout both absent, the break occurs at note, so only note is
    // named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
