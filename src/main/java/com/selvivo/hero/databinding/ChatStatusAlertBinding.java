/*
 * Binds the chat_status_alert layout: a ConstraintLayout root with one ShapeableImageView and
 * three AppCompatTextView children. inflate turns the layout into views and passes the root to
 * bind. bind looks the four children up in a fixed order and throws on the first that is absent.
 * The private constructor sets every field once, so the binding keeps the same view objects for
 * its whole life.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selvivo.hero.R;

public final class ChatStatusAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView animatedBg;

  @NonNull
  public final AppCompatTextView connectedText;

  @NonNull
  public final AppCompatTextView connectingText;

  @NonNull
  public final AppCompatTextView noConnectionText;

  private ChatStatusAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView animatedBg, @NonNull AppCompatTextView connectedText,
      @NonNull AppCompatTextView connectingText, @NonNull AppCompatTextView noConnectionText) {
    this.rootView = rootView;
    this.animatedBg = animatedBg;
    this.connectedText = connectedText;
    this.connectingText = connectingText;
    this.noConnectionText = noConnectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStatusAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not applied, so the caller sets layout
    // params if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStatusAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. parent only supplies layout params here, and the
    // attach is done by addView below. That call throws NullPointerException when attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.chat_status_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStatusAlertBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // animatedBg is checked first, so it is named in the error even when text views are also
      // missing.
      id = R.id.animatedBg;
      ShapeableImageView animatedBg = ViewBindings.findChildViewById(rootView, id);
      if (animatedBg == null) {
        break missingId;
      }

      id = R.id.connectedText;
      AppCompatTextView connectedText = ViewBindings.findChildViewById(rootView, id);
      if (connectedText == null) {
        break missingId;
      }

      id = R.id.connectingText;
      AppCompatTextView connectingText = ViewBindings.findChildViewById(rootView, id);
      if (connectingText == null) {
        break missingId;
      }

      id = R.id.noConnectionText;
      AppCompatTextView noConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionText == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type, after all
      // lookups have passed.
      return new ChatStatusAlertBinding((ConstraintLayout) rootView, animatedBg, connectedText,
          connectingText, noConnectionText);
    }
    // id still holds the value set just before the failing lookup. For example, if connectingText
    // is absent, the message names that id in the form package:id/connectingText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
