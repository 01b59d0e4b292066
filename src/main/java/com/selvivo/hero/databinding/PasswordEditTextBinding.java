/*
 * Binds the password field layout: a FrameLayout root holding an EditText input and a text view
 * used as the show toggle. inflate creates the tree detached and passes it to bind. bind finds the
 * input first and then the toggle, throwing a NullPointerException with the resource name of
 * whichever is absent first.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class PasswordEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final AppCompatTextView showToggle;

  private PasswordEditTextBinding(@NonNull FrameLayout rootView, @NonNull EditText input,
      @NonNull AppCompatTextView showToggle) {
    this.rootView = rootView;
    this.input = input;
    this.showToggle = showToggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only addView attaches the root, so a null parent is allowed only together with attachToParent
   * false.
   */
  @NonNull
  public static PasswordEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order fixes which ID is reported. If only showToggle is missing, id holds the
    // showToggle ID at the break; if both are missing, only the input ID is reported.
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.showToggle;
      AppCompatTextView showToggle = ViewBindings.findChildViewById(rootView, id);
      if (showToggle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type makes this cast throw
      // ClassCastException.
      return new PasswordEditTextBinding((FrameLayout) rootView, input, showToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
