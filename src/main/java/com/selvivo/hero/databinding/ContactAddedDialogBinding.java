/*
 * Binds the contact_added_dialog layout, a ConstraintLayout root with a background image, a shade
 * view, a guideline, a message and a got-it button. inflate creates the tree and passes its root
 * to bind. bind resolves the five children by id in order. If any is missing, it throws with the
 * first missing id's resource name; otherwise it casts the root and builds the binding.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * View binding for the {@code contact_added_dialog} layout.
 */
public final class ContactAddedDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to ConstraintLayout, so the layout's outermost
     * element has to be one.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final Button gotItButton;
    /**
     * The Guideline is looked up like any other child, so it too must carry its id in the layout
     * or bind throws.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatTextView message;
    /**
     * Typed as plain View, so any view class with the shade id satisfies the lookup.
     */
    @NonNull
    public final View shade;

    private ContactAddedDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull Button gotItButton,
            @NonNull Guideline guideline, @NonNull AppCompatTextView message,
            @NonNull View shade) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.gotItButton = gotItButton;
        this.guideline = guideline;
        this.message = message;
        this.shade = shade;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactAddedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactAddedDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The addView below attaches instead of the inflater, so attachToParent true needs a
        // non-null parent; a given parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.contact_added_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactAddedDialogBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            // With backgroundImage and message both missing, id holds backgroundImage when the
            // block is left, so that is the name reported.
            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.gotItButton;
            Button gotItButton = ViewBindings.findChildViewById(rootView, id);
            if (gotItButton == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.message;
            AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.shade;
            View shade = ViewBindings.findChildViewById(rootView, id);
            if (shade == null) {
                break missingId;
            }

            // Only reached when all five lookups returned non-null views.
            return new ContactAddedDialogBinding((ConstraintLayout) rootView, backgroundImage,
                    gotItButton, guideline, message, shade);
        }
        // The message reads "Missing required view with ID: com.selvivo.hero:id/shade" when shade
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
