/*
 * Binds bucket_item: a ConstraintLayout root with two text views and one image view. bind looks
 * them up in the order bucketName, bucketPreview, mediaCount, and the private constructor stores
 * them.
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

public final class BucketItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bucketName;

  @NonNull
  public final ImageView bucketPreview;

  @NonNull
  public final AppCompatTextView mediaCount;

  /**
   * bucketName and mediaCount are both AppCompatTextView, so swapping them here or in bind's call
   * would compile and put each field on the other view.
   */
  private BucketItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bucketName, @NonNull ImageView bucketPreview,
      @NonNull AppCompatTextView mediaCount) {
    this.rootView = rootView;
    this.bucketName = bucketName;
    this.bucketPreview = bucketPreview;
    this.mediaCount = mediaCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BucketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies layout params; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.bucket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BucketItemBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id set for the error message.
    int id;
    // Example: with bucketPreview and mediaCount both missing, bucketName is found, id becomes
    // R.id.bucketPreview, the break skips mediaCount, and only bucketPreview is named in the
    // message.
    missingId: {
      id = R.id.bucketName;
      AppCompatTextView bucketName = ViewBindings.findChildViewById(rootView, id);
      if (bucketName == null) {
        break missingId;
      }

      id = R.id.bucketPreview;
      ImageView bucketPreview = ViewBindings.findChildViewById(rootView, id);
      if (bucketPreview == null) {
        break missingId;
      }

      id = R.id.mediaCount;
      AppCompatTextView mediaCount = ViewBindings.findChildViewById(rootView, id);
      if (mediaCount == null) {
        break missingId;
      }

      // Reached only when all three views are found; the cast requires the root of bucket_item to
      // be a ConstraintLayout.
      return new BucketItemBinding((ConstraintLayout) rootView, bucketName, bucketPreview,
          mediaCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
