/*
 * Binds the help screen layout: an image, a status alert and a toolbar, plus the root
 * ConstraintLayout. Unlike the sibling bindings, the root is stored twice, once privately as
 * rootLayout for getRoot and once as the public rootView field. Both hold the same object. bind
 * stops at the first missing id and throws a NullPointerException naming it.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class ShoppableStoriesHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image;

  /**
   * Public alias of the root: it refers to the same ConstraintLayout instance that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  private ShoppableStoriesHelpBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image,
      @NonNull ConstraintLayout rootView, @NonNull StatusAlertLayout statusAlert,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.rootView = rootView;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootLayout, which is the identical object exposed through the public rootView field.
    return rootLayout;
  }

  @NonNull
  public static ShoppableStoriesHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoriesHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.shoppable_stories_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoriesHelpBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast after the image lookup but before the other two. A root of the wrong type
      // with an image present fails here with ClassCastException before statusAlert or toolbar is
      // checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      // The root is passed in twice, once as rootLayout and once as rootView.
      return new ShoppableStoriesHelpBinding((ConstraintLayout) rootView, image, root, statusAlert,
          toolbar);
    }
    // id still holds the last id tried, so the message names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
