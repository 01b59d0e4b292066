/*
 * Binds the views of the store_selection layout to typed fields, so callers reach each child
 * without their own lookups. Callers either inflate the layout through an inflate overload or pass
 * an already inflated view to bind, and both paths end in bind. bind looks up the nine children by
 * id and builds the binding only when every one is found. The root must be a ConstraintLayout. The
 * first child it cannot find stops binding with a NullPointerException that names its id.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class StoreSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView clearSearchInput;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatTextView noSearchResults;

  @NonNull
  public final EditText query;

  @NonNull
  public final Barrier searchBarrier;

  @NonNull
  public final RecyclerView stores;

  @NonNull
  public final FrameLayout storesProgress;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, after every child view has been found non-null.
   */
  private StoreSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView clearSearchInput, @NonNull ConstraintLayout header,
      @NonNull AppCompatTextView noSearchResults, @NonNull EditText query,
      @NonNull Barrier searchBarrier, @NonNull RecyclerView stores,
      @NonNull FrameLayout storesProgress, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.clearSearchInput = clearSearchInput;
    this.header = header;
    this.noSearchResults = noSearchResults;
    this.query = query;
    this.searchBarrier = searchBarrier;
    this.stores = stores;
    this.storesProgress = storesProgress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays detached, so the caller
   * must add getRoot() to a hierarchy.
   */
  @NonNull
  public static StoreSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params.
    // The addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.store_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSelectionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Lookups run in field order, so if header and title were both absent, only header would be
      // reported.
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

      id = R.id.noSearchResults;
      AppCompatTextView noSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResults == null) {
        break missingId;
      }

      id = R.id.query;
      EditText query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.searchBarrier;
      Barrier searchBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchBarrier == null) {
        break missingId;
      }

      id = R.id.stores;
      RecyclerView stores = ViewBindings.findChildViewById(rootView, id);
      if (stores == null) {
        break missingId;
      }

      id = R.id.storesProgress;
      FrameLayout storesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storesProgress == null) {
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

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException even when all children were found.
      return new StoreSelectionBinding((ConstraintLayout) rootView, clearSearchInput, header,
          noSearchResults, query, searchBarrier, stores, storesProgress, subtitle, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
