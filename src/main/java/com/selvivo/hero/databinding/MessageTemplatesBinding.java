/*
 * Collects the views of the message templates screen into one object: a blur view, the templates
 * RecyclerView, a progress bar, a select button inside a send container, a status alert and a
 * toolbar. inflate creates the layout and hands its root to bind; bind checks each required id
 * under the root and also exposes the root itself through the root field. A returned binding
 * always has every field set, because bind throws before construction if any lookup fails.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class MessageTemplatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final RecyclerView messageTemplates;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same ConstraintLayout that getRoot returns, taken from the cast root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button selectMessageTemplate;

  @NonNull
  public final LinearLayout sendContainer;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  private MessageTemplatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundBlurView blurView, @NonNull RecyclerView messageTemplates,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout root,
      @NonNull Button selectMessageTemplate, @NonNull LinearLayout sendContainer,
      @NonNull StatusAlertLayout statusAlert, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.messageTemplates = messageTemplates;
    this.progress = progress;
    this.root = root;
    this.selectMessageTemplate = selectMessageTemplate;
    this.sendContainer = sendContainer;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static MessageTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_templates, parent, false);
    // Runs only when attachToParent is true, which needs a non-null parent; inflate above was told
    // not to attach, so the view is added here once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException for the first absent id, in the order blurView,
   * messageTemplates, progress, selectMessageTemplate, sendContainer, statusAlert, toolbar.
   */
  @NonNull
  public static MessageTemplatesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.messageTemplates;
      RecyclerView messageTemplates = ViewBindings.findChildViewById(rootView, id);
      if (messageTemplates == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Cast only after the first three lookups succeed, so a root of the wrong type is noticed
      // here and throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.selectMessageTemplate;
      Button selectMessageTemplate = ViewBindings.findChildViewById(rootView, id);
      if (selectMessageTemplate == null) {
        break missingId;
      }

      id = R.id.sendContainer;
      LinearLayout sendContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendContainer == null) {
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

      return new MessageTemplatesBinding((ConstraintLayout) rootView, blurView, messageTemplates,
          progress, root, selectMessageTemplate, sendContainer, statusAlert, toolbar);
    }
    // id still holds the value from the lookup that failed, so the message names that view; a
    // layout lacking only toolbar, for example, reports toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
