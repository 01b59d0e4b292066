/*
 * Binds the choose_languages_onboarding layout: a ConstraintLayout root with a header container, a
 * search EditText and its clear control, a RecyclerView of languages, a no-results text, a
 * Barrier, and title and subtitle text. Both inflate overloads delegate to bind. bind resolves
 * eight children by id in a fixed order and either builds the binding or throws
 * NullPointerException naming the first missing id. The fields are final and set once by the
 * private constructor.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ChooseLanguagesOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView clearSearchInput;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Only the RecyclerView view is bound here. Its adapter and layout manager are not set by this
   * binding.
   */
  @NonNull
  public final RecyclerView languages;

  @NonNull
  public final AppCompatTextView noSearchResults;

  @NonNull
  public final EditText query;

  /**
   * The Barrier is a view in the hierarchy, so bind fails if the layout lacks it, just as for
   * visible children.
   */
  @NonNull
  public final Barrier searchBarrier;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ChooseLanguagesOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView clearSearchInput, @NonNull ConstraintLayout header,
      @NonNull RecyclerView languages, @NonNull AppCompatTextView noSearchResults,
      @NonNull EditText query, @NonNull Barrier searchBarrier, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.clearSearchInput = clearSearchInput;
    this.header = header;
    this.languages = languages;
    this.noSearchResults = noSearchResults;
    this.query = query;
    this.searchBarrier = searchBarrier;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLanguagesOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLanguagesOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. parent only supplies layout params, and addView attaches
    // when asked. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.choose_languages_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLanguagesOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // clearSearchInput is checked first, so it is the id named when several children are
      // missing.
      id = R.id.clearSearchInput;
      AppCompatTextView clearSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchInput == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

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

      id = R.id.query;
      // query is typed as EditText, so the view with this id must be an EditText or a subclass of
      // it.
      EditText query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.searchBarrier;
      Barrier searchBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchBarrier == null) {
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

      // The root cast throws ClassCastException unless the root is a ConstraintLayout. It happens
      // only after all eight lookups succeed.
      return new ChooseLanguagesOnboardingBinding((ConstraintLayout) rootView, clearSearchInput,
          header, languages, noSearchResults, query, searchBarrier, subtitle, title);
    }
    // Each break leaves id at the lookup that failed. For example, with searchBarrier absent and
    // earlier children present, the message ends with a name of the form package:id/searchBarrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
