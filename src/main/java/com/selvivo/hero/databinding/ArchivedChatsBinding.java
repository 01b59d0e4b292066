/*
 * Binds the archived chats screen layout, including a nested skeleton binding, to typed fields.
 * inflate creates the view tree detached, optionally adds it to the parent, and then calls bind.
 * bind looks up each required child by ID and fails with that ID's resource name if one is absent.
 * The skeleton view found here is handed to ArchivedChatSkeletonBinding.bind, so this binding
 * holds a second binding over part of the same tree.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ArchivedChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView archiveEmpty;

  @NonNull
  public final RecyclerView archivedChatsList;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ArchivedChatSkeletonBinding skeleton;

  private ArchivedChatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView archiveEmpty, @NonNull RecyclerView archivedChatsList,
      @NonNull ProgressBar loadMoreProgress, @NonNull SwipeRefreshLayout refresh,
      @NonNull ArchivedChatSkeletonBinding skeleton) {
    this.rootView = rootView;
    this.archiveEmpty = archiveEmpty;
    this.archivedChatsList = archivedChatsList;
    this.loadMoreProgress = loadMoreProgress;
    this.refresh = refresh;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent only supplies layout params and is added to afterwards,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.archived_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedChatsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its ID so the missing view can be reported.
    int id;
    // Lookups run in field order and stop at the first miss: if archiveEmpty and refresh were both
    // absent, id would still hold R.id.archiveEmpty when the block exits, so only that name is
    // reported.
    missingId: {
      id = R.id.archiveEmpty;
      AppCompatTextView archiveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (archiveEmpty == null) {
        break missingId;
      }

      id = R.id.archivedChatsList;
      RecyclerView archivedChatsList = ViewBindings.findChildViewById(rootView, id);
      if (archivedChatsList == null) {
        break missingId;
      }

      id = R.id.loadMoreProgress;
      ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.skeleton;
      // Found as a plain View because the skeleton is wrapped by its own binding class rather than
      // stored as a widget.
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      // The nested bind casts the found view to LinearLayout, so the skeleton entry in the layout
      // must have that type.
      ArchivedChatSkeletonBinding binding_skeleton = ArchivedChatSkeletonBinding.bind(skeleton);

      // Reached only when all five lookups succeed; the root itself is cast to ConstraintLayout
      // and is never looked up.
      return new ArchivedChatsBinding((ConstraintLayout) rootView, archiveEmpty, archivedChatsList,
          loadMoreProgress, refresh, binding_skeleton);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
