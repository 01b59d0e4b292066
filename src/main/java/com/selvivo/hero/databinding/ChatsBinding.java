/*
 * Binds the chats screen layout: it finds the archive row with its label and badge, the chat list,
 * the empty-state text, the progress bar and an included header, and keeps them as final fields.
 * Both inflate overloads inflate the layout without attaching it, optionally add it to a parent,
 * and pass the root to bind, which is the only path to the private constructor. The header is
 * wrapped in its own binding class, so its children are reached through header rather than
 * directly.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvivo.hero.R;

/**
 * Holds typed references to the views of the chats layout. They are looked up once in bind, so
 * every public field is non-null for the life of the binding.
 */
public final class ChatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout archive;

  @NonNull
  public final AppCompatTextView archiveLabel;

  @NonNull
  public final AppCompatTextView archiveSaleBadge;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final AppCompatTextView emptyMessage;

  /**
   * Holds a nested binding built from the view with id header, not the view itself.
   */
  @NonNull
  public final ChatsHeaderBinding header;

  @NonNull
  public final ProgressBar progress;

  private ChatsBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout archive, @NonNull AppCompatTextView archiveLabel, @NonNull AppCompatTextView archiveSaleBadge, @NonNull RecyclerView chatList, @NonNull AppCompatTextView emptyMessage, @NonNull ChatsHeaderBinding header, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.archive = archive;
    this.archiveLabel = archiveLabel;
    this.archiveSaleBadge = archiveSaleBadge;
    this.chatList = chatList;
    this.emptyMessage = emptyMessage;
    this.header = header;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's LayoutParams here; attaching is done
    // separately below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only the first absent id is reported; once a break happens, later views are not checked.
      id = R.id.archive;
      ConstraintLayout archive = ViewBindings.findChildViewById(rootView, id);
      if (archive == null) {
        break missingId;
      }

      id = R.id.archiveLabel;
      AppCompatTextView archiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (archiveLabel == null) {
        break missingId;
      }

      id = R.id.archiveSaleBadge;
      AppCompatTextView archiveSaleBadge = ViewBindings.findChildViewById(rootView, id);
      if (archiveSaleBadge == null) {
        break missingId;
      }

      id = R.id.chatList;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      AppCompatTextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view is known to exist; anything the nested bind throws
      // propagates out of this method before progress is looked up.
      ChatsHeaderBinding binding_header = ChatsHeaderBinding.bind(header);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException even
      // when every child was found.
      return new ChatsBinding((LinearLayout) rootView, archive, archiveLabel, archiveSaleBadge, chatList, emptyMessage, binding_header, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
