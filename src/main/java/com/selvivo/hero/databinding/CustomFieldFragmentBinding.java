/*
 * Binds the custom_field_fragment layout, rooted at a FrameLayout, to typed references for one
 * text input with its input layout, a progress bar, and title and subtitle texts. Both inflate
 * overloads lead into bind, which resolves the five children by id. It either returns a complete
 * holder or throws a NullPointerException naming the first absent id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.KlarnaTextInputLayout;

/**
 * Private construction means a binding can only come from bind, so the five public views are
 * guaranteed non-null.
 */
public final class CustomFieldFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KlarnaTextInputLayout customFieldTextInputLayout;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private CustomFieldFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull KlarnaTextInputLayout customFieldTextInputLayout, @NonNull TextInputEditText input,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.customFieldTextInputLayout = customFieldTextInputLayout;
    this.input = input;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, since the root is added to it
   * directly after inflation.
   */
  @NonNull
  public static CustomFieldFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the inflated root rather than the parent; attaching,
    // if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.custom_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldFragmentBinding bind(@NonNull View rootView) {
    // Records the id currently being searched; the value left here after a break identifies the
    // missing child.
    int id;
    missingId: {
      // The input layout is checked first, so a root lacking both it and input reports
      // customFieldTextInputLayout.
      id = R.id.customFieldTextInputLayout;
      KlarnaTextInputLayout customFieldTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (customFieldTextInputLayout == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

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

      // Only reached after all five lookups succeed; bind on a root that is not a FrameLayout
      // fails on this cast.
      return new CustomFieldFragmentBinding((FrameLayout) rootView, customFieldTextInputLayout,
          input, progress, subtitle, title);
    }
    // For example, a missing title leaves id equal to R.id.title, producing "Missing required view
    // with ID: " followed by a name ending in "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
