/*
 * Binds the capture screen layout to typed fields. inflate loads the shoppable_stories_capture
 * layout and hands its root to bind, which looks up all 25 child views by id and passes them, with
 * the root cast to ConstraintLayout, to the private constructor. The lookups run in a fixed order
 * and stop at the first id that is not found, which ends in a NullPointerException naming that
 * resource rather than a partly filled binding. Every field is final and set once, so an instance
 * exists only when all views were found.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.otaliastudios.cameraview.CameraView;
import com.selvivo.hero.R;

/**
 * Holds one reference per view of the capture layout; none is reassigned after construction, so
 * the same view objects stay bound for the life of the instance.
 */
public final class ShoppableStoriesCaptureBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract with the
   * narrower ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final AppCompatTextView countdown;

  @NonNull
  public final ImageView ellipseRecord;

  @NonNull
  public final View footerGradientView;

  @NonNull
  public final ImageView information;

  @NonNull
  public final ImageView productSafeArea;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final ImageView record;

  @NonNull
  public final ImageView recordAnim;

  @NonNull
  public final ConstraintLayout recordButton;

  @NonNull
  public final LottieAnimationView recordingCircleAnimation;

  /**
   * A TextSwitcher rather than a plain text view, so text changes go through the switcher's
   * setText or setCurrentText on its child views.
   */
  @NonNull
  public final TextSwitcher recordingLimit;

  @NonNull
  public final LinearLayout recordingLimitContainer;

  @NonNull
  public final AppCompatTextView recordingLimitMessage;

  @NonNull
  public final LottieAnimationView recordingProgress;

  @NonNull
  public final AppCompatTextView recordingTime;

  @NonNull
  public final View scrim;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarGradient;

  @NonNull
  public final CardView uploadButton;

  @NonNull
  public final ConstraintLayout uploadContainer;

  @NonNull
  public final ImageView uploadImage;

  /**
   * Private so instances come only from bind, which has already checked each view for null; the
   * NonNull annotations document that rule but do not check it at run time.
   */
  private ShoppableStoriesCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull ImageView close,
      @NonNull ConstraintLayout controlsContainer, @NonNull AppCompatTextView countdown,
      @NonNull ImageView ellipseRecord, @NonNull View footerGradientView,
      @NonNull ImageView information, @NonNull ImageView productSafeArea,
      @NonNull ProgressBar progressSpinner, @NonNull ImageView record,
      @NonNull ImageView recordAnim, @NonNull ConstraintLayout recordButton,
      @NonNull LottieAnimationView recordingCircleAnimation, @NonNull TextSwitcher recordingLimit,
      @NonNull LinearLayout recordingLimitContainer,
      @NonNull AppCompatTextView recordingLimitMessage,
      @NonNull LottieAnimationView recordingProgress, @NonNull AppCompatTextView recordingTime,
      @NonNull View scrim, @NonNull ImageView switchCamera, @NonNull Toolbar toolbar,
      @NonNull View toolbarGradient, @NonNull CardView uploadButton,
      @NonNull ConstraintLayout uploadContainer, @NonNull ImageView uploadImage) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.close = close;
    this.controlsContainer = controlsContainer;
    this.countdown = countdown;
    this.ellipseRecord = ellipseRecord;
    this.footerGradientView = footerGradientView;
    this.information = information;
    this.productSafeArea = productSafeArea;
    this.progressSpinner = progressSpinner;
    this.record = record;
    this.recordAnim = recordAnim;
    this.recordButton = recordButton;
    this.recordingCircleAnimation = recordingCircleAnimation;
    this.recordingLimit = recordingLimit;
    this.recordingLimitContainer = recordingLimitContainer;
    this.recordingLimitMessage = recordingLimitMessage;
    this.recordingProgress = recordingProgress;
    this.recordingTime = recordingTime;
    this.scrim = scrim;
    this.switchCamera = switchCamera;
    this.toolbar = toolbar;
    this.toolbarGradient = toolbarGradient;
    this.uploadButton = uploadButton;
    this.uploadContainer = uploadContainer;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ShoppableStoriesCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's layout_ attributes against a
    // container, and the view stays detached until the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoriesCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so LayoutInflater uses parent only to
    // build layout params and returns the inflated root itself. With true it would return parent,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.shoppable_stories_capture, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view whose own type is ConstraintLayout and whose subtree holds all 25 ids. For
   * example, a layout without R.id.close passes the cameraView check, then stops and reports
   * close.
   */
  @NonNull
  public static ShoppableStoriesCaptureBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labelled block to the error path below, and only a run
    // in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.countdown;
      AppCompatTextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.ellipseRecord;
      ImageView ellipseRecord = ViewBindings.findChildViewById(rootView, id);
      if (ellipseRecord == null) {
        break missingId;
      }

      id = R.id.footerGradientView;
      View footerGradientView = ViewBindings.findChildViewById(rootView, id);
      if (footerGradientView == null) {
        break missingId;
      }

      id = R.id.information;
      ImageView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.productSafeArea;
      ImageView productSafeArea = ViewBindings.findChildViewById(rootView, id);
      if (productSafeArea == null) {
        break missingId;
      }

      id = R.id.progressSpinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.recordAnim;
      ImageView recordAnim = ViewBindings.findChildViewById(rootView, id);
      if (recordAnim == null) {
        break missingId;
      }

      id = R.id.recordButton;
      ConstraintLayout recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recordingCircleAnimation;
      LottieAnimationView recordingCircleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (recordingCircleAnimation == null) {
        break missingId;
      }

      id = R.id.recordingLimit;
      TextSwitcher recordingLimit = ViewBindings.findChildViewById(rootView, id);
      if (recordingLimit == null) {
        break missingId;
      }

      id = R.id.recordingLimitContainer;
      LinearLayout recordingLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordingLimitContainer == null) {
        break missingId;
      }

      id = R.id.recordingLimitMessage;
      AppCompatTextView recordingLimitMessage = ViewBindings.findChildViewById(rootView, id);
      if (recordingLimitMessage == null) {
        break missingId;
      }

      id = R.id.recordingProgress;
      LottieAnimationView recordingProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordingProgress == null) {
        break missingId;
      }

      id = R.id.recordingTime;
      AppCompatTextView recordingTime = ViewBindings.findChildViewById(rootView, id);
      if (recordingTime == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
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

      id = R.id.toolbarGradient;
      View toolbarGradient = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGradient == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      CardView uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.uploadContainer;
      ConstraintLayout uploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadContainer == null) {
        break missingId;
      }

      id = R.id.uploadImage;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of another type therefore
      // fails with a ClassCastException, not the missing-view error.
      return new ShoppableStoriesCaptureBinding((ConstraintLayout) rootView, cameraView, close,
          controlsContainer, countdown, ellipseRecord, footerGradientView, information,
          productSafeArea, progressSpinner, record, recordAnim, recordButton,
          recordingCircleAnimation, recordingLimit, recordingLimitContainer, recordingLimitMessage,
          recordingProgress, recordingTime, scrim, switchCamera, toolbar, toolbarGradient,
          uploadButton, uploadContainer, uploadImage);
    }
    // id still holds the last id tried, which is the one that returned null; getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that wants to recover from a mismatched
    // layout must catch that type; no binding is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
