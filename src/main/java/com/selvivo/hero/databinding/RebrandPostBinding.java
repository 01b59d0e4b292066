/*
 * Wraps the rebrand_post layout, giving typed access to a blur view, a toolbar, six numbered text
 * sections and a footer subtitle. Both inflate overloads lead to bind, which checks the nine ids
 * in a fixed order, blur view first and toolbar last, and builds the binding only when all of them
 * resolve. On the first failed lookup it throws with that id's resource name, so callers get
 * either a complete binding or an exception, never a partly filled one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.ui.library.views.BackgroundBlurView;

import com.selvivo.hero.R;

/**
 * Binding for the rebrand post: six text sections and the feedback footer.
 */
public final class RebrandPostBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final AppCompatTextView footerSubtitle;

  /**
   * section1 to section6 are separate fields, each bound to its own id; the binding offers no list
   * or index over them.
   */
  @NonNull
  public final AppCompatTextView section1;

  @NonNull
  public final AppCompatTextView section2;

  @NonNull
  public final AppCompatTextView section3;

  @NonNull
  public final AppCompatTextView section4;

  @NonNull
  public final AppCompatTextView section5;

  @NonNull
  public final AppCompatTextView section6;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every argument has been looked up and checked for null.
   */
  private RebrandPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundBlurView blurView, @NonNull AppCompatTextView footerSubtitle,
      @NonNull AppCompatTextView section1, @NonNull AppCompatTextView section2,
      @NonNull AppCompatTextView section3, @NonNull AppCompatTextView section4,
      @NonNull AppCompatTextView section5, @NonNull AppCompatTextView section6,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.footerSubtitle = footerSubtitle;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.section6 = section6;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RebrandPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebrandPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.rebrand_post, parent, false);
    // When true, the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebrandPostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.footerSubtitle;
      AppCompatTextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitle == null) {
        break missingId;
      }

      // Sections are looked up in numeric order, so if several sections are missing the error
      // names the lowest-numbered one.
      id = R.id.section1;
      AppCompatTextView section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.section2;
      AppCompatTextView section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.section3;
      AppCompatTextView section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.section4;
      AppCompatTextView section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = R.id.section5;
      AppCompatTextView section5 = ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }

      id = R.id.section6;
      AppCompatTextView section6 = ViewBindings.findChildViewById(rootView, id);
      if (section6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups; a differently typed
      // root fails with ClassCastException.
      return new RebrandPostBinding((ConstraintLayout) rootView, blurView, footerSubtitle, section1,
          section2, section3, section4, section5, section6, toolbar);
    }
    // id is the last one assigned before the break, for example section3 when blurView,
    // footerSubtitle, section1 and section2 were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
