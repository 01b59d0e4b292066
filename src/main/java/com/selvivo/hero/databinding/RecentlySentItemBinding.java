/*
 * Wraps the recently-sent item layout, a FrameLayout root holding one required ImageView, so
 * callers reach that image through a typed field instead of repeated lookups. Both inflate
 * overloads end in bind, which looks the image up below the root and either builds the binding or
 * throws an exception naming the missing id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class RecentlySentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView recentlySentImage;

  private RecentlySentItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView recentlySentImage) {
    this.rootView = rootView;
    this.recentlySentImage = recentlySentImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentlySentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout parameters are not resolved against any container,
    // so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentlySentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attachment happens only through the explicit addView
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recently_sent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentlySentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recentlySentImage;
      ImageView recentlySentImage = ViewBindings.findChildViewById(rootView, id);
      if (recentlySentImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new RecentlySentItemBinding((FrameLayout) rootView, recentlySentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
