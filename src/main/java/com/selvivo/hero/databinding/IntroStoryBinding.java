/*
 * Gives typed access to the views of the intro story card, whose root is a CardView rather than a
 * ConstraintLayout. Callers inflate the layout through either inflate overload or bind an existing
 * root, and both routes run bind. bind resolves five required children by id in a fixed order and
 * throws a NullPointerException naming the first one absent, so no binding is built with a null
 * field.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class IntroStoryBinding implements ViewBinding {
  /**
   * Returned by getRoot(); its CardView type comes from the cast in bind, so the layout root must
   * be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentBackground;

  @NonNull
  public final ImageView media;

  @NonNull
  public final AppCompatTextView notificationBadge;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView videoHint;

  private IntroStoryBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentBackground, @NonNull ImageView media,
      @NonNull AppCompatTextView notificationBadge, @NonNull AppCompatTextView title,
      @NonNull ImageView videoHint) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
    this.media = media;
    this.notificationBadge = notificationBadge;
    this.title = title;
    this.videoHint = videoHint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroStoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the block so the code after it can still read which lookup failed.
    missingId: {
      id = R.id.contentBackground;
      ConstraintLayout contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.media;
      ImageView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      AppCompatTextView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoHint;
      ImageView videoHint = ViewBindings.findChildViewById(rootView, id);
      if (videoHint == null) {
        break missingId;
      }

      // The CardView cast runs only after all lookups succeed, so a wrong root type surfaces here
      // as ClassCastException, not as the missing-view error.
      return new IntroStoryBinding((CardView) rootView, contentBackground, media, notificationBadge,
          title, videoHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
