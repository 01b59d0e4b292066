/*
 * Binds the edit response screen to typed fields: a ConstraintLayout holding a text input, a
 * characters-left label, a done image, a blur view, a status alert and a toolbar. The inflate
 * overloads inflate the layout and pass it to bind, which looks up all six children in a fixed
 * order and constructs the binding only when every one is found. When a child is missing, bind
 * throws a NullPointerException with the resource name of the first missing ID, so every field of
 * a returned binding is non-null.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class EditResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final AppCompatTextView charactersLeft;

  @NonNull
  public final ImageView done;

  @NonNull
  public final EditText responseInput;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  private EditResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundBlurView blurView, @NonNull AppCompatTextView charactersLeft,
      @NonNull ImageView done, @NonNull EditText responseInput,
      @NonNull StatusAlertLayout statusAlert, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.charactersLeft = charactersLeft;
    this.done = done;
    this.responseInput = responseInput;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the result carries no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs as its
    // search root; the optional attach happens afterwards.
    View root = inflater.inflate(R.layout.edit_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditResponseBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups run blurView, charactersLeft, done, responseInput, statusAlert, toolbar; if done and
    // toolbar are both absent, the break happens at done and the message names done.
    missingId: {
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.charactersLeft;
      AppCompatTextView charactersLeft = ViewBindings.findChildViewById(rootView, id);
      if (charactersLeft == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.responseInput;
      // Declared as EditText, so any EditText subclass placed under this ID in the layout binds,
      // while an unrelated view class throws ClassCastException on assignment.
      EditText responseInput = ViewBindings.findChildViewById(rootView, id);
      if (responseInput == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passing a root that is not a ConstraintLayout throws ClassCastException here, after all
      // child lookups have already succeeded.
      return new EditResponseBinding((ConstraintLayout) rootView, blurView, charactersLeft, done,
          responseInput, statusAlert, toolbar);
    }
    // getResourceName builds the full package:type/name form of the ID so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
