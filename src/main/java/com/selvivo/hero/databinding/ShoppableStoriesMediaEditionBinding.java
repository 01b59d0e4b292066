/*
 * Wraps the shoppable_stories_media_edition layout: an EPlayerView, a VideoTrimmerView, two
 * product tags, a toolbar, save, submit and download controls, and two included layouts held as
 * nested bindings. inflate leads to bind, which resolves the ids in the same alphabetical order as
 * the fields. For each included layout, bind finds the included root and passes it at once to that
 * layout's own bind, in the middle of the sequence. Any failed lookup throws with that id's
 * resource name, so a returned binding has all seventeen public fields set.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.epf.EPlayerView;
import com.selvivo.hero.ui.catalog.ToastNotificationLayout;
import com.selvivo.hero.ui.library.views.ProductTagView;
import com.selvivo.hero.ui.library.views.VideoTrimmerView;
import de.hdodenhof.circleimageview.CircleImageView;

import com.selvivo.hero.R;

/**
 * Binding for the story editing screen. The edit buttons and the brightness control are
 * included layouts; the close button sits inside the toolbar.
 */
public final class ShoppableStoriesMediaEditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * A nested binding, not a view: the included layout's views are reached through this object, and
   * its root through getRoot.
   */
  @NonNull
  public final BrightnessControlLayoutBinding brightnessControl;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView download;

  /**
   * Also a nested binding for an included layout, resolved between download and mediaPlayer in
   * bind.
   */
  @NonNull
  public final VideoEditButtonsLayoutBinding editButtons;

  /**
   * Typed as EPlayerView from the com.daasuu.epf package; the binding only holds the reference and
   * sets up no playback.
   */
  @NonNull
  public final EPlayerView mediaPlayer;

  @NonNull
  public final ImageView play;

  @NonNull
  public final FrameLayout playPauseContainer;

  /**
   * product1 and product2 are two separate ProductTagView fields bound to two ids; nothing here
   * ties them to product data.
   */
  @NonNull
  public final ProductTagView product1;

  @NonNull
  public final ProductTagView product2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final View scrim;

  @NonNull
  public final Button submit;

  @NonNull
  public final ToastNotificationLayout toastNotification;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoTrimmerView trimming;

  /**
   * Private; the only caller is bind, which passes the nested bindings rather than the raw
   * included roots.
   */
  private ShoppableStoriesMediaEditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull BrightnessControlLayoutBinding brightnessControl,
      @NonNull ImageView close, @NonNull ImageView download,
      @NonNull VideoEditButtonsLayoutBinding editButtons, @NonNull EPlayerView mediaPlayer,
      @NonNull ImageView play, @NonNull FrameLayout playPauseContainer,
      @NonNull ProductTagView product1, @NonNull ProductTagView product2,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView save, @NonNull View scrim,
      @NonNull Button submit, @NonNull ToastNotificationLayout toastNotification,
      @NonNull Toolbar toolbar, @NonNull VideoTrimmerView trimming) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.brightnessControl = brightnessControl;
    this.close = close;
    this.download = download;
    this.editButtons = editButtons;
    this.mediaPlayer = mediaPlayer;
    this.play = play;
    this.playPauseContainer = playPauseContainer;
    this.product1 = product1;
    this.product2 = product2;
    this.progress = progress;
    this.save = save;
    this.scrim = scrim;
    this.submit = submit;
    this.toastNotification = toastNotification;
    this.toolbar = toolbar;
    this.trimming = trimming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppableStoriesMediaEditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppableStoriesMediaEditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.shoppable_stories_media_edition, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppableStoriesMediaEditionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.brightnessControl;
      View brightnessControl = ViewBindings.findChildViewById(rootView, id);
      if (brightnessControl == null) {
        break missingId;
      }
      // Called straight after its root is found, before close is looked up. Anything it throws
      // passes through unchanged, so the message then comes from the nested bind rather than from
      // this method.
      BrightnessControlLayoutBinding binding_brightnessControl = BrightnessControlLayoutBinding.bind(brightnessControl);

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.editButtons;
      View editButtons = ViewBindings.findChildViewById(rootView, id);
      if (editButtons == null) {
        break missingId;
      }
      // Same pattern as the brightness control: a failure inside this nested bind stops the
      // sequence before mediaPlayer and the later ids are checked.
      VideoEditButtonsLayoutBinding binding_editButtons = VideoEditButtonsLayoutBinding.bind(editButtons);

      id = R.id.mediaPlayer;
      EPlayerView mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playPauseContainer;
      FrameLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.product1;
      ProductTagView product1 = ViewBindings.findChildViewById(rootView, id);
      if (product1 == null) {
        break missingId;
      }

      id = R.id.product2;
      ProductTagView product2 = ViewBindings.findChildViewById(rootView, id);
      if (product2 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toastNotification;
      ToastNotificationLayout toastNotification = ViewBindings.findChildViewById(rootView, id);
      if (toastNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trimming;
      // This is the last lookup, so a missing trimmer is reported only when every earlier id,
      // including both included layouts, resolved.
      VideoTrimmerView trimming = ViewBindings.findChildViewById(rootView, id);
      if (trimming == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Several share a type (ImageView
      // for close, download and play; ProductTagView for product1 and product2), so a swap would
      // still compile.
      return new ShoppableStoriesMediaEditionBinding((ConstraintLayout) rootView, avatar,
          binding_brightnessControl, close, download, binding_editButtons, mediaPlayer, play,
          playPauseContainer, product1, product2, progress, save, scrim, submit, toastNotification,
          toolbar, trimming);
    }
    // With avatar present but brightnessControl missing, id still equals R.id.brightnessControl
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
