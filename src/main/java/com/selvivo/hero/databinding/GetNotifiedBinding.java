/*
 * Wraps the get_notified layout in typed references to its ConstraintLayout root and five child
 * views. The inflate overloads build the tree and call bind, which finds each child by id and
 * builds the binding only when all are present. The public rootView field and the private
 * rootView_ returned by getRoot are filled with the same ConstraintLayout object.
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

public final class GetNotifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatTextView continueButton;

  @NonNull
  public final ImageView envelope;

  /**
   * This is the same object getRoot() returns; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private GetNotifiedBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout background, @NonNull AppCompatTextView continueButton,
      @NonNull ImageView envelope, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView_ = rootView_;
    this.background = background;
    this.continueButton = continueButton;
    this.envelope = envelope;
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static GetNotifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetNotifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The explicit addView below does it, and fails when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.get_notified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetNotifiedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatTextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.envelope;
      ImageView envelope = ViewBindings.findChildViewById(rootView, id);
      if (envelope == null) {
        break missingId;
      }

      // This cast sits between the envelope and subtitle lookups. A non-ConstraintLayout root with
      // background, continueButton and envelope present therefore throws ClassCastException, even
      // if subtitle or title is also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again here. This and rootView_ are the same reference, filling both the
      // private root and the public field.
      return new GetNotifiedBinding((ConstraintLayout) rootView, background, continueButton,
          envelope, rootView_, subtitle, title);
    }
    // Names the first missing child in lookup order, e.g. a message ending in id/subtitle when
    // subtitle is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
