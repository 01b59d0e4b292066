// Hand-written ViewBinding for R.layout.add_transfer_note (the build has no view-binding generator).
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.selvivo.hero.R;

/**
 * Typed handles to the views of R.layout.add_transfer_note; instances come only from bind, through
 * the private constructor.
 */
public final class AddTransferNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView associates;
  @NonNull
  public final TextView charactersLeft;
  @NonNull
  public final TextView customerName;
  @NonNull
  public final EditText noteInput;
  @NonNull
  public final TextView overLimit;
  @NonNull
  public final ProgressBar progress;
  @NonNull
  public final Button send;
  @NonNull
  public final Toolbar toolbar;

  private AddTransferNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView associates,
      @NonNull TextView charactersLeft, @NonNull TextView customerName, @NonNull EditText noteInput,
      @NonNull TextView overLimit, @NonNull ProgressBar progress, @NonNull Button send,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.associates = associates;
    this.charactersLeft = charactersLeft;
    this.customerName = customerName;
    this.noteInput = noteInput;
    this.overLimit = overLimit;
    this.progress = progress;
    this.send = send;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static AddTransferNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTransferNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout's own root, which bind
    // needs. A given parent still lends its layout params, and the view is added to it afterwards
    // only when asked.
    View root = inflater.inflate(R.layout.add_transfer_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTransferNoteBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so a layout with another root type throws
    // ClassCastException here. Each child is then found with View.findViewById, which, unlike the
    // ViewBindings lookup in the other bindings, also matches the root itself.
    return new AddTransferNoteBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.associates), rootView.findViewById(R.id.charactersLeft),
        rootView.findViewById(R.id.customerName), rootView.findViewById(R.id.noteInput),
        rootView.findViewById(R.id.overLimit), rootView.findViewById(R.id.progress),
        rootView.findViewById(R.id.send), rootView.findViewById(R.id.toolbar));
  }
}
