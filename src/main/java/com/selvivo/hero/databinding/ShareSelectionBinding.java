/*
 * Binds the share_selection layout to typed view references. inflate builds the tree from the
 * layout resource and passes the root to bind. bind resolves each required child by id, in
 * alphabetical order, and hands them to the private constructor, so a missing view is caught once
 * at bind time instead of at each use. The root must be a ConstraintLayout: it is cast to fill
 * both getRoot() and the public rootView field. The contact fields, country code views,
 * add-to-contacts controls and product list are all required, so removing any of them from the
 * layout makes bind throw.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings({
  "ALL"
})
public final class ShareSelectionBinding implements ViewBinding {
  // Root of the inflated tree, returned by getRoot. The public rootView field refers to the same
  // object, because bind takes that field from the root by cast rather than by lookup.
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final EditText addNoteInput;

  @NonNull
  public final SwitchCompat addToContacts;

  @NonNull
  public final ConstraintLayout addToContactsContainer;

  @NonNull
  public final AppCompatTextView addToContactsLabel;

  @NonNull
  public final AppCompatTextView addToContactsText;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final ConstraintLayout channelContainer;

  @NonNull
  public final AppCompatTextView countryCode;

  @NonNull
  public final View countryCodeClickOverlay;

  @NonNull
  public final CircleImageView countryCodeImage;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  // Guideline is a ConstraintLayout positioning helper with no drawing of its own, yet bind still
  // requires it, so it cannot be dropped from the layout without also removing it here.
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final AppCompatTextView noItemsSelected;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final ConstraintLayout phoneNumberContainer;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View progressScrim;

  // Same object as rootView_, exposed under the id that the layout gives its root element.
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView send;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  // Private, so only bind creates instances, after every view has been found. All arguments are
  // positional, and several share a type (ConstraintLayout, AppCompatTextView, EditText, View), so
  // a reordering here or in the call from bind would compile yet bind, say, firstName to the
  // lastName view.
  private ShareSelectionBinding(@NonNull ConstraintLayout rootView_,
      @NonNull EditText addNoteInput, @NonNull SwitchCompat addToContacts,
      @NonNull ConstraintLayout addToContactsContainer,
      @NonNull AppCompatTextView addToContactsLabel,
      @NonNull AppCompatTextView addToContactsText, @NonNull BackgroundBlurView blurView,
      @NonNull ConstraintLayout channelContainer, @NonNull AppCompatTextView countryCode,
      @NonNull View countryCodeClickOverlay, @NonNull CircleImageView countryCodeImage,
      @NonNull EditText email, @NonNull EditText firstName, @NonNull Guideline guideline,
      @NonNull EditText lastName, @NonNull AppCompatTextView noItemsSelected,
      @NonNull EditText phoneNumber, @NonNull ConstraintLayout phoneNumberContainer,
      @NonNull RecyclerView products, @NonNull ProgressBar progress,
      @NonNull View progressScrim, @NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull ImageView send,
      @NonNull StatusAlertLayout statusAlert, @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.addNoteInput = addNoteInput;
    this.addToContacts = addToContacts;
    this.addToContactsContainer = addToContactsContainer;
    this.addToContactsLabel = addToContactsLabel;
    this.addToContactsText = addToContactsText;
    this.blurView = blurView;
    this.channelContainer = channelContainer;
    this.countryCode = countryCode;
    this.countryCodeClickOverlay = countryCodeClickOverlay;
    this.countryCodeImage = countryCodeImage;
    this.email = email;
    this.firstName = firstName;
    this.guideline = guideline;
    this.lastName = lastName;
    this.noItemsSelected = noItemsSelected;
    this.phoneNumber = phoneNumber;
    this.phoneNumberContainer = phoneNumberContainer;
    this.products = products;
    this.progress = progress;
    this.progressScrim = progressScrim;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.send = send;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ShareSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from the root's own
    // attributes, and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater with attachToRoot false, so it can produce layout params
    // suited to the parent without adding the view. Attaching is done below, only when asked. With
    // attachToParent true, parent must be non-null, or the addView call fails.
    View root = inflater.inflate(R.layout.share_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every found view stays in a local until the end of the block, and any miss breaks out with
    // id set to the id that failed. Only a full run of lookups reaches the return.
    missingId: {
      id = R.id.addNoteInput;
      EditText addNoteInput = ViewBindings.findChildViewById(rootView, id);
      if (addNoteInput == null) {
        break missingId;
      }

      id = R.id.addToContacts;
      SwitchCompat addToContacts = ViewBindings.findChildViewById(rootView, id);
      if (addToContacts == null) {
        break missingId;
      }

      id = R.id.addToContactsContainer;
      ConstraintLayout addToContactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToContactsContainer == null) {
        break missingId;
      }

      id = R.id.addToContactsLabel;
      AppCompatTextView addToContactsLabel = ViewBindings.findChildViewById(rootView, id);
      if (addToContactsLabel == null) {
        break missingId;
      }

      id = R.id.addToContactsText;
      AppCompatTextView addToContactsText = ViewBindings.findChildViewById(rootView, id);
      if (addToContactsText == null) {
        break missingId;
      }

      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.channelContainer;
      ConstraintLayout channelContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelContainer == null) {
        break missingId;
      }

      id = R.id.countryCode;
      AppCompatTextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryCodeClickOverlay;
      View countryCodeClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeClickOverlay == null) {
        break missingId;
      }

      id = R.id.countryCodeImage;
      CircleImageView countryCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeImage == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.noItemsSelected;
      AppCompatTextView noItemsSelected = ViewBindings.findChildViewById(rootView, id);
      if (noItemsSelected == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainer;
      ConstraintLayout phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressScrim;
      View progressScrim = ViewBindings.findChildViewById(rootView, id);
      if (progressScrim == null) {
        break missingId;
      }

      // Not a lookup: findChildViewById searches below the root, so the root is cast and used as
      // rootView. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // lookups that follow.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as the getRoot() value and once as rootView2 for the public
      // rootView field, so both name the same view.
      return new ShareSelectionBinding((ConstraintLayout) rootView, addNoteInput, addToContacts,
          addToContactsContainer, addToContactsLabel, addToContactsText, blurView,
          channelContainer, countryCode, countryCodeClickOverlay, countryCodeImage, email,
          firstName, guideline, lastName, noItemsSelected, phoneNumber, phoneNumberContainer,
          products, progress, progressScrim, rootView2, scrollView, send, statusAlert, toolbar);
    }
    // Reached only through a break, with id holding the failing id. Because lookups run
    // alphabetically and stop at the first miss, if email and phoneNumber were both absent the
    // message would name only email. getResourceName resolves the int to its full
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
