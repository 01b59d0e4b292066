/*
 * Binds the tutorials layout's thirteen child views to typed final fields, mostly text views
 * paired with FrameLayout dividers, plus a toolbar. inflate creates the layout and passes its root
 * to bind. bind checks each id in turn and either builds a complete binding or throws, naming the
 * first id it could not find.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class TutorialsBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView aboutHero;

  @NonNull
  public final FrameLayout archiveDivider;

  @NonNull
  public final AppCompatTextView archiveIntro;

  @NonNull
  public final FrameLayout catalogDivider;

  @NonNull
  public final AppCompatTextView catalogIntro;

  @NonNull
  public final FrameLayout chatsDivider;

  @NonNull
  public final AppCompatTextView chatsIntro;

  @NonNull
  public final FrameLayout contactsDivider;

  @NonNull
  public final AppCompatTextView contactsIntro;

  @NonNull
  public final AppCompatTextView faqLabel;

  /**
   * This must be the AppCompat Toolbar class; a framework android.widget.Toolbar under this id
   * would fail with a ClassCastException inside bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout videoCallDivider;

  @NonNull
  public final AppCompatTextView videoCallIntro;

  /**
   * Private, so every instance comes from bind with all thirteen views already checked as
   * non-null.
   */
  private TutorialsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView aboutHero,
      @NonNull FrameLayout archiveDivider, @NonNull AppCompatTextView archiveIntro,
      @NonNull FrameLayout catalogDivider, @NonNull AppCompatTextView catalogIntro,
      @NonNull FrameLayout chatsDivider, @NonNull AppCompatTextView chatsIntro,
      @NonNull FrameLayout contactsDivider, @NonNull AppCompatTextView contactsIntro,
      @NonNull AppCompatTextView faqLabel, @NonNull Toolbar toolbar,
      @NonNull FrameLayout videoCallDivider, @NonNull AppCompatTextView videoCallIntro) {
    this.rootView = rootView;
    this.aboutHero = aboutHero;
    this.archiveDivider = archiveDivider;
    this.archiveIntro = archiveIntro;
    this.catalogDivider = catalogDivider;
    this.catalogIntro = catalogIntro;
    this.chatsDivider = chatsDivider;
    this.chatsIntro = chatsIntro;
    this.contactsDivider = contactsDivider;
    this.contactsIntro = contactsIntro;
    this.faqLabel = faqLabel;
    this.toolbar = toolbar;
    this.videoCallDivider = videoCallDivider;
    this.videoCallIntro = videoCallIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params that suit parent while returning
    // the inflated root itself, which bind needs; a null parent with attachToParent true would
    // throw at addView below.
    View root = inflater.inflate(R.layout.tutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that was missing; for
    // example, if only faqLabel is absent, the ten checks before it pass and faqLabel's id is
    // reported.
    missingId: {
      id = R.id.aboutHero;
      AppCompatTextView aboutHero = ViewBindings.findChildViewById(rootView, id);
      if (aboutHero == null) {
        break missingId;
      }

      id = R.id.archiveDivider;
      FrameLayout archiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (archiveDivider == null) {
        break missingId;
      }

      id = R.id.archiveIntro;
      AppCompatTextView archiveIntro = ViewBindings.findChildViewById(rootView, id);
      if (archiveIntro == null) {
        break missingId;
      }

      id = R.id.catalogDivider;
      FrameLayout catalogDivider = ViewBindings.findChildViewById(rootView, id);
      if (catalogDivider == null) {
        break missingId;
      }

      id = R.id.catalogIntro;
      AppCompatTextView catalogIntro = ViewBindings.findChildViewById(rootView, id);
      if (catalogIntro == null) {
        break missingId;
      }

      id = R.id.chatsDivider;
      FrameLayout chatsDivider = ViewBindings.findChildViewById(rootView, id);
      if (chatsDivider == null) {
        break missingId;
      }

      id = R.id.chatsIntro;
      AppCompatTextView chatsIntro = ViewBindings.findChildViewById(rootView, id);
      if (chatsIntro == null) {
        break missingId;
      }

      id = R.id.contactsDivider;
      FrameLayout contactsDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactsDivider == null) {
        break missingId;
      }

      id = R.id.contactsIntro;
      AppCompatTextView contactsIntro = ViewBindings.findChildViewById(rootView, id);
      if (contactsIntro == null) {
        break missingId;
      }

      id = R.id.faqLabel;
      AppCompatTextView faqLabel = ViewBindings.findChildViewById(rootView, id);
      if (faqLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoCallDivider;
      FrameLayout videoCallDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoCallDivider == null) {
        break missingId;
      }

      id = R.id.videoCallIntro;
      AppCompatTextView videoCallIntro = ViewBindings.findChildViewById(rootView, id);
      if (videoCallIntro == null) {
        break missingId;
      }

      // The cast assumes the tutorials layout's root is a ConstraintLayout; binding any other view
      // throws here.
      return new TutorialsBinding((ConstraintLayout) rootView, aboutHero, archiveDivider,
          archiveIntro, catalogDivider, catalogIntro, chatsDivider, chatsIntro, contactsDivider,
          contactsIntro, faqLabel, toolbar, videoCallDivider, videoCallIntro);
    }
    // The resource name in the message is the id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
