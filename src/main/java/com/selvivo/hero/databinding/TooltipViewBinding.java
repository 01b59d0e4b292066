/*
 * Binds the tooltip_view layout: a CardView root, which is also the public tooltip field, and six
 * children. The children are a cancel image, a text container, a button, an image, and title and
 * subtitle texts. It is used directly through its inflate overloads, or as the nested tooltip of
 * the tooltip_above and tooltip_below bindings, which call bind on a view they found by id. bind
 * checks the children in field order and throws a NullPointerException naming the first one
 * missing.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class TooltipViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Same object as getRoot, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final CardView tooltip;

  @NonNull
  public final Button tooltipButton;

  @NonNull
  public final ImageView tooltipImage;

  @NonNull
  public final AppCompatTextView tooltipSubtitle;

  @NonNull
  public final AppCompatTextView tooltipTitle;

  private TooltipViewBinding(@NonNull CardView rootView, @NonNull ImageView cancel,
      @NonNull LinearLayout textContainer, @NonNull CardView tooltip,
      @NonNull Button tooltipButton, @NonNull ImageView tooltipImage,
      @NonNull AppCompatTextView tooltipSubtitle, @NonNull AppCompatTextView tooltipTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.textContainer = textContainer;
    this.tooltip = tooltip;
    this.tooltipButton = tooltipButton;
    this.tooltipImage = tooltipImage;
    this.tooltipSubtitle = tooltipSubtitle;
    this.tooltipTitle = tooltipTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. addView attaches it afterwards only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.tooltip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When the tooltip bindings call this, rootView is the child they found with id tooltip. A
   * missing child here therefore makes their bind fail with this binding's id.
   */
  @NonNull
  public static TooltipViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The cast sits after cancel and textContainer are found. With both present, a root that is
      // not a CardView throws ClassCastException here before tooltipButton is checked; with cancel
      // missing, the NullPointerException comes first.
      CardView tooltip = (CardView) rootView;

      id = R.id.tooltipButton;
      Button tooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (tooltipButton == null) {
        break missingId;
      }

      id = R.id.tooltipImage;
      ImageView tooltipImage = ViewBindings.findChildViewById(rootView, id);
      if (tooltipImage == null) {
        break missingId;
      }

      id = R.id.tooltipSubtitle;
      AppCompatTextView tooltipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipSubtitle == null) {
        break missingId;
      }

      id = R.id.tooltipTitle;
      AppCompatTextView tooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTitle == null) {
        break missingId;
      }

      return new TooltipViewBinding((CardView) rootView, cancel, textContainer, tooltip,
          tooltipButton, tooltipImage, tooltipSubtitle, tooltipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
