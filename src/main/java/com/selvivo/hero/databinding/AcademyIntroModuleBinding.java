/*
 * Wraps the views of the academy_intro_module layout in one object: a ConstraintLayout root
 * holding three AppCompatTextViews, two nested ConstraintLayouts, an ImageView, a
 * StyledPlayerView, a FrameLayout and a ProgressBar, each in its own final field. Both inflate
 * overloads lead to bind, which looks up every view by id once, so callers read fields instead of
 * searching the tree again. bind either returns a fully populated instance or throws, so no field
 * is null once an object exists.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.selvivo.hero.R;

public final class AcademyIntroModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final StyledPlayerView mediaPlayer;

  @NonNull
  public final FrameLayout playerFade;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private AcademyIntroModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView body, @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout mediaContainer, @NonNull ImageView mediaImage,
      @NonNull StyledPlayerView mediaPlayer, @NonNull FrameLayout playerFade,
      @NonNull AppCompatTextView privacy, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.content = content;
    this.mediaContainer = mediaContainer;
    this.mediaImage = mediaImage;
    this.mediaPlayer = mediaPlayer;
    this.playerFade = playerFade;
    this.privacy = privacy;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademyIntroModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademyIntroModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout parameters that suit it;
    // attaching is done by the separate addView below, and only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.academy_intro_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademyIntroModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in field order, so if content and title were both absent, id would still hold
    // R.id.content at the break and the error would name content.
    missingId: {
      id = R.id.body;
      AppCompatTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.mediaImage;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.mediaPlayer;
      StyledPlayerView mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.playerFade;
      FrameLayout playerFade = ViewBindings.findChildViewById(rootView, id);
      if (playerFade == null) {
        break missingId;
      }

      id = R.id.privacy;
      AppCompatTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout and throws ClassCastException
      // for any other type, even after every lookup has succeeded.
      return new AcademyIntroModuleBinding((ConstraintLayout) rootView, body, content,
          mediaContainer, mediaImage, mediaPlayer, playerFade, privacy, progress, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing content
    // view gives a message ending in id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
