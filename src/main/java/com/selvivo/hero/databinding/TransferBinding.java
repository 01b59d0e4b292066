/*
 * Binds the transfer layout's views to typed final fields, so callers reach each child without
 * repeated lookups. Both inflate overloads create the layout and pass its root to bind. bind looks
 * up nineteen child ids in a fixed order and builds the object only when every one is found. Any
 * TransferBinding that exists therefore holds all of its views, and getRoot hands back the
 * layout's top-level ConstraintLayout for the caller to display.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.CountdownTimer;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TransferBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView accepted;

  @NonNull
  public final CircleImageView acceptedByAvatar;

  /**
   * A ConstraintLayout nested inside the root, found by id like the other children, and separate
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout associate;

  @NonNull
  public final Button backToCustomer;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * A ConstraintLayout helper that is bound like any other child, so the layout must give it this
   * id or bind throws.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button done;

  @NonNull
  public final AppCompatTextView failed;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView poolText;

  @NonNull
  public final LinearLayout poolView;

  /**
   * profilePicture, profilePicture2 and profilePicture3 are looked up and stored one by one;
   * nothing in this class groups them.
   */
  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final CircleImageView profilePicture2;

  @NonNull
  public final CircleImageView profilePicture3;

  /**
   * bind only checks that this id exists; findChildViewById is generic, so a view of another type
   * under this id fails with a ClassCastException when it is assigned.
   */
  @NonNull
  public final CountdownTimer timer;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView transferStatus;

  private TransferBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView accepted,
      @NonNull CircleImageView acceptedByAvatar, @NonNull ConstraintLayout associate,
      @NonNull Button backToCustomer, @NonNull View background, @NonNull ImageView backgroundImage,
      @NonNull Barrier barrier, @NonNull Button cancel, @NonNull Button done,
      @NonNull AppCompatTextView failed, @NonNull ImageView icon, @NonNull TextView poolText,
      @NonNull LinearLayout poolView, @NonNull CircleImageView profilePicture,
      @NonNull CircleImageView profilePicture2, @NonNull CircleImageView profilePicture3,
      @NonNull CountdownTimer timer, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView transferStatus) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.acceptedByAvatar = acceptedByAvatar;
    this.associate = associate;
    this.backToCustomer = backToCustomer;
    this.background = background;
    this.backgroundImage = backgroundImage;
    this.barrier = barrier;
    this.cancel = cancel;
    this.done = done;
    this.failed = failed;
    this.icon = icon;
    this.poolText = poolText;
    this.poolView = poolView;
    this.profilePicture = profilePicture;
    this.profilePicture2 = profilePicture2;
    this.profilePicture3 = profilePicture3;
    this.timer = timer;
    this.title = title;
    this.transferStatus = transferStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so LayoutInflater can build layout params that
    // suit it. attachToRoot stays false and attaching is done by hand, so bind always gets the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.transfer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call, and id keeps the
    // last id tried, so after a break it names the missing view.
    missingId: {
      id = R.id.accepted;
      // Lookups run in field order, so if both accepted and timer were absent, only accepted would
      // be reported.
      AppCompatTextView accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.acceptedByAvatar;
      CircleImageView acceptedByAvatar = ViewBindings.findChildViewById(rootView, id);
      if (acceptedByAvatar == null) {
        break missingId;
      }

      id = R.id.associate;
      ConstraintLayout associate = ViewBindings.findChildViewById(rootView, id);
      if (associate == null) {
        break missingId;
      }

      id = R.id.backToCustomer;
      Button backToCustomer = ViewBindings.findChildViewById(rootView, id);
      if (backToCustomer == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.failed;
      AppCompatTextView failed = ViewBindings.findChildViewById(rootView, id);
      if (failed == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.poolText;
      TextView poolText = ViewBindings.findChildViewById(rootView, id);
      if (poolText == null) {
        break missingId;
      }

      id = R.id.poolView;
      LinearLayout poolView = ViewBindings.findChildViewById(rootView, id);
      if (poolView == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profilePicture2;
      CircleImageView profilePicture2 = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture2 == null) {
        break missingId;
      }

      id = R.id.profilePicture3;
      CircleImageView profilePicture3 = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture3 == null) {
        break missingId;
      }

      id = R.id.timer;
      CountdownTimer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transferStatus;
      AppCompatTextView transferStatus = ViewBindings.findChildViewById(rootView, id);
      if (transferStatus == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws if the given view is not
      // a ConstraintLayout.
      return new TransferBinding((ConstraintLayout) rootView, accepted, acceptedByAvatar,
          associate, backToCustomer, background, backgroundImage, barrier, cancel, done, failed,
          icon, poolText, poolView, profilePicture, profilePicture2, profilePicture3, timer, title,
          transferStatus);
    }
    // getResourceName returns the qualified package:type/entry form, which names the absent id in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
