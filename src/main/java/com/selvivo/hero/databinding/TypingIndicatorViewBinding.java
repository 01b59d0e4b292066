/*
 * Binds the typing indicator layout's three CircleImageView children to final fields. inflate
 * creates the layout and hands the root to bind. bind looks up bubble1, bubble2 and bubble3 in
 * that order and returns a binding only when all three exist.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class TypingIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three bubble fields are separate views found by their own ids; this class neither orders
   * nor animates them.
   */
  @NonNull
  public final CircleImageView bubble1;

  @NonNull
  public final CircleImageView bubble2;

  @NonNull
  public final CircleImageView bubble3;

  private TypingIndicatorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView bubble1, @NonNull CircleImageView bubble2,
      @NonNull CircleImageView bubble3) {
    this.rootView = rootView;
    this.bubble1 = bubble1;
    this.bubble2 = bubble2;
    this.bubble3 = bubble3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypingIndicatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypingIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens on the next line, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.typing_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypingIndicatorViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // A failed lookup breaks out with id still set to the absent view's id; if bubble2 is missing,
    // bubble1 passes and bubble2's id is reported.
    missingId: {
      id = R.id.bubble1;
      CircleImageView bubble1 = ViewBindings.findChildViewById(rootView, id);
      if (bubble1 == null) {
        break missingId;
      }

      id = R.id.bubble2;
      CircleImageView bubble2 = ViewBindings.findChildViewById(rootView, id);
      if (bubble2 == null) {
        break missingId;
      }

      id = R.id.bubble3;
      CircleImageView bubble3 = ViewBindings.findChildViewById(rootView, id);
      if (bubble3 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new TypingIndicatorViewBinding((ConstraintLayout) rootView, bubble1, bubble2, bubble3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
