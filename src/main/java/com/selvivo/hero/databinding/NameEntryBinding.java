/*
 * Binds the name entry layout, whose root is a FrameLayout, to fields for first and last name
 * inputs with their enclosing text input layouts, a progress bar, a title and a subtitle. inflate
 * creates the layout and hands the root to bind, which finds all seven children by id under the
 * root before constructing the binding. A missing child stops construction with an exception that
 * names it, so code using the fields never meets null.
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

public final class NameEntryBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts the root to that type; any other root type fails in
   * bind with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final KlarnaTextInputLayout firstNameTextInputLayout;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final KlarnaTextInputLayout lastNameTextInputLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private NameEntryBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText firstNameInput,
      @NonNull KlarnaTextInputLayout firstNameTextInputLayout,
      @NonNull TextInputEditText lastNameInput,
      @NonNull KlarnaTextInputLayout lastNameTextInputLayout, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is neither attached nor given container layout params.
   */
  @NonNull
  public static NameEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.name_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each input before its text input layout, then progress, subtitle and title; e.g. if
   * only lastNameTextInputLayout is absent, the first three lookups pass and the exception names
   * lastNameTextInputLayout.
   */
  @NonNull
  public static NameEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.firstNameInput;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.firstNameTextInputLayout;
      KlarnaTextInputLayout firstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputLayout;
      KlarnaTextInputLayout lastNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputLayout == null) {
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

      // Reached only with all seven views found; the FrameLayout cast comes last, after every id
      // check.
      return new NameEntryBinding((FrameLayout) rootView, firstNameInput, firstNameTextInputLayout,
          lastNameInput, lastNameTextInputLayout, progress, subtitle, title);
    }
    // id holds the value from the failed lookup; getResourceName makes it readable in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
