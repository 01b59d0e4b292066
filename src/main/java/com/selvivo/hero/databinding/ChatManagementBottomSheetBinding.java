/*
 * Wraps the inflated chat management sheet layout and exposes its five text rows and two divider
 * views as typed fields. Callers either inflate the layout through one of the inflate overloads,
 * which both end in bind, or pass an existing view to bind directly. bind looks up each child by
 * id and throws on the first one it cannot find. Only after every lookup succeeds does it build
 * the object, so a binding never exists with a missing view.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * Binding for the chat management sheet: one row per action, with dividers.
 */
public final class ChatManagementBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addToContacts;

  @NonNull
  public final AppCompatTextView blockUser;

  @NonNull
  public final AppCompatTextView finishChat;

  @NonNull
  public final AppCompatTextView transfer;

  @NonNull
  public final View transferDivider;

  @NonNull
  public final AppCompatTextView transferToSupport;

  @NonNull
  public final View transferToSupportDivider;

  /**
   * Private, so instances come only from bind, after every argument has been found in the layout.
   */
  private ChatManagementBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addToContacts, @NonNull AppCompatTextView blockUser,
      @NonNull AppCompatTextView finishChat, @NonNull AppCompatTextView transfer,
      @NonNull View transferDivider, @NonNull AppCompatTextView transferToSupport,
      @NonNull View transferToSupportDivider) {
    this.rootView = rootView;
    this.addToContacts = addToContacts;
    this.blockUser = blockUser;
    this.finishChat = finishChat;
    this.transfer = transfer;
    this.transferDivider = transferDivider;
    this.transferToSupport = transferToSupport;
    this.transferToSupportDivider = transferToSupportDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatManagementBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root, so its own layout
    // attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatManagementBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.chat_management_bottom_sheet, parent, false);
    // A true flag needs a non-null parent; when parent is null, this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatManagementBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and each one reassigns id first, so id always names the
      // view being searched when a break happens.
      id = R.id.addToContacts;
      AppCompatTextView addToContacts = ViewBindings.findChildViewById(rootView, id);
      if (addToContacts == null) {
        break missingId;
      }

      id = R.id.blockUser;
      AppCompatTextView blockUser = ViewBindings.findChildViewById(rootView, id);
      if (blockUser == null) {
        break missingId;
      }

      id = R.id.finishChat;
      AppCompatTextView finishChat = ViewBindings.findChildViewById(rootView, id);
      if (finishChat == null) {
        break missingId;
      }

      id = R.id.transfer;
      AppCompatTextView transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.transferDivider;
      View transferDivider = ViewBindings.findChildViewById(rootView, id);
      if (transferDivider == null) {
        break missingId;
      }

      id = R.id.transferToSupport;
      AppCompatTextView transferToSupport = ViewBindings.findChildViewById(rootView, id);
      if (transferToSupport == null) {
        break missingId;
      }

      id = R.id.transferToSupportDivider;
      View transferToSupportDivider = ViewBindings.findChildViewById(rootView, id);
      if (transferToSupportDivider == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ChatManagementBottomSheetBinding((LinearLayout) rootView, addToContacts, blockUser,
          finishChat, transfer, transferDivider, transferToSupport, transferToSupportDivider);
    }
    // For example, if addToContacts is found but blockUser is absent, id still holds
    // R.id.blockUser and the message ends with the full name in the package:id/blockUser form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
