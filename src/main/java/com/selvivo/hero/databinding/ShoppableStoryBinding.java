/*
 * Wraps the shoppable_story layout: a pager, a stories progress view, two tagged products,
 * gradients, a loading spinner, a toast area and a close button, plus a footer and a metrics panel
 * included as nested bindings. bind walks the ids in a fixed order and binds each included layout
 * as soon as its root is found, so nested failures surface before later ids are checked. The
 * metrics panel goes through ShoppableStoriesMetricsLayoutBinding.bind, so its included root must
 * be a ConstraintLayout with all eight of that layout's ids. Any failure throws, so a returned
 * binding has every field set.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selvivo.hero.ui.catalog.ToastNotificationLayout;
import com.selvivo.hero.ui.library.views.ProductTagView;
import com.selvivo.hero.ui.library.views.StoriesProgressView;

import com.selvivo.hero.R;

/**
 * Binding for one shoppable story. The footer and the metrics are included layouts.
 */
public final class ShoppableStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Nested binding for the included footer; its views are reached through this object rather than
   * through a plain View field.
   */
  @NonNull
  public final ShoppableStoriesFooterLayoutBinding footerLayout;

  @NonNull
  public final View gradientView;

  @NonNull
  public final View headerGradient;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Holds the metrics binding, so code reaches, for example, metricsLayout.salesMetric, or
   * metricsLayout.getRoot() for the included root.
   */
  @NonNull
  public final ShoppableStoriesMetricsLayoutBinding metricsLayout;

  /**
   * A ViewPager from androidx.viewpager; the binding only holds the reference and sets no adapter.
   */
  @NonNull
  public final ViewPager shoppableStoryPlayerPager;

  @NonNull
  public final StoriesProgressView storiesProgress;

  @NonNull
  public final ProductTagView taggedProduct1;

  @NonNull
  public final ProductTagView taggedProduct2;

  @NonNull
  public final ToastNotificationLayout toastNotification;

  /**
   * Private; only bind calls it, with the two nested bindings in place of their included root
   * views.
   */
  private ShoppableStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ShoppableStoriesFooterLayoutBinding footerLayout, @NonNull View gradientView,
      @NonNull View headerGradient, @NonNull ProgressBar loadingProgress,
      @NonNull ShoppableStoriesMetricsLayoutBinding metricsLayout,
      @NonNull ViewPager shoppableStoryPlayerPager, @NonNull StoriesProgressView storiesProgress,
      @NonNull ProductTagView taggedProduct1, @NonNull ProductTagView taggedProduct2,
      @NonNull ToastNotificationLayout toastNotification) {
    this.rootView = rootView;
    this.close = close;
    this.footerLayout = footerLayout;
    this.gradientView = gradientView;
    this.headerGradient = headerGradient;
    this.loadingProgress = loadingProgress;
    this.metricsLayout = metricsLayout;
    this.shoppableStoryPlayerPager = shoppableStoryPlayerPager;
    this.storiesProgress = storiesProgress;
    this.taggedProduct1 = taggedProduct1;
    this.taggedProduct2 = taggedProduct2;
    this.toastNotification = toastNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, and hence no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.shoppable_story, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      // Runs right after the footer root is found, so a failure inside the footer's bind is raised
      // before gradientView is even looked up.
      ShoppableStoriesFooterLayoutBinding binding_footerLayout = ShoppableStoriesFooterLayoutBinding.bind(footerLayout);

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.headerGradient;
      View headerGradient = ViewBindings.findChildViewById(rootView, id);
      if (headerGradient == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.metricsLayout;
      View metricsLayout = ViewBindings.findChildViewById(rootView, id);
      if (metricsLayout == null) {
        break missingId;
      }
      // Calls the metrics bind in this document. If a metrics child such as viewsMetric is
      // missing, that method throws naming viewsMetric, and this method never reaches
      // shoppableStoryPlayerPager.
      ShoppableStoriesMetricsLayoutBinding binding_metricsLayout = ShoppableStoriesMetricsLayoutBinding.bind(metricsLayout);

      id = R.id.shoppableStoryPlayerPager;
      ViewPager shoppableStoryPlayerPager = ViewBindings.findChildViewById(rootView, id);
      if (shoppableStoryPlayerPager == null) {
        break missingId;
      }

      id = R.id.storiesProgress;
      StoriesProgressView storiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgress == null) {
        break missingId;
      }

      id = R.id.taggedProduct1;
      ProductTagView taggedProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (taggedProduct1 == null) {
        break missingId;
      }

      id = R.id.taggedProduct2;
      ProductTagView taggedProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (taggedProduct2 == null) {
        break missingId;
      }

      id = R.id.toastNotification;
      ToastNotificationLayout toastNotification = ViewBindings.findChildViewById(rootView, id);
      if (toastNotification == null) {
        break missingId;
      }

      // Constructor order matters: taggedProduct1 and taggedProduct2 share a type, as do
      // gradientView and headerGradient, so a swapped pair would compile.
      return new ShoppableStoryBinding((ConstraintLayout) rootView, close, binding_footerLayout,
          gradientView, headerGradient, loadingProgress, binding_metricsLayout,
          shoppableStoryPlayerPager, storiesProgress, taggedProduct1, taggedProduct2,
          toastNotification);
    }
    // Only ids looked up directly here reach this line; a missing id inside the metrics panel is
    // reported by ShoppableStoriesMetricsLayoutBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
