/*
 * Wraps the preview_chat_image layout, exposing a PhotoView and a toolbar. The layout's
 * ConstraintLayout root is held twice: privately as root, which getRoot returns, and publicly as
 * rootView. Both fields hold the same object, because bind fills both from the single view it is
 * given.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.selvivo.hero.R;

public final class PreviewChatImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final PhotoView photoView;

  /**
   * Not a child view: this is the same ConstraintLayout object as root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private PreviewChatImageBinding(@NonNull ConstraintLayout root, @NonNull PhotoView photoView,
      @NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar) {
    this.root = root;
    this.photoView = photoView;
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreviewChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.preview_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewChatImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // This is only a cast of the root, not an ID lookup, so id is left unchanged and no null
      // check is needed. A root of another type throws ClassCastException here, after the
      // photoView lookup has already passed.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The first and third arguments are the same view, which is why root and rootView are always
      // identical.
      return new PreviewChatImageBinding((ConstraintLayout) rootView, photoView, rootView_, toolbar
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
