/*
 * Binds the full_gallery layout to nine typed child views under a ConstraintLayout root. The
 * inflate overloads create the tree and delegate to bind. bind looks up each child by id, in the
 * order the fields are declared, and the private constructor runs only once all nine are found. A
 * missing child makes bind throw a NullPointerException that names the first absent id, so later
 * lookups never run.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.ConfirmSelectionView;

/**
 * A view binding class for the layout full_gallery.xml.
 */
public final class FullGalleryBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot; every public field was found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bucketListView;

  @NonNull
  public final AppCompatTextView bucketName;

  /**
   * Declared as ImageView, so any ImageView subclass with this id satisfies the lookup.
   */
  @NonNull
  public final ImageView bucketSelectorIcon;

  @NonNull
  public final ConfirmSelectionView confirmSelectionView;

  /**
   * Declared as FrameLayout; the view with this id must be a FrameLayout or subclass of it.
   */
  @NonNull
  public final FrameLayout expandHeader;

  @NonNull
  public final RecyclerView galleryView;

  @NonNull
  public final AppCompatTextView headerMediaCount;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after all nine lookups have returned non-null.
   */
  private FullGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bucketListView, @NonNull AppCompatTextView bucketName,
      @NonNull ImageView bucketSelectorIcon, @NonNull ConfirmSelectionView confirmSelectionView,
      @NonNull FrameLayout expandHeader, @NonNull RecyclerView galleryView,
      @NonNull AppCompatTextView headerMediaCount, @NonNull ProgressBar progress,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bucketListView = bucketListView;
    this.bucketName = bucketName;
    this.bucketSelectorIcon = bucketSelectorIcon;
    this.confirmSelectionView = confirmSelectionView;
    this.expandHeader = expandHeader;
    this.galleryView = galleryView;
    this.headerMediaCount = headerMediaCount;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only layout params; with attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.full_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullGalleryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was missing.
    int id;
    // Lookups stop at the first missing view; if bucketName and toolbar were both absent, only the
    // bucketName id would be reported.
    missingId: {
      id = R.id.bucketListView;
      RecyclerView bucketListView = ViewBindings.findChildViewById(rootView, id);
      if (bucketListView == null) {
        break missingId;
      }

      id = R.id.bucketName;
      AppCompatTextView bucketName = ViewBindings.findChildViewById(rootView, id);
      if (bucketName == null) {
        break missingId;
      }

      id = R.id.bucketSelectorIcon;
      ImageView bucketSelectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (bucketSelectorIcon == null) {
        break missingId;
      }

      id = R.id.confirmSelectionView;
      ConfirmSelectionView confirmSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (confirmSelectionView == null) {
        break missingId;
      }

      id = R.id.expandHeader;
      FrameLayout expandHeader = ViewBindings.findChildViewById(rootView, id);
      if (expandHeader == null) {
        break missingId;
      }

      // galleryView and bucketListView are separate RecyclerViews found by different ids, so each
      // id must exist in the layout.
      id = R.id.galleryView;
      RecyclerView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.headerMediaCount;
      AppCompatTextView headerMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (headerMediaCount == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // lookup succeeds.
      return new FullGalleryBinding((ConstraintLayout) rootView, bucketListView, bucketName,
          bucketSelectorIcon, confirmSelectionView, expandHeader, galleryView, headerMediaCount,
          progress, toolbar);
    }
    // Resolves the id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
