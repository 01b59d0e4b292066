/*
 * Binds the share_existing_contact layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each required child by id and
 * passes them all to the private constructor, so views are resolved once and then read straight
 * from final fields. bind throws as soon as one id is absent, and it needs the root to be a
 * ConstraintLayout, because both getRoot() and the rootView field are casts of the view it is
 * given.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

@SuppressWarnings({
  "ALL"
})
public final class ShareExistingContactBinding implements ViewBinding {
  // Root of the inflated tree, returned by getRoot; the trailing underscore keeps it apart from
  // the public rootView field, which bind fills with this same object.
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final EditText addNoteInput;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final AppCompatTextView noItemsSelected;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View progressScrim;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView send;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final AppCompatTextView toName;

  @NonNull
  public final Toolbar toolbar;

  // Private, so instances come only from bind, which has already checked every argument for null.
  // Arguments are positional and several share a type, so swapping two of them would still compile
  // but bind the wrong views.
  private ShareExistingContactBinding(@NonNull ConstraintLayout rootView_,
      @NonNull EditText addNoteInput, @NonNull BackgroundBlurView blurView,
      @NonNull AppCompatTextView noItemsSelected, @NonNull RecyclerView products,
      @NonNull ProgressBar progress, @NonNull View progressScrim,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull ImageView send, @NonNull StatusAlertLayout statusAlert,
      @NonNull AppCompatTextView toName, @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.addNoteInput = addNoteInput;
    this.blurView = blurView;
    this.noItemsSelected = noItemsSelected;
    this.products = products;
    this.progress = progress;
    this.progressScrim = progressScrim;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.send = send;
    this.statusAlert = statusAlert;
    this.toName = toName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ShareExistingContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from its own attributes, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareExistingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so LayoutInflater can build layout
    // params that fit the parent without adding the view; attaching happens separately below. When
    // attachToParent is true, parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.share_existing_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareExistingContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addNoteInput;
      EditText addNoteInput = ViewBindings.findChildViewById(rootView, id);
      if (addNoteInput == null) {
        break missingId;
      }

      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.noItemsSelected;
      AppCompatTextView noItemsSelected = ViewBindings.findChildViewById(rootView, id);
      if (noItemsSelected == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressScrim;
      View progressScrim = ViewBindings.findChildViewById(rootView, id);
      if (progressScrim == null) {
        break missingId;
      }

      // The root's own id is not looked up. findChildViewById searches only below the root, so the
      // root is cast and stored as rootView, making that field and getRoot() the same object. A
      // root of any other type throws ClassCastException here.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.toName;
      AppCompatTextView toName = ViewBindings.findChildViewById(rootView, id);
      if (toName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ShareExistingContactBinding((ConstraintLayout) rootView, addNoteInput, blurView,
          noItemsSelected, products, progress, progressScrim, rootView2, scrollView, send,
          statusAlert, toName, toolbar);
    }
    // Control reaches this point only through a break, so id still holds the first id that was not
    // found. Lookups stop at the first miss: if blurView and toName were both absent, only
    // blurView would be named. getResourceName turns the int into its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
