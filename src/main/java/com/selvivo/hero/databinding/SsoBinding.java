/*
 * Binds the sso layout, a ConstraintLayout root holding a text view, an ImageView, a ProgressBar,
 * a Toolbar and a WebView. inflate builds the tree and hands the root to bind. bind looks up the
 * five children in a fixed order (loggingIn, logo, progress, toolbar, webView) and throws with the
 * resource name of the first one not found. The binding only holds references and configures none
 * of the views, so any WebView setup is left to the code that uses it.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class SsoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView loggingIn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every SsoBinding comes from bind with all five views present.
   */
  private SsoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView loggingIn,
      @NonNull ImageView logo, @NonNull ProgressBar progress, @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.loggingIn = loggingIn;
    this.logo = logo;
    this.progress = progress;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the sso root itself rather than the parent, which the
    // ConstraintLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the return; for example, if toolbar is missing, the first
    // three lookups succeed and id is left at R.id.toolbar for the message.
    missingId: {
      id = R.id.loggingIn;
      AppCompatTextView loggingIn = ViewBindings.findChildViewById(rootView, id);
      if (loggingIn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new SsoBinding((ConstraintLayout) rootView, loggingIn, logo, progress, toolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
