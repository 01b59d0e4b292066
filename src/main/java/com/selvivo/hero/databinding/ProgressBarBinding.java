/*
 * Binds the progress_bar layout: a ConstraintLayout root with two required child views, both held
 * as plain View. inflate builds the tree and calls bind, which either returns a binding with both
 * views or throws naming the first missing id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so callers cast it for anything beyond View methods. The field name is
   * camelCase of the layout id progress_bar.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final View runningProgress;

  private ProgressBarBinding(@NonNull ConstraintLayout rootView, @NonNull View progressBar,
      @NonNull View runningProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.runningProgress = runningProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root for bind. The parent only
    // supplies layout params, and the addView below needs it non-null.
    View root = inflater.inflate(R.layout.progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // The id uses underscores, but the field name is camelCase. Renaming the id in the layout
      // changes which R.id constant these lookups must use.
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.running_progress;
      View runningProgress = ViewBindings.findChildViewById(rootView, id);
      if (runningProgress == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if progress_bar's root
      // has another type.
      return new ProgressBarBinding((ConstraintLayout) rootView, progressBar, runningProgress);
    }
    // The id of the first missing view becomes its resource name, such as
    // <package>:id/running_progress, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
