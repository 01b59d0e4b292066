/*
 * Wraps the video call menu bottom sheet layout so its six child views can be reached as typed
 * fields instead of through repeated lookups. Callers get an instance from one of the inflate
 * overloads, which build the view tree and pass its root to bind. They can also call bind directly
 * on a tree that already exists. bind finds every child before the constructor runs, so a returned
 * binding never holds a null view, and a failed lookup throws instead.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class VideoCallMenuBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView allowIncomingCalls;

  @NonNull
  public final View allowIncomingCallsDivider;

  @NonNull
  public final SwitchCompat allowSwitch;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final AppCompatTextView startVideoCall;

  @NonNull
  public final View startVideoCallDivider;

  private VideoCallMenuBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allowIncomingCalls, @NonNull View allowIncomingCallsDivider,
      @NonNull SwitchCompat allowSwitch, @NonNull ImageView handleBar,
      @NonNull AppCompatTextView startVideoCall, @NonNull View startVideoCallDivider) {
    this.rootView = rootView;
    this.allowIncomingCalls = allowIncomingCalls;
    this.allowIncomingCallsDivider = allowIncomingCallsDivider;
    this.allowSwitch = allowSwitch;
    this.handleBar = handleBar;
    this.startVideoCall = startVideoCall;
    this.startVideoCallDivider = startVideoCallDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to derive layout parameters, and the
    // result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for root from parent without
    // attaching it, and attaching happens below only when asked. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.video_call_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallMenuBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a failed lookup breaks out with id holding exactly
    // that ID and skips the rest. For example, if handleBar is missing, the first three lookups
    // succeed, id ends as R.id.handleBar, and the message names that resource.
    missingId: {
      id = R.id.allowIncomingCalls;
      AppCompatTextView allowIncomingCalls = ViewBindings.findChildViewById(rootView, id);
      if (allowIncomingCalls == null) {
        break missingId;
      }

      id = R.id.allowIncomingCallsDivider;
      View allowIncomingCallsDivider = ViewBindings.findChildViewById(rootView, id);
      if (allowIncomingCallsDivider == null) {
        break missingId;
      }

      id = R.id.allowSwitch;
      SwitchCompat allowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowSwitch == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.startVideoCall;
      AppCompatTextView startVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (startVideoCall == null) {
        break missingId;
      }

      id = R.id.startVideoCallDivider;
      View startVideoCallDivider = ViewBindings.findChildViewById(rootView, id);
      if (startVideoCallDivider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new VideoCallMenuBottomSheetBinding((ConstraintLayout) rootView, allowIncomingCalls,
          allowIncomingCallsDivider, allowSwitch, handleBar, startVideoCall,
          startVideoCallDivider);
    }
    // Turns the numeric ID into its package-qualified resource name so the crash message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
