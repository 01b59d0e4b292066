/*
 * Binds the code_entry_view layout: a FrameLayout root holding a title, a subtitle, an input
 * layout with its text field, a progress bar and an alternative action button. inflate builds the
 * tree and hands the root to bind, which resolves the six children by id one at a time. It builds
 * the binding only when every one is present. The first failed lookup leaves the labelled block
 * with id still set to that child, and the method throws with that id's resource name.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.KlarnaTextInputLayout;

/**
 * View binding for the {@code code_entry_view} layout.
 */
public final class CodeEntryViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to FrameLayout, so another root type fails with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button alternativeAction;
    /**
     * The input layout and its text field are separate fields, each found by its own id from the
     * root, so neither is reached through the other.
     */
    @NonNull
    public final KlarnaTextInputLayout codeEntry;
    @NonNull
    public final TextInputEditText codeEntryTextInput;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;

    private CodeEntryViewBinding(@NonNull FrameLayout rootView, @NonNull Button alternativeAction,
            @NonNull KlarnaTextInputLayout codeEntry, @NonNull TextInputEditText codeEntryTextInput,
            @NonNull ProgressBar progress, @NonNull AppCompatTextView subtitle,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.alternativeAction = alternativeAction;
        this.codeEntry = codeEntry;
        this.codeEntryTextInput = codeEntryTextInput;
        this.progress = progress;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodeEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root carries no parent layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CodeEntryViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the explicit addView below rather than by the inflater, so
        // attachToParent true needs a non-null parent; a given parent still supplies the root's
        // layout params.
        View root = inflater.inflate(R.layout.code_entry_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CodeEntryViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.alternativeAction;
            Button alternativeAction = ViewBindings.findChildViewById(rootView, id);
            if (alternativeAction == null) {
                break missingId;
            }

            id = R.id.codeEntry;
            KlarnaTextInputLayout codeEntry = ViewBindings.findChildViewById(rootView, id);
            if (codeEntry == null) {
                break missingId;
            }

            // Looked up from the root like the others, not from codeEntry, so it resolves by id
            // wherever it sits under the root.
            id = R.id.codeEntryTextInput;
            TextInputEditText codeEntryTextInput = ViewBindings.findChildViewById(rootView, id);
            if (codeEntryTextInput == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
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

            // Only reached after all six lookups succeeded, so no field of the new binding is
            // null.
            return new CodeEntryViewBinding((FrameLayout) rootView, alternativeAction, codeEntry,
                    codeEntryTextInput, progress, subtitle, title);
        }
        // Names the first missing id in lookup order, for example "com.selvivo.hero:id/progress".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
