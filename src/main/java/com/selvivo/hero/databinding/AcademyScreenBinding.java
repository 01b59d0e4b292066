/*
 * Binds the academy_screen layout, whose FrameLayout root is also exposed as academyRoot, together
 * with a ViewPager found by id. inflate delegates to bind, which returns an instance only if the
 * pager exists and otherwise throws with the pager's resource name.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selvivo.hero.R;

public final class AcademyScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout academyRoot;

  @NonNull
  public final ViewPager pager;

  private AcademyScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout academyRoot,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.academyRoot = academyRoot;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.academy_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademyScreenBinding bind(@NonNull View rootView) {
    // The root view itself is the academyRoot view.
    FrameLayout academyRoot = (FrameLayout) rootView;

    // findChildViewById searches only the root's descendants, which is why academyRoot comes from
    // a cast rather than a lookup; that cast throws ClassCastException if the root is not a
    // FrameLayout.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new AcademyScreenBinding((FrameLayout) rootView, academyRoot, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
