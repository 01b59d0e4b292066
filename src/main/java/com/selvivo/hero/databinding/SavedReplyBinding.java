/*
 * Gives typed access to the saved_reply screen: toolbar, tab layout, a pager, a floating add
 * button, and the app's own blur, selection-button and status-alert views. The root must be a
 * ConstraintLayout. Callers either inflate, which builds the tree from the layout and then binds,
 * or bind a root that is already inflated. bind resolves all seven children by id and either
 * returns a fully populated holder or throws, so no field is ever null.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.chats.response.SelectionButtonView;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.NonSwipeableViewPager;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

public final class SavedReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final SelectionButtonView selectionButton;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private SavedReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton add, @NonNull BackgroundBlurView blurView,
      @NonNull NonSwipeableViewPager pager, @NonNull SelectionButtonView selectionButton,
      @NonNull StatusAlertLayout statusAlert, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.add = add;
    this.blurView = blurView;
    this.pager = pager;
    this.selectionButton = selectionButton;
    this.statusAlert = statusAlert;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root reference that bind received.
    return rootView;
  }

  @NonNull
  public static SavedReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout's own root rather
    // than the parent, which bind needs for its cast; addView then attaches only when asked.
    View root = inflater.inflate(R.layout.saved_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedReplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in declaration order, and the first null breaks out with its id still
    // in id, so a layout lacking both tabLayout and toolbar reports tabLayout.
    missingId: {
      id = R.id.add;
      // The lookup is generic, so a view of a different class under this id fails with
      // ClassCastException at this assignment, not with the missing-view message.
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.pager;
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.selectionButton;
      SelectionButtonView selectionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SavedReplyBinding((ConstraintLayout) rootView, add, blurView, pager,
          selectionButton, statusAlert, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
