/*
 * Binds the choose_picture_upload_sheet layout: inflate creates the view tree and passes its root
 * to bind. bind resolves the three required children, handleBar, upload and useCamera, into final
 * fields, or throws naming the first id it cannot find. The root must be a ConstraintLayout for
 * the final cast to succeed.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

/**
 * View binding for the {@code choose_picture_upload_sheet} layout.
 */
public final class ChoosePictureUploadSheetBinding implements ViewBinding {
    /**
     * The inflated root itself, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView handleBar;
    @NonNull
    public final AppCompatTextView upload;
    @NonNull
    public final AppCompatTextView useCamera;

    private ChoosePictureUploadSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView handleBar, @NonNull AppCompatTextView upload,
            @NonNull AppCompatTextView useCamera) {
        this.rootView = rootView;
        this.handleBar = handleBar;
        this.upload = upload;
        this.useCamera = useCamera;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoosePictureUploadSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChoosePictureUploadSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the explicit addView below does it, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.choose_picture_upload_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChoosePictureUploadSheetBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Order matters only for the error: with upload and useCamera both absent, id holds
            // upload when the block is left, because upload is checked first.
            id = R.id.handleBar;
            ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
            if (handleBar == null) {
                break missingId;
            }

            id = R.id.upload;
            AppCompatTextView upload = ViewBindings.findChildViewById(rootView, id);
            if (upload == null) {
                break missingId;
            }

            id = R.id.useCamera;
            AppCompatTextView useCamera = ViewBindings.findChildViewById(rootView, id);
            if (useCamera == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null views; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ChoosePictureUploadSheetBinding((ConstraintLayout) rootView, handleBar,
                    upload, useCamera);
        }
        // Yields, for example, "com.selvivo.hero:id/useCamera" when useCamera is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
