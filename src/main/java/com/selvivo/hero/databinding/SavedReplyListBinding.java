/*
 * Binds the saved_reply_list layout: a progress bar, a SwipeRefreshLayout, a RecyclerView of saved
 * replies, and an included empty-state layout. The empty state is exposed as a nested
 * SavedRepliesEmptyBinding rather than a plain View. bind finds the include root by id, hands its
 * children to SavedRepliesEmptyBinding.bind, then checks the remaining ids. A failure in either
 * class therefore throws before any holder is built.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class SavedReplyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding; its getRoot is the included view found under R.id.emptyLayout.
   */
  @NonNull
  public final SavedRepliesEmptyBinding emptyLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView savedReplies;

  private SavedReplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SavedRepliesEmptyBinding emptyLayout, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView savedReplies) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.progress = progress;
    this.refresh = refresh;
    this.savedReplies = savedReplies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.saved_reply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedReplyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      // Looked up as a plain View, because only the nested binding knows the include's inner
      // structure.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // This runs before progress, refresh and savedReplies are checked. If the include lacks one
      // of its own children, the error names that inner id, for example message, and not one from
      // this layout. The include root must also be a ConstraintLayout.
      SavedRepliesEmptyBinding binding_emptyLayout = SavedRepliesEmptyBinding.bind(emptyLayout);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.savedReplies;
      RecyclerView savedReplies = ViewBindings.findChildViewById(rootView, id);
      if (savedReplies == null) {
        break missingId;
      }

      // The nested binding, not the raw View, is stored, so callers reach title, message and
      // addSavedReply directly.
      return new SavedReplyListBinding((ConstraintLayout) rootView, binding_emptyLayout, progress,
          refresh, savedReplies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
