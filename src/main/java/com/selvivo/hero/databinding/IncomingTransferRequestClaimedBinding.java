/*
 * Inflates or wraps the incoming_transfer_request_claimed layout and exposes four children:
 * chatMissed, icon, subtitle and title. bind looks them up by id in that order and returns the
 * holder when all are present; otherwise it throws naming the first one absent. Its field set and
 * lookup order match IncomingTransferRequestEndedBinding, though each class points at its own
 * layout resource.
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

public final class IncomingTransferRequestClaimedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatMissed;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private IncomingTransferRequestClaimedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatMissed, @NonNull ImageView icon,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.chatMissed = chatMissed;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingTransferRequestClaimedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingTransferRequestClaimedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the claimed layout resource. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.incoming_transfer_request_claimed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingTransferRequestClaimedBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id naming that view.
    int id;
    missingId: {
      // If chatMissed and title are both absent, the break at chatMissed comes first and only
      // chatMissed is named.
      id = R.id.chatMissed;
      AppCompatTextView chatMissed = ViewBindings.findChildViewById(rootView, id);
      if (chatMissed == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // The root cast throws ClassCastException when the root is not a ConstraintLayout.
      return new IncomingTransferRequestClaimedBinding((ConstraintLayout) rootView, chatMissed, icon,
          subtitle, title);
    }
    // For example, a layout without a subtitle view gives a message ending in the resource name
    // getResourceName returns for subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
