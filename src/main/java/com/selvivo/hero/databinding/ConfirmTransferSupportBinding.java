/*
 * Binds the confirm_transfer_support layout, a ConstraintLayout root with a nested dialog
 * container holding a title, a message, cancel and confirm actions and a progress bar. inflate
 * builds the view tree and passes the root to bind. bind looks up the six children by id in a
 * fixed order, and the first missing one ends the labelled block with id set to it. bind then
 * throws with that id's resource name. When all six are found, it casts the root and builds the
 * binding.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * View binding for the {@code confirm_transfer_support} layout.
 */
public final class ConfirmTransferSupportBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind requires the layout's outermost element to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView cancel;
    @NonNull
    public final AppCompatTextView confirm;
    /**
     * Found by id among the root's descendants like the other children, so it is a different view
     * from rootView even though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout dialog;
    @NonNull
    public final AppCompatTextView message;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final AppCompatTextView titleText;

    private ConfirmTransferSupportBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView confirm,
            @NonNull ConstraintLayout dialog, @NonNull AppCompatTextView message,
            @NonNull ProgressBar progress, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.dialog = dialog;
        this.message = message;
        this.progress = progress;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmTransferSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmTransferSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the explicit addView below does, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.confirm_transfer_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmTransferSupportBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Order decides the error: with cancel and progress both absent, cancel is checked
            // first, so it is the one named.
            id = R.id.cancel;
            AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.dialog;
            ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
            if (dialog == null) {
                break missingId;
            }

            id = R.id.message;
            AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only with all six children found; a root of another type fails here with
            // ClassCastException.
            return new ConfirmTransferSupportBinding((ConstraintLayout) rootView, cancel, confirm,
                    dialog, message, progress, titleText);
        }
        // For example, "com.selvivo.hero:id/titleText" if titleText is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
