/*
 * Holds typed references to the camera layout's views, created by inflate or bind. bind checks
 * each required id under the root in constructor order and only then calls the private
 * constructor. If an id is missing, it throws with the resource name of the first id it cannot
 * find. No state is shared beyond these final fields, which are fixed once bind returns.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.otaliastudios.cameraview.CameraView;
import com.selvivo.hero.ui.library.views.CameraButton;
import com.selvivo.hero.ui.library.views.VideoButton;

import com.selvivo.hero.R;

/**
 * Binding for the camera screen: preview, mode pager and the capture controls.
 */
public final class CameraBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraButton cameraButton;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final ViewPager modePager;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View pictureCropBorder;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView recordingTime;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoButton videoButton;

  private CameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraButton cameraButton,
      @NonNull CameraView cameraView, @NonNull ImageView flash, @NonNull ViewPager modePager,
      @NonNull View pictureCropBorder, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView recordingTime, @NonNull ImageView switchCamera,
      @NonNull Toolbar toolbar, @NonNull VideoButton videoButton) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.cameraView = cameraView;
    this.flash = flash;
    this.modePager = modePager;
    this.pictureCropBorder = pictureCropBorder;
    this.progress = progress;
    this.recordingTime = recordingTime;
    this.switchCamera = switchCamera;
    this.toolbar = toolbar;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.camera, parent, false);
    if (attachToParent) {
      // Added by hand after inflating, as the last child of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id on the view that was missing.
      id = R.id.cameraButton;
      // The generic result is cast to CameraButton on assignment, so a view of another class under
      // this id throws ClassCastException rather than being reported as missing. The same holds
      // for every typed lookup below.
      CameraButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.modePager;
      ViewPager modePager = ViewBindings.findChildViewById(rootView, id);
      if (modePager == null) {
        break missingId;
      }

      id = R.id.pictureCropBorder;
      View pictureCropBorder = ViewBindings.findChildViewById(rootView, id);
      if (pictureCropBorder == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recordingTime;
      AppCompatTextView recordingTime = ViewBindings.findChildViewById(rootView, id);
      if (recordingTime == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoButton;
      VideoButton videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new CameraBinding((ConstraintLayout) rootView, cameraButton, cameraView, flash,
          modePager, pictureCropBorder, progress, recordingTime, switchCamera, toolbar,
          videoButton);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
