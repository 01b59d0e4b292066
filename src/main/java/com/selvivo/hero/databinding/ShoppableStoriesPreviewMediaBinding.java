/*
 * Binds the media preview screen: a close icon, a player view, a next button, a scrim, two product
 * tag views and a toolbar on a ConstraintLayout root. inflate loads
 * shoppable_stories_preview_media and hands the root to bind, which finds the seven views in a
 * fixed order. The binding is built only when every view is present. Otherwise a
 * NullPointerException names the first id whose lookup returned null.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.ProductTagView;

public final class ShoppableStoriesPreviewMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * An ExoPlayer PlayerView; this binding only holds it, so attaching a player is up to the
   * caller.
   */
  @NonNull
  public final PlayerView mediaPlayer;

  @NonNull
  public final Button next;

  @NonNull
  public final View scrim;

  /**
   * The two product tags are separate required views with their own ids, so a layout offering only
   * one tag fails binding at taggedProduct2.
   */
  @NonNull
  public final ProductTagView taggedProduct1;

  @NonNull
  public final ProductTagView taggedProduct2;

  @NonNull
  public final Toolbar toolbar;

  private ShoppableStoriesPreviewMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull PlayerView mediaPlayer, @NonNull Button next,
      @NonNull View scrim, @NonNull ProductTagView taggedProduct1,
      @NonNull ProductTagView taggedProduct2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.close = close;
    this.mediaPlayer = mediaPlayer;
    this.next = next;
    this.scrim = scrim;
    this.taggedProduct1 = taggedProduct1;
    this.taggedProduct2 = taggedProduct2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoriesPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root is returned detached and its layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoriesPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is what bind receives; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.shoppable_stories_preview_media, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoriesPreviewMediaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks to the error path after this block, leaving id set to the id that
    // failed.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mediaPlayer;
      PlayerView mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.taggedProduct1;
      ProductTagView taggedProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (taggedProduct1 == null) {
        break missingId;
      }

      id = R.id.taggedProduct2;
      ProductTagView taggedProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (taggedProduct2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new ShoppableStoriesPreviewMediaBinding((ConstraintLayout) rootView, close, mediaPlayer,
          next, scrim, taggedProduct1, taggedProduct2, toolbar);
    }
    // getResourceName converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
