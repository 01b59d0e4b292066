/*
 * Binds the incoming transfer request layout: a background container and image, close and decline
 * controls, a progress bar, and three included sections. bind looks each child up in a fixed
 * order. For each included section it wraps the found view in its own binding before moving on, so
 * a failure in any nested bind stops the whole binding. The inflate overloads only create the view
 * tree and optionally attach it; all checking happens in bind.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * Binding for the incoming transfer request screen. The request, ended and claimed parts are
 * included layouts with bindings of their own.
 */
public final class IncomingTransferRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * This field and the ended and request-content fields are nested bindings, not views; each wraps
   * the included layout found under its id.
   */
  @NonNull
  public final IncomingTransferRequestClaimedBinding claimedContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button decline;

  @NonNull
  public final ProgressBar declineProgress;

  @NonNull
  public final IncomingTransferRequestEndedBinding endedContainer;

  @NonNull
  public final IncomingTransferRequestContentBinding incomingRequestContainer;

  private IncomingTransferRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ImageView backgroundImage,
      @NonNull IncomingTransferRequestClaimedBinding claimedContainer, @NonNull ImageView close,
      @NonNull Button decline, @NonNull ProgressBar declineProgress,
      @NonNull IncomingTransferRequestEndedBinding endedContainer,
      @NonNull IncomingTransferRequestContentBinding incomingRequestContainer) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundImage = backgroundImage;
    this.claimedContainer = claimedContainer;
    this.close = close;
    this.decline = decline;
    this.declineProgress = declineProgress;
    this.endedContainer = endedContainer;
    this.incomingRequestContainer = incomingRequestContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingTransferRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingTransferRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.incoming_transfer_request, parent, false);
    // Attaching happens only after inflation, and only when asked; a true flag with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingTransferRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Found as a plain View; its typed children are resolved by the nested bind on the next
      // step.
      id = R.id.claimedContainer;
      View claimedContainer = ViewBindings.findChildViewById(rootView, id);
      if (claimedContainer == null) {
        break missingId;
      }
      // Runs before close is looked up, so if this nested bind throws, that exception is reported
      // instead of any later missing id in this layout.
      IncomingTransferRequestClaimedBinding binding_claimedContainer = IncomingTransferRequestClaimedBinding.bind(claimedContainer);

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.decline;
      Button decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.declineProgress;
      ProgressBar declineProgress = ViewBindings.findChildViewById(rootView, id);
      if (declineProgress == null) {
        break missingId;
      }

      id = R.id.endedContainer;
      View endedContainer = ViewBindings.findChildViewById(rootView, id);
      if (endedContainer == null) {
        break missingId;
      }
      IncomingTransferRequestEndedBinding binding_endedContainer = IncomingTransferRequestEndedBinding.bind(endedContainer);

      id = R.id.incomingRequestContainer;
      View incomingRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (incomingRequestContainer == null) {
        break missingId;
      }
      // Last of the nested bindings; once it succeeds, every required view has been found and only
      // the root cast remains.
      IncomingTransferRequestContentBinding binding_incomingRequestContainer = IncomingTransferRequestContentBinding.bind(incomingRequestContainer);

      // Throws ClassCastException if the root is not a ConstraintLayout; background is a different
      // ConstraintLayout below the root.
      return new IncomingTransferRequestBinding((ConstraintLayout) rootView, background,
          backgroundImage, binding_claimedContainer, close, decline, declineProgress,
          binding_endedContainer, binding_incomingRequestContainer);
    }
    // For example, with decline absent the walk stops after close, id is R.id.decline, and the
    // exception message names decline in package:id/decline form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
