/*
 * Gives typed access to the twelve named views inside the nav_content_main layout, so callers
 * never look them up by id. Both inflate overloads build the view tree and finish in bind, which
 * searches for each required child in a fixed order and passes them all to the private constructor
 * at once. A binding therefore exists only when every view was found. The root must be a
 * ConstraintLayout, since bind casts it to one.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavContentMainBinding implements ViewBinding {
  /**
   * Top of the inflated tree; every public field below is a view found beneath it, and getRoot
   * returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView acknowledgements;

  @NonNull
  public final CircleImageView associateAvatar;

  @NonNull
  public final AppCompatTextView associateName;

  @NonNull
  public final ConstraintLayout associateProfile;

  @NonNull
  public final AppCompatTextView demoChat;

  @NonNull
  public final AppCompatTextView faqs;

  @NonNull
  public final AppCompatTextView getSupport;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatTextView openTutorial;

  @NonNull
  public final AppCompatTextView signOut;

  @NonNull
  public final AppCompatTextView userId;

  @NonNull
  public final AppCompatTextView version;

  /**
   * Private so that instances come only from bind, which has already ruled out a null for every
   * argument.
   */
  private NavContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView acknowledgements, @NonNull CircleImageView associateAvatar,
      @NonNull AppCompatTextView associateName, @NonNull ConstraintLayout associateProfile,
      @NonNull AppCompatTextView demoChat, @NonNull AppCompatTextView faqs,
      @NonNull AppCompatTextView getSupport, @NonNull ImageView logo,
      @NonNull AppCompatTextView openTutorial, @NonNull AppCompatTextView signOut,
      @NonNull AppCompatTextView userId, @NonNull AppCompatTextView version) {
    this.rootView = rootView;
    this.acknowledgements = acknowledgements;
    this.associateAvatar = associateAvatar;
    this.associateName = associateName;
    this.associateProfile = associateProfile;
    this.demoChat = demoChat;
    this.faqs = faqs;
    this.getSupport = getSupport;
    this.logo = logo;
    this.openTutorial = openTutorial;
    this.signOut = signOut;
    this.userId = userId;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container type to build LayoutParams from, so the root's
   * layout_ attributes in the XML are not applied and the view is left detached.
   */
  @NonNull
  public static NavContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater create LayoutParams that
    // suit the parent, while the attaching itself is done below.
    View root = inflater.inflate(R.layout.nav_content_main, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView, so a parent
    // is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so the first miss carries that id out of the block. For
   * example, if acknowledgements is found but associateAvatar is not, id equals
   * R.id.associateAvatar and the later ten views are never searched.
   */
  @NonNull
  public static NavContentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.acknowledgements;
      AppCompatTextView acknowledgements = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgements == null) {
        break missingId;
      }

      id = R.id.associateAvatar;
      CircleImageView associateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (associateAvatar == null) {
        break missingId;
      }

      id = R.id.associateName;
      AppCompatTextView associateName = ViewBindings.findChildViewById(rootView, id);
      if (associateName == null) {
        break missingId;
      }

      id = R.id.associateProfile;
      ConstraintLayout associateProfile = ViewBindings.findChildViewById(rootView, id);
      if (associateProfile == null) {
        break missingId;
      }

      id = R.id.demoChat;
      AppCompatTextView demoChat = ViewBindings.findChildViewById(rootView, id);
      if (demoChat == null) {
        break missingId;
      }

      id = R.id.faqs;
      AppCompatTextView faqs = ViewBindings.findChildViewById(rootView, id);
      if (faqs == null) {
        break missingId;
      }

      id = R.id.getSupport;
      AppCompatTextView getSupport = ViewBindings.findChildViewById(rootView, id);
      if (getSupport == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.openTutorial;
      AppCompatTextView openTutorial = ViewBindings.findChildViewById(rootView, id);
      if (openTutorial == null) {
        break missingId;
      }

      id = R.id.signOut;
      AppCompatTextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.userId;
      AppCompatTextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new NavContentMainBinding((ConstraintLayout) rootView, acknowledgements,
          associateAvatar, associateName, associateProfile, demoChat, faqs, getSupport, logo,
          openTutorial, signOut, userId, version);
    }
    // getResourceName expands the integer id into its full package:type/entry name, so the
    // exception message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
