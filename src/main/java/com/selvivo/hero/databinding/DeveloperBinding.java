/*
 * Binds the developer screen layout to typed fields: a ScrollView holding host text and input
 * views, action text views, a logo, a version label and a plain view. Both inflate overloads
 * inflate the layout and pass it to bind. bind looks up the children in a fixed order, and the
 * first one it cannot find stops construction with a NullPointerException naming that resource.
 * The root is stored twice, once in the private root that getRoot returns and once in the public
 * rootView field, and both refer to the same ScrollView.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.selvivo.hero.R;

public final class DeveloperBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final AppCompatTextView clearSSCache;

  @NonNull
  public final AppCompatTextView crash;

  @NonNull
  public final AppCompatTextView currentHost;

  @NonNull
  public final TextInputEditText customHost;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatTextView resetHost;

  @NonNull
  public final AppCompatTextView restart;

  /**
   * This is the same ScrollView object as root; bind fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatTextView saveHost;

  @NonNull
  public final AppCompatTextView version;

  @NonNull
  public final View view;

  private DeveloperBinding(@NonNull ScrollView root, @NonNull AppCompatTextView clearSSCache,
      @NonNull AppCompatTextView crash, @NonNull AppCompatTextView currentHost,
      @NonNull TextInputEditText customHost, @NonNull ImageView logo,
      @NonNull AppCompatTextView resetHost, @NonNull AppCompatTextView restart,
      @NonNull ScrollView rootView, @NonNull AppCompatTextView saveHost,
      @NonNull AppCompatTextView version, @NonNull View view) {
    this.root = root;
    this.clearSSCache = clearSSCache;
    this.crash = crash;
    this.currentHost = currentHost;
    this.customHost = customHost;
    this.logo = logo;
    this.resetHost = resetHost;
    this.restart = restart;
    this.rootView = rootView;
    this.saveHost = saveHost;
    this.version = version;
    this.view = view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static DeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // For example, if crash is absent, id is R.id.crash when the break happens, the later lookups
    // are skipped, and the message names crash even if views after it are missing too.
    missingId: {
      id = R.id.clearSSCache;
      AppCompatTextView clearSSCache = ViewBindings.findChildViewById(rootView, id);
      if (clearSSCache == null) {
        break missingId;
      }

      id = R.id.crash;
      AppCompatTextView crash = ViewBindings.findChildViewById(rootView, id);
      if (crash == null) {
        break missingId;
      }

      id = R.id.currentHost;
      AppCompatTextView currentHost = ViewBindings.findChildViewById(rootView, id);
      if (currentHost == null) {
        break missingId;
      }

      id = R.id.customHost;
      TextInputEditText customHost = ViewBindings.findChildViewById(rootView, id);
      if (customHost == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.resetHost;
      AppCompatTextView resetHost = ViewBindings.findChildViewById(rootView, id);
      if (resetHost == null) {
        break missingId;
      }

      id = R.id.restart;
      AppCompatTextView restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      // The root gets no lookup because findChildViewById searches only the views below the root;
      // the cast throws ClassCastException when the root is not a ScrollView.
      ScrollView rootView2 = (ScrollView) rootView;

      id = R.id.saveHost;
      AppCompatTextView saveHost = ViewBindings.findChildViewById(rootView, id);
      if (saveHost == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Both the root argument and rootView2 are casts of the same view, so getRoot() and the
      // rootView field return one object.
      return new DeveloperBinding((ScrollView) rootView, clearSSCache, crash, currentHost,
          customHost, logo, resetHost, restart, rootView2, saveHost, version, view);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
