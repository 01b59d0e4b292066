/*
 * Binds the home layout, keeping its content container, scroll view, name text and included
 * toolbar as typed fields. Inflation always goes through bind, which fails fast with the first
 * missing id. Otherwise bind builds the binding in one step, so every field is set together.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvivo.hero.R;

/**
 * Holds typed references to the views of the home layout. They are looked up once in bind, so
 * every public field is non-null for the life of the binding.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * The included toolbar is wrapped in its own binding, so its views are reached through this
   * field.
   */
  @NonNull
  public final HomeToolbarBinding homeToolbar;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final NestedScrollView scrollView;

  private HomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull HomeToolbarBinding homeToolbar, @NonNull AppCompatTextView name, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.content = content;
    this.homeToolbar = homeToolbar;
    this.name = name;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home, parent, false);
    // Requires parent to be non-null when the flag is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.homeToolbar;
      View homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }
      // Runs before the name lookup, so a failure inside the toolbar binding surfaces from here
      // rather than as a missing-name error.
      HomeToolbarBinding binding_homeToolbar = HomeToolbarBinding.bind(homeToolbar);

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the content field is a separate
      // LinearLayout found among the root's descendants.
      return new HomeBinding((LinearLayout) rootView, content, binding_homeToolbar, name, scrollView);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/scrollView, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
