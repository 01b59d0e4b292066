/*
 * Wraps the filter_clear_menu layout, whose root is itself the only view exposed, an
 * AppCompatTextView. inflate creates that view and passes it to bind, which casts it and does no
 * child lookup.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvivo.hero.R;

/**
 * A view binding class for the layout filter_clear_menu.xml.
 */
public final class FilterClearMenuBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView clearAll;

  private FilterClearMenuBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView clearAll) {
    this.rootView = rootView;
    this.clearAll = clearAll;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterClearMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterClearMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_clear_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterClearMenuBinding bind(@NonNull View rootView) {
    // With no lookup to fail, a null root is rejected here with a NullPointerException naming
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // clearAll is the root itself; a root of another class throws ClassCastException.
    AppCompatTextView clearAll = (AppCompatTextView) rootView;

    // Both fields refer to the same view object.
    return new FilterClearMenuBinding((AppCompatTextView) rootView, clearAll);
  }
}
