/*
 * Binds the reaction_view layout, a ConstraintLayout root whose only required child is the
 * reactionsList RecyclerView. inflate creates the view tree and bind verifies and captures that
 * child. Code holding an instance can therefore use reactionsList without a null check.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ReactionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView reactionsList;

  private ReactionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView reactionsList) {
    this.rootView = rootView;
    this.reactionsList = reactionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. The view is attached below
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.reaction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.reactionsList;
      RecyclerView reactionsList = ViewBindings.findChildViewById(rootView, id);
      if (reactionsList == null) {
        break missingId;
      }

      return new ReactionViewBinding((ConstraintLayout) rootView, reactionsList);
    }
    // Reached only after the break, with id still R.id.reactionsList. getResourceName turns it
    // into the package:id/reactionsList form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
