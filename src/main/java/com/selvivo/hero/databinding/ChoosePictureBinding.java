/*
 * Wraps an inflated choose_picture layout so callers reach its ten named child views through final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. It then either builds the binding or throws, naming the
 * first id it could not find. The single-argument inflate delegates with no parent, so the root
 * gets no parent layout params and stays unattached. The binding holds view references only and
 * keeps no other state, so an instance stays usable for as long as its views are.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the {@code choose_picture} layout.
 */
public final class ChoosePictureBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to FrameLayout, so the layout's outermost
     * element has to be a FrameLayout or binding fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout finishLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final Button next;
    @NonNull
    public final CircleImageView profilePicture;
    @NonNull
    public final ProgressBar registrationProgress;
    @NonNull
    public final Button skip;
    @NonNull
    public final ProgressBar skipProgress;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final ConstraintLayout uploadImage;

    /**
     * Private, so instances come only from bind, after every child lookup has returned a non-null
     * view.
     */
    private ChoosePictureBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout finishLayout,
            @NonNull LinearLayout infoLayout, @NonNull Button next,
            @NonNull CircleImageView profilePicture, @NonNull ProgressBar registrationProgress,
            @NonNull Button skip, @NonNull ProgressBar skipProgress,
            @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
            @NonNull ConstraintLayout uploadImage) {
        this.rootView = rootView;
        this.finishLayout = finishLayout;
        this.infoLayout = infoLayout;
        this.next = next;
        this.profilePicture = profilePicture;
        this.registrationProgress = registrationProgress;
        this.skip = skip;
        this.skipProgress = skipProgress;
        this.subtitle = subtitle;
        this.title = title;
        this.uploadImage = uploadImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoosePictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChoosePictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, and the explicit addView below does it instead; a
        // non-null parent still supplies layout params for the root. Passing attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.choose_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child is missing, the root is already
        // inside parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ChoosePictureBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in field order, so if both finishLayout and next are absent, id still
            // holds finishLayout when the block is left, and that is the name reported.
            id = R.id.finishLayout;
            ConstraintLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
            if (finishLayout == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.next;
            Button next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.profilePicture;
            CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
            if (profilePicture == null) {
                break missingId;
            }

            id = R.id.registrationProgress;
            ProgressBar registrationProgress = ViewBindings.findChildViewById(rootView, id);
            if (registrationProgress == null) {
                break missingId;
            }

            id = R.id.skip;
            Button skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.skipProgress;
            ProgressBar skipProgress = ViewBindings.findChildViewById(rootView, id);
            if (skipProgress == null) {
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

            id = R.id.uploadImage;
            ConstraintLayout uploadImage = ViewBindings.findChildViewById(rootView, id);
            if (uploadImage == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast is the last check, so a wrong
            // root type surfaces only after every child has been found.
            return new ChoosePictureBinding((FrameLayout) rootView, finishLayout, infoLayout, next,
                    profilePicture, registrationProgress, skip, skipProgress, subtitle, title,
                    uploadImage);
        }
        // The message carries the full resource name, for example "com.selvivo.hero:id/next".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
