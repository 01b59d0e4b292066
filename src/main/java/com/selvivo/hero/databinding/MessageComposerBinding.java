/*
 * Holds typed references to the views of the message composer layout, so callers reach them
 * without their own lookups. A binding is made either by inflate, which inflates
 * R.layout.message_composer and hands the new root to bind, or by calling bind directly on a root
 * inflated elsewhere. bind looks up each required child id in a fixed order and fails on the first
 * one absent, so every field of a returned binding is non-null. Fields are final and set once by
 * the private constructor, so the references stay the same for the life of the binding.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.chats.composer.InputIconHighlightView;

/**
 * Instances exist only through bind, since the constructor is private; each refers to one inflated
 * view tree.
 */
public final class MessageComposerBinding implements ViewBinding {
  /**
   * The view bind was given, kept as the ConstraintLayout it was cast to; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout calendarGuideline;

  @NonNull
  public final FrameLayout cameraGuideline;

  @NonNull
  public final ImageView collapseInput;

  @NonNull
  public final RecyclerView galleryView;

  @NonNull
  public final Group group;

  @NonNull
  public final InputIconHighlightView inputCalendar;

  @NonNull
  public final InputIconHighlightView inputCamera;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final InputIconHighlightView inputProduct;

  @NonNull
  public final InputIconHighlightView inputSavedReply;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ConstraintLayout messageMenu;

  @NonNull
  public final FrameLayout productGuideline;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so
   * root and getRoot() always give one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView send;

  @NonNull
  public final FloatingActionButton showGallery;

  private MessageComposerBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull FrameLayout calendarGuideline, @NonNull FrameLayout cameraGuideline,
      @NonNull ImageView collapseInput, @NonNull RecyclerView galleryView, @NonNull Group group,
      @NonNull InputIconHighlightView inputCalendar, @NonNull InputIconHighlightView inputCamera,
      @NonNull ConstraintLayout inputContainer, @NonNull InputIconHighlightView inputProduct,
      @NonNull InputIconHighlightView inputSavedReply, @NonNull EditText inputText,
      @NonNull ConstraintLayout messageMenu, @NonNull FrameLayout productGuideline,
      @NonNull ConstraintLayout root, @NonNull ImageView send,
      @NonNull FloatingActionButton showGallery) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.calendarGuideline = calendarGuideline;
    this.cameraGuideline = cameraGuideline;
    this.collapseInput = collapseInput;
    this.galleryView = galleryView;
    this.group = group;
    this.inputCalendar = inputCalendar;
    this.inputCamera = inputCamera;
    this.inputContainer = inputContainer;
    this.inputProduct = inputProduct;
    this.inputSavedReply = inputSavedReply;
    this.inputText = inputText;
    this.messageMenu = messageMenu;
    this.productGuideline = productGuideline;
    this.root = root;
    this.send = send;
    this.showGallery = showGallery;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static MessageComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so a non-null parent only supplies layout params and the
    // view is added by addView below; attachToParent true needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.message_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing required view, and ClassCastException if
   * rootView is not a ConstraintLayout; children are searched for under rootView with
   * ViewBindings.findChildViewById.
   */
  @NonNull
  public static MessageComposerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it holding the id just found missing; the
      // check order decides which id is reported, e.g. if barrier and send are both absent the
      // message names barrier.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.calendarGuideline;
      FrameLayout calendarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (calendarGuideline == null) {
        break missingId;
      }

      id = R.id.cameraGuideline;
      FrameLayout cameraGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cameraGuideline == null) {
        break missingId;
      }

      id = R.id.collapseInput;
      ImageView collapseInput = ViewBindings.findChildViewById(rootView, id);
      if (collapseInput == null) {
        break missingId;
      }

      id = R.id.galleryView;
      RecyclerView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.inputCalendar;
      InputIconHighlightView inputCalendar = ViewBindings.findChildViewById(rootView, id);
      if (inputCalendar == null) {
        break missingId;
      }

      id = R.id.inputCamera;
      InputIconHighlightView inputCamera = ViewBindings.findChildViewById(rootView, id);
      if (inputCamera == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.inputProduct;
      InputIconHighlightView inputProduct = ViewBindings.findChildViewById(rootView, id);
      if (inputProduct == null) {
        break missingId;
      }

      id = R.id.inputSavedReply;
      InputIconHighlightView inputSavedReply = ViewBindings.findChildViewById(rootView, id);
      if (inputSavedReply == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.messageMenu;
      ConstraintLayout messageMenu = ViewBindings.findChildViewById(rootView, id);
      if (messageMenu == null) {
        break missingId;
      }

      id = R.id.productGuideline;
      FrameLayout productGuideline = ViewBindings.findChildViewById(rootView, id);
      if (productGuideline == null) {
        break missingId;
      }

      // The root is not looked up by id; this cast runs only once the fourteen views above were
      // found, so a root of the wrong type fails here with ClassCastException instead of a
      // missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.showGallery;
      FloatingActionButton showGallery = ViewBindings.findChildViewById(rootView, id);
      if (showGallery == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is cast again for the
      // private rootView field.
      return new MessageComposerBinding((ConstraintLayout) rootView, barrier, calendarGuideline,
          cameraGuideline, collapseInput, galleryView, group, inputCalendar, inputCamera,
          inputContainer, inputProduct, inputSavedReply, inputText, messageMenu, productGuideline,
          root, send, showGallery);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
