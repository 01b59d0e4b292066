/*
 * Binds the edit languages screen to typed fields: a ConstraintLayout root holding a toolbar, a
 * RecyclerView of languages and a text view for when a search finds nothing. The inflate overloads
 * feed bind, which requires all three children and fails with a NullPointerException naming the
 * first missing one. Instances come only from bind, so every field is non-null once a binding
 * exists.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class EditLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView languages;

  @NonNull
  public final AppCompatTextView noSearchResults;

  @NonNull
  public final Toolbar toolbar;

  private EditLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView languages, @NonNull AppCompatTextView noSearchResults,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.languages = languages;
    this.noSearchResults = noSearchResults;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is handled by the addView call
    // below.
    View root = inflater.inflate(R.layout.edit_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLanguagesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order languages, noSearchResults, toolbar, so when several are absent the
    // earliest is reported; for example, missing both noSearchResults and toolbar reports
    // noSearchResults.
    missingId: {
      id = R.id.languages;
      RecyclerView languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.noSearchResults;
      AppCompatTextView noSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new EditLanguagesBinding((ConstraintLayout) rootView, languages, noSearchResults,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
