/*
 * Binds the audio device selection item layout, a checkbox image and a name label under a
 * ConstraintLayout root, to final fields. inflate creates the tree and passes it to bind. bind
 * resolves both children by ID, checkbox first, and throws naming the first one it cannot find.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class AudioDeviceSelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private AudioDeviceSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkbox, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioDeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioDeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view remains the item root for bind, while parent
    // still shapes its layout parameters. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.audio_device_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioDeviceSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of any other class throws ClassCastException.
      return new AudioDeviceSelectionItemBinding((ConstraintLayout) rootView, checkbox, name);
    }
    // If both children are missing, only checkbox is named, since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
