/*
 * Wraps the shoppable_stories_metrics_layout layout, exposing the review status views (bar,
 * button, icon, message), a metricsInfo container, views and sales text, and an onlyYouCanSee
 * text. bind resolves the eight ids in a fixed order and only then casts the root, so a returned
 * binding is complete. ShoppableStoryBinding in this document reaches it through the root of an
 * included layout, so that root must itself be a ConstraintLayout containing all eight ids.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * Binding for the metrics part of a story: review status, views and sales.
 */
public final class ShoppableStoriesMetricsLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only via getRoot; bind casts the root view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout metricsInfo;

  @NonNull
  public final AppCompatTextView onlyYouCanSee;

  @NonNull
  public final View reviewStatusBar;

  /**
   * A ConstraintLayout child distinct from the root of the same type; don't confuse it with what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout reviewStatusButton;

  @NonNull
  public final ImageView reviewStatusIcon;

  @NonNull
  public final AppCompatTextView reviewStatusMessage;

  /**
   * salesMetric and viewsMetric are plain text views; the binding holds no numbers, so any
   * formatting happens wherever text is set on them.
   */
  @NonNull
  public final AppCompatTextView salesMetric;

  @NonNull
  public final AppCompatTextView viewsMetric;

  /**
   * Private, called only from bind after all eight lookups succeed.
   */
  private ShoppableStoriesMetricsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout metricsInfo, @NonNull AppCompatTextView onlyYouCanSee,
      @NonNull View reviewStatusBar, @NonNull ConstraintLayout reviewStatusButton,
      @NonNull ImageView reviewStatusIcon, @NonNull AppCompatTextView reviewStatusMessage,
      @NonNull AppCompatTextView salesMetric, @NonNull AppCompatTextView viewsMetric) {
    this.rootView = rootView;
    this.metricsInfo = metricsInfo;
    this.onlyYouCanSee = onlyYouCanSee;
    this.reviewStatusBar = reviewStatusBar;
    this.reviewStatusButton = reviewStatusButton;
    this.reviewStatusIcon = reviewStatusIcon;
    this.reviewStatusMessage = reviewStatusMessage;
    this.salesMetric = salesMetric;
    this.viewsMetric = viewsMetric;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoriesMetricsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no container layout params and no addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoriesMetricsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.shoppable_stories_metrics_layout, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoriesMetricsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // metricsInfo is checked first, so if it and others are missing the error names metricsInfo.
      id = R.id.metricsInfo;
      LinearLayout metricsInfo = ViewBindings.findChildViewById(rootView, id);
      if (metricsInfo == null) {
        break missingId;
      }

      id = R.id.onlyYouCanSee;
      AppCompatTextView onlyYouCanSee = ViewBindings.findChildViewById(rootView, id);
      if (onlyYouCanSee == null) {
        break missingId;
      }

      id = R.id.reviewStatusBar;
      View reviewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusBar == null) {
        break missingId;
      }

      id = R.id.reviewStatusButton;
      ConstraintLayout reviewStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusButton == null) {
        break missingId;
      }

      id = R.id.reviewStatusIcon;
      ImageView reviewStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusIcon == null) {
        break missingId;
      }

      id = R.id.reviewStatusMessage;
      AppCompatTextView reviewStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusMessage == null) {
        break missingId;
      }

      id = R.id.salesMetric;
      AppCompatTextView salesMetric = ViewBindings.findChildViewById(rootView, id);
      if (salesMetric == null) {
        break missingId;
      }

      id = R.id.viewsMetric;
      AppCompatTextView viewsMetric = ViewBindings.findChildViewById(rootView, id);
      if (viewsMetric == null) {
        break missingId;
      }

      // The root cast happens only here; a root of another type throws ClassCastException even
      // though every child was found.
      return new ShoppableStoriesMetricsLayoutBinding((ConstraintLayout) rootView, metricsInfo,
          onlyYouCanSee, reviewStatusBar, reviewStatusButton, reviewStatusIcon, reviewStatusMessage,
          salesMetric, viewsMetric);
    }
    // For example, with everything up to reviewStatusMessage found and salesMetric absent, id
    // equals R.id.salesMetric when the break leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
