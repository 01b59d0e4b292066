/*
 * Wraps the hidden_contacts layout in typed references to its ConstraintLayout root and its
 * children, one of which is itself bound through HiddenContactsSkeletonBinding. The inflate
 * overloads build the tree and call bind, which resolves the children by id in order, binds the
 * skeleton subtree on the way, and only then constructs the instance. A failed lookup throws with
 * the first missing id. The private rootView_ returned by getRoot and the public rootView field
 * receive the same ConstraintLayout.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class HiddenContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its root is reachable through skeleton.getRoot().
   */
  @NonNull
  public final HiddenContactsSkeletonBinding skeleton;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  private HiddenContactsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BackgroundBlurView blurView, @NonNull RecyclerView contacts,
      @NonNull AppCompatTextView empty, @NonNull ConstraintLayout rootView,
      @NonNull HiddenContactsSkeletonBinding skeleton, @NonNull StatusAlertLayout statusAlert,
      @NonNull AppCompatTextView title, @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.blurView = blurView;
    this.contacts = contacts;
    this.empty = empty;
    this.rootView = rootView;
    this.skeleton = skeleton;
    this.statusAlert = statusAlert;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static HiddenContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents automatic attachment. The addView below does it on request, and a true flag
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.hidden_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenContactsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.contacts;
      RecyclerView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Cast here, before the skeleton lookup, so a root of another type fails with
      // ClassCastException even if later children are missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.skeleton;
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      // Delegates to the skeleton binding, which casts the found view to LinearLayout. A skeleton
      // of any other type throws ClassCastException here rather than the missing-id error.
      HiddenContactsSkeletonBinding skeletonBinding = HiddenContactsSkeletonBinding.bind(skeleton);

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object is passed as both rootView_ and rootView.
      return new HiddenContactsBinding((ConstraintLayout) rootView, blurView, contacts, empty,
          rootView_, skeletonBinding, statusAlert, title, toolbar);
    }
    // Covers every required child including the skeleton view, e.g. naming id/skeleton when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
