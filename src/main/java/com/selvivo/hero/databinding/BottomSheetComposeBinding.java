/*
 * Binds bottom_sheet_compose: a ConstraintLayout root with composeView, handleBar and
 * nestedScrollView. bind finds them in that order and the private constructor stores them, so an
 * instance holds all three.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class BottomSheetComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Compose host view bound like any other; nothing in this class sets its content.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  private BottomSheetComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ImageView handleBar,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.handleBar = handleBar;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies layout params; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetComposeBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id set for the error message.
    int id;
    // Example: with only handleBar missing, composeView is found, id becomes R.id.handleBar, the
    // break skips the nestedScrollView lookup, and the message names handleBar.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // NestedScrollView from androidx core; the layout must use that class under this id, since a
      // plain ScrollView would fail the typed assignment.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The cast requires the root of bottom_sheet_compose to be a ConstraintLayout.
      return new BottomSheetComposeBinding((ConstraintLayout) rootView, composeView, handleBar,
          nestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
