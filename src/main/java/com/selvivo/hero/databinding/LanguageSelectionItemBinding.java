/*
 * Binds one language row layout, holding its checkbox image and language text as fields beside the
 * root. bind checks both ids in order and throws on the first missing one. Otherwise it wraps the
 * root, which must be a ConstraintLayout.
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

/**
 * Binding for one row of the language list: its name and checkbox.
 */
public final class LanguageSelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final AppCompatTextView language;

  private LanguageSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkbox, @NonNull AppCompatTextView language) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.language = language;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.language_selection_item, parent, false);
    // Passing a list parent with the flag false gives the row LayoutParams from that parent
    // without adding it; adding is left to whatever owns the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Typed as ImageView; the lookup casts to that type, so any other class at this id throws
      // ClassCastException here.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.language;
      AppCompatTextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      // Reached only when both children exist; the root itself is not searched, so neither id may
      // sit on the root.
      return new LanguageSelectionItemBinding((ConstraintLayout) rootView, checkbox, language);
    }
    // The message carries the full resource name, for example package:id/language when only the
    // text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
