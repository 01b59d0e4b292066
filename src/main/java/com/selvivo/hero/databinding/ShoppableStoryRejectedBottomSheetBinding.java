/*
 * Binds the rejected shoppable story bottom sheet: a root ConstraintLayout with four text views,
 * two buttons and a FlexboxLayout named reasons. inflate builds the hierarchy and delegates to
 * bind, and bind can also wrap a hierarchy inflated elsewhere. Every child is required, and the
 * holder is built only after all seven are found, so no field of a returned instance is null.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.selvivo.hero.R;

public final class ShoppableStoryRejectedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView feedbackTitle;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final AppCompatTextView messageContent;

  @NonNull
  public final AppCompatTextView moderatorDetails;

  @NonNull
  public final AppCompatTextView reasonTitle;

  /**
   * The binding only stores this container and adds no children to it.
   */
  @NonNull
  public final FlexboxLayout reasons;

  @NonNull
  public final Button removeButton;

  /**
   * Private, so every instance goes through bind's null checks on all seven children.
   */
  private ShoppableStoryRejectedBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView feedbackTitle, @NonNull Button gotItButton,
      @NonNull AppCompatTextView messageContent, @NonNull AppCompatTextView moderatorDetails,
      @NonNull AppCompatTextView reasonTitle, @NonNull FlexboxLayout reasons,
      @NonNull Button removeButton) {
    this.rootView = rootView;
    this.feedbackTitle = feedbackTitle;
    this.gotItButton = gotItButton;
    this.messageContent = messageContent;
    this.moderatorDetails = moderatorDetails;
    this.reasonTitle = reasonTitle;
    this.reasons = reasons;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoryRejectedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoryRejectedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes can become layout params. If
    // attachToParent is true and parent is null, the addView call below throws.
    View root = inflater.inflate(R.layout.shoppable_story_rejected_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoryRejectedBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order: feedbackTitle, gotItButton, messageContent,
    // moderatorDetails, reasonTitle, reasons, removeButton. id is rewritten just before each one,
    // so a break leaves it holding the first absent ID. With only removeButton missing, six views
    // are found and then discarded before the exception.
    missingId: {
      id = R.id.feedbackTitle;
      AppCompatTextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.gotItButton;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.messageContent;
      AppCompatTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.moderatorDetails;
      AppCompatTextView moderatorDetails = ViewBindings.findChildViewById(rootView, id);
      if (moderatorDetails == null) {
        break missingId;
      }

      id = R.id.reasonTitle;
      AppCompatTextView reasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitle == null) {
        break missingId;
      }

      id = R.id.reasons;
      FlexboxLayout reasons = ViewBindings.findChildViewById(rootView, id);
      if (reasons == null) {
        break missingId;
      }

      id = R.id.removeButton;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      return new ShoppableStoryRejectedBottomSheetBinding((ConstraintLayout) rootView,
          feedbackTitle, gotItButton, messageContent, moderatorDetails, reasonTitle, reasons,
          removeButton);
    }
    // Reached only by a break. The message is the fixed prefix followed by the resource name, for
    // example one ending in id/removeButton in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
