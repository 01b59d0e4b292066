/*
 * Inflates or wraps the home_tab layout and holds typed references to its root and five child
 * views, so callers can reach them without their own id lookups. Both inflate overloads end in
 * bind. bind resolves each child by id in a fixed order and either builds the holder or throws
 * naming the first absent id. Fields are final and set once in the private constructor, so a
 * binding always reflects the view tree it was built from.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root instead of looking it up by id, so
   * this view can never be the one reported missing.
   */
  @NonNull
  public final ConstraintLayout homeTabContainer;

  @NonNull
  public final CircleImageView notificationBadge;

  @NonNull
  public final AppCompatTextView notificationCount;

  @NonNull
  public final AppCompatTextView saleBadge;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final AppCompatTextView title;

  private HomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeTabContainer, @NonNull CircleImageView notificationBadge,
      @NonNull AppCompatTextView notificationCount, @NonNull AppCompatTextView saleBadge,
      @NonNull ImageView tabIcon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.homeTabContainer = homeTabContainer;
    this.notificationBadge = notificationBadge;
    this.notificationCount = notificationCount;
    this.saleBadge = saleBadge;
    this.tabIcon = tabIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while leaving the add to the branch below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id naming that view.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a ConstraintLayout; no id check is
      // done for this view.
      ConstraintLayout homeTabContainer = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported when several are absent: notificationBadge is
      // checked first and title last.
      id = R.id.notificationBadge;
      CircleImageView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.notificationCount;
      AppCompatTextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.saleBadge;
      AppCompatTextView saleBadge = ViewBindings.findChildViewById(rootView, id);
      if (saleBadge == null) {
        break missingId;
      }

      id = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new HomeTabBinding((ConstraintLayout) rootView, homeTabContainer, notificationBadge,
          notificationCount, saleBadge, tabIcon, title);
    }
    // id still holds the first lookup that failed, so only that one is reported, e.g. "Missing
    // required view with ID: com.selvivo.hero:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
