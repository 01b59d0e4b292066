/*
 * Binds the next_button layout, a FrameLayout root that holds one required text view, so callers
 * reach that text through a typed field. Inflating always ends in bind, which checks for the view
 * and fails with its resource name when it is absent.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class NextButtonBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot; bind requires the inflated root to be of this class, or
   * its cast fails.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView nextButtonText;

  private NextButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView nextButtonText) {
    this.rootView = rootView;
    this.nextButtonText = nextButtonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is skipped here and done by hand below, so during inflation the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.next_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // If the nextButtonText lookup misses, id still holds that value after the break and names the
    // view in the exception.
    missingId: {
      id = R.id.nextButtonText;
      AppCompatTextView nextButtonText = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonText == null) {
        break missingId;
      }

      return new NextButtonBinding((FrameLayout) rootView, nextButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
