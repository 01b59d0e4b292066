/*
 * Gives typed access to the CodeEntryView inside the invite code fragment layout, the only child
 * it binds. inflate runs the layout through the inflater and hands the root to bind. bind throws a
 * NullPointerException naming codeEntryView if that view is absent, and casts the root to
 * ConstraintLayout.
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

public final class InviteCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeEntryView codeEntryView;

  private InviteCodeFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static InviteCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.invite_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here can only mean codeEntryView is missing, so id always
    // names it.
    missingId: {
      id = R.id.codeEntryView;
      CodeEntryView codeEntryView = ViewBindings.findChildViewById(rootView, id);
      if (codeEntryView == null) {
        break missingId;
      }

      return new InviteCodeFragmentBinding((ConstraintLayout) rootView, codeEntryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
