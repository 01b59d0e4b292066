/*
 * Binds the confirm_add_to_blackbook layout, whose ConstraintLayout root holds an avatar, a
 * background view, two text actions, a title and a subtitle. inflate builds the tree and passes it
 * to bind, which finds the six children by id in order and throws naming the first one missing.
 * The root is stored twice, as the private root that getRoot returns and as the public rootView
 * field. Both always refer to the same ConstraintLayout object.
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

import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the {@code confirm_add_to_blackbook} layout.
 */
public final class ConfirmAddToBlackbookBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as the public rootView field.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final CircleImageView avatar;
    /**
     * Typed as plain View, so any view class carrying the background id satisfies the lookup.
     */
    @NonNull
    public final View background;
    @NonNull
    public final AppCompatTextView cancelButton;
    @NonNull
    public final AppCompatTextView continueButton;
    /**
     * Not found by id: bind fills it with the root itself, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;

    private ConfirmAddToBlackbookBinding(@NonNull ConstraintLayout root,
            @NonNull CircleImageView avatar, @NonNull View background,
            @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView continueButton,
            @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView subtitle,
            @NonNull AppCompatTextView title) {
        this.root = root;
        this.avatar = avatar;
        this.background = background;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConfirmAddToBlackbookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmAddToBlackbookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.confirm_add_to_blackbook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmAddToBlackbookBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            // With avatar and title both missing, id still holds avatar when the block is left, so
            // avatar is the one reported.
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.continueButton;
            AppCompatTextView continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // The cast sits after the first four lookups: a non-ConstraintLayout root with avatar
            // missing reports the missing id. If those four are present, the same root throws
            // ClassCastException here before subtitle is checked.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

            // The first argument and rootView_ are the same object cast twice, which is what makes
            // getRoot and rootView agree.
            return new ConfirmAddToBlackbookBinding((ConstraintLayout) rootView, avatar, background,
                    cancelButton, continueButton, rootView_, subtitle, title);
        }
        // For example, "com.selvivo.hero:id/avatar" when avatar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
