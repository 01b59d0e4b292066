/*
 * Binds the enter_reset_password_code_fragment layout, exposing its single required child, a code
 * entry view, under a ConstraintLayout root. inflate creates the tree and hands it to bind. bind
 * finds the child by id and throws a NullPointerException with that id's resource name if it is
 * absent.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.CodeEntryView;

/**
 * A view binding class for the layout enter_reset_password_code_fragment.xml.
 */
public final class EnterResetPasswordCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeEntryView codeEntryView;

  /**
   * Called only from bind once codeEntryView is known to exist.
   */
  private EnterResetPasswordCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeEntryView codeEntryView) {
    this.rootView = rootView;
    this.codeEntryView = codeEntryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterResetPasswordCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterResetPasswordCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with attachToParent true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.enter_reset_password_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterResetPasswordCodeFragmentBinding bind(@NonNull View rootView) {
    // There is only one lookup, so on failure id always holds R.id.codeEntryView.
    int id;
    missingId: {
      id = R.id.codeEntryView;
      CodeEntryView codeEntryView = ViewBindings.findChildViewById(rootView, id);
      if (codeEntryView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new EnterResetPasswordCodeFragmentBinding((ConstraintLayout) rootView, codeEntryView);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
