/*
 * Binds the audio device dialog layout, a RecyclerView, a handle image, two buttons and a title
 * label under a ConstraintLayout root, to typed final fields. inflate creates the tree from the
 * layout resource and hands it to bind. bind resolves each of the five children by ID, then either
 * constructs the binding or throws, naming the first missing ID.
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

public final class AudioDeviceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView audioDevices;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * Reached only from bind, after all five lookups succeed.
   */
  private AudioDeviceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView audioDevices, @NonNull ImageView handleBar, @NonNull Button negative,
      @NonNull Button positive, @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.audioDevices = audioDevices;
    this.handleBar = handleBar;
    this.negative = negative;
    this.positive = positive;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not parent. parent only supplies
    // layout parameters here.
    View root = inflater.inflate(R.layout.audio_device_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioDeviceDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and lands on the exception, with id set to the
    // view that was not found.
    missingId: {
      id = R.id.audioDevices;
      // The result takes the variable's declared type, so a view with this ID but another class
      // fails with ClassCastException instead of a null check.
      RecyclerView audioDevices = ViewBindings.findChildViewById(rootView, id);
      if (audioDevices == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.negative;
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast, not searched for. It must be a ConstraintLayout or this throws
      // ClassCastException.
      return new AudioDeviceDialogBinding((ConstraintLayout) rootView, audioDevices, handleBar,
          negative, positive, titleLabel);
    }
    // Example: with titleLabel absent, id holds R.id.titleLabel and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
