/*
 * Wraps the practice_modal layout in an object with typed, final references to its button, image,
 * text view and toolbar, whose root is a ConstraintLayout. Both inflate overloads inflate the
 * layout and then hand the new root to bind, so every route into the class passes through bind's
 * lookups. Callers can also call bind directly on a tree they have already inflated. One instance
 * stays tied to the single view tree it was built from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class PracticeModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView modalText;

  @NonNull
  public final Toolbar toolbar;

  private PracticeModalBinding(@NonNull ConstraintLayout rootView, @NonNull Button gotItButton,
      @NonNull ImageView image, @NonNull AppCompatTextView modalText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.image = image;
    this.modalText = modalText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, because with true it would return the
   * parent instead of the new root, and bind would search the wrong tree. Passing parent still
   * lets the inflater build layout params for that parent. When attachToParent is true, parent
   * must not be null, because addView is then called on it.
   */
  @NonNull
  public static PracticeModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.practice_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a failed lookup leaves the labeled block with id naming that
   * view. For example, if gotItButton is found but image is not, id holds R.id.image and the
   * message ends with com.selvivo.hero:id/image. The ConstraintLayout cast runs only after all
   * four lookups succeed.
   */
  @NonNull
  public static PracticeModalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gotItButton;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.modalText;
      AppCompatTextView modalText = ViewBindings.findChildViewById(rootView, id);
      if (modalText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PracticeModalBinding((ConstraintLayout) rootView, gotItButton, image, modalText,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
