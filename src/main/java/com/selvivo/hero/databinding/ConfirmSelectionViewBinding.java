/*
 * Binds the confirm_selection_view layout, a FrameLayout root holding a content container and two
 * text views, selectedCount and viewSelection. inflate creates the tree and passes it to bind.
 * bind checks the three children by id in that order and builds the binding only when all are
 * present. Otherwise it throws with the resource name of the first missing id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * View binding for the {@code confirm_selection_view} layout.
 */
public final class ConfirmSelectionViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to FrameLayout, so another root type fails with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Found by id among the root's children, so it is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final AppCompatTextView selectedCount;
    @NonNull
    public final AppCompatTextView viewSelection;

    private ConfirmSelectionViewBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout content, @NonNull AppCompatTextView selectedCount,
            @NonNull AppCompatTextView viewSelection) {
        this.rootView = rootView;
        this.content = content;
        this.selectedCount = selectedCount;
        this.viewSelection = viewSelection;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.confirm_selection_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmSelectionViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            // If content and viewSelection are both absent, id still holds content when the block
            // is left, so content is the name reported.
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.selectedCount;
            AppCompatTextView selectedCount = ViewBindings.findChildViewById(rootView, id);
            if (selectedCount == null) {
                break missingId;
            }

            id = R.id.viewSelection;
            AppCompatTextView viewSelection = ViewBindings.findChildViewById(rootView, id);
            if (viewSelection == null) {
                break missingId;
            }

            // All three lookups succeeded by this point, so every field of the binding is
            // non-null.
            return new ConfirmSelectionViewBinding((FrameLayout) rootView, content, selectedCount,
                    viewSelection);
        }
        // Produces names such as "com.selvivo.hero:id/selectedCount".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
