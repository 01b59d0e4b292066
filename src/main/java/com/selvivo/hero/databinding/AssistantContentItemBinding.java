/*
 * Binds an assistant content item layout, rooted at a FrameLayout, to typed fields for its image
 * layers, containers, three frame slots, a Lottie icon, a skeleton container and three text views.
 * inflate creates the tree detached and calls bind. bind finds each of the thirteen required
 * children by ID in a fixed order and throws with the resource name of the first one it cannot
 * find. Each bind call builds a fresh object over the given tree.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selvivo.hero.R;

public final class AssistantContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView backgroundFade;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout field1;

  @NonNull
  public final FrameLayout field2;

  @NonNull
  public final FrameLayout field3;

  /**
   * A LottieAnimationView from the Lottie library, typed so callers can drive its animation
   * without casting.
   */
  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView shapes;

  /**
   * Here skeleton is a plain ConstraintLayout inside this tree, not a nested binding as on the
   * archived chats screen.
   */
  @NonNull
  public final ConstraintLayout skeleton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView type;

  private AssistantContentItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull ImageView backgroundFade, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout content, @NonNull FrameLayout field1, @NonNull FrameLayout field2,
      @NonNull FrameLayout field3, @NonNull LottieAnimationView icon, @NonNull ImageView shapes,
      @NonNull ConstraintLayout skeleton, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundFade = backgroundFade;
    this.container = container;
    this.content = content;
    this.field1 = field1;
    this.field2 = field2;
    this.field3 = field3;
    this.icon = icon;
    this.shapes = shapes;
    this.skeleton = skeleton;
    this.subtitle = subtitle;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; it is added to afterwards and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.assistant_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantContentItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its ID so the missing view can be reported.
    int id;
    missingId: {
      // Order matters only for error reporting: the first missing ID in this sequence is the one
      // named in the exception.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.backgroundFade;
      ImageView backgroundFade = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFade == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.field1;
      // field1, field2 and field3 are separate required lookups, so removing any one of them from
      // the layout makes bind throw even if the others exist.
      FrameLayout field1 = ViewBindings.findChildViewById(rootView, id);
      if (field1 == null) {
        break missingId;
      }

      id = R.id.field2;
      FrameLayout field2 = ViewBindings.findChildViewById(rootView, id);
      if (field2 == null) {
        break missingId;
      }

      id = R.id.field3;
      FrameLayout field3 = ViewBindings.findChildViewById(rootView, id);
      if (field3 == null) {
        break missingId;
      }

      id = R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shapes;
      ImageView shapes = ViewBindings.findChildViewById(rootView, id);
      if (shapes == null) {
        break missingId;
      }

      id = R.id.skeleton;
      ConstraintLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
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

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root is then cast to FrameLayout.
      return new AssistantContentItemBinding((FrameLayout) rootView, background, backgroundFade,
          container, content, field1, field2, field3, icon, shapes, skeleton, subtitle, title,
          type);
    }
    // Example: if every view exists except type, each earlier check passes and id ends as
    // R.id.type, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
