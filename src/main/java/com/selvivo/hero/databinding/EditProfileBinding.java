/*
 * Binds the edit profile screen to typed fields. The screen is a ConstraintLayout holding name,
 * email and language input fields with their wrapping input layouts, an incoming-toggle row,
 * profile picture and upload controls, a blur view, a status alert, a progress bar, a toolbar and
 * a delete button. The inflate overloads inflate the layout and hand it to bind, which resolves
 * every child by ID in a fixed order before calling the private constructor, so a binding exists
 * only if all views were found. The root is held both in the private root returned by getRoot and
 * in the public rootView field, and both refer to the same object.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.KlarnaTextInputLayout;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout allowIncomingContainer;

  @NonNull
  public final ImageView allowIncomingIcon;

  @NonNull
  public final LinearLayout allowIncomingTextContainer;

  @NonNull
  public final SwitchCompat allowSwitch;

  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final Button deleteAccount;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final KlarnaTextInputLayout emailTextInputLayout;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final KlarnaTextInputLayout firstNameTextInputLayout;

  @NonNull
  public final TextInputEditText languages;

  @NonNull
  public final AppCompatTextView languagesEdit;

  @NonNull
  public final KlarnaTextInputLayout languagesTextInputLayout;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final KlarnaTextInputLayout lastNameTextInputLayout;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final ProgressBar progress;

  /**
   * Filled by casting the root in bind rather than by a lookup, so it is identical to the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final AppCompatTextView store;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout uploadImage;

  /**
   * The constructor is private, so bind is the only way to create a binding, and it checks each
   * argument first; the fields are final and never reassigned.
   */
  private EditProfileBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout allowIncomingContainer, @NonNull ImageView allowIncomingIcon,
      @NonNull LinearLayout allowIncomingTextContainer, @NonNull SwitchCompat allowSwitch,
      @NonNull BackgroundBlurView blurView, @NonNull Button deleteAccount,
      @NonNull TextInputEditText email, @NonNull KlarnaTextInputLayout emailTextInputLayout,
      @NonNull TextInputEditText firstName,
      @NonNull KlarnaTextInputLayout firstNameTextInputLayout,
      @NonNull TextInputEditText languages, @NonNull AppCompatTextView languagesEdit,
      @NonNull KlarnaTextInputLayout languagesTextInputLayout, @NonNull TextInputEditText lastName,
      @NonNull KlarnaTextInputLayout lastNameTextInputLayout, @NonNull AppCompatTextView name,
      @NonNull CircleImageView profilePicture, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout rootView, @NonNull StatusAlertLayout statusAlert,
      @NonNull AppCompatTextView store, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout uploadImage) {
    this.root = root;
    this.allowIncomingContainer = allowIncomingContainer;
    this.allowIncomingIcon = allowIncomingIcon;
    this.allowIncomingTextContainer = allowIncomingTextContainer;
    this.allowSwitch = allowSwitch;
    this.blurView = blurView;
    this.deleteAccount = deleteAccount;
    this.email = email;
    this.emailTextInputLayout = emailTextInputLayout;
    this.firstName = firstName;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.languages = languages;
    this.languagesEdit = languagesEdit;
    this.languagesTextInputLayout = languagesTextInputLayout;
    this.lastName = lastName;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.name = name;
    this.profilePicture = profilePicture;
    this.progress = progress;
    this.rootView = rootView;
    this.statusAlert = statusAlert;
    this.store = store;
    this.toolbar = toolbar;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result has no container layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root; attaching it first would make the
    // inflater return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Any null result breaks to the statements after this labeled block, so the constructor call
    // runs only when every lookup succeeded.
    missingId: {
      id = R.id.allowIncomingContainer;
      // findChildViewById searches only below the root, and if the root is not a ViewGroup every
      // lookup returns null, so the first ID in this sequence would be the one reported.
      ConstraintLayout allowIncomingContainer = ViewBindings.findChildViewById(rootView, id);
      if (allowIncomingContainer == null) {
        break missingId;
      }

      id = R.id.allowIncomingIcon;
      ImageView allowIncomingIcon = ViewBindings.findChildViewById(rootView, id);
      if (allowIncomingIcon == null) {
        break missingId;
      }

      id = R.id.allowIncomingTextContainer;
      LinearLayout allowIncomingTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (allowIncomingTextContainer == null) {
        break missingId;
      }

      id = R.id.allowSwitch;
      SwitchCompat allowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowSwitch == null) {
        break missingId;
      }

      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      Button deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.email;
      // Each text field and its wrapping input layout are looked up separately, so a layout that
      // drops either one fails here.
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      // The result is assigned to a typed local, so a view of a different class under this ID
      // throws ClassCastException instead of returning null.
      KlarnaTextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameTextInputLayout;
      KlarnaTextInputLayout firstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.languages;
      TextInputEditText languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.languagesEdit;
      AppCompatTextView languagesEdit = ViewBindings.findChildViewById(rootView, id);
      if (languagesEdit == null) {
        break missingId;
      }

      id = R.id.languagesTextInputLayout;
      KlarnaTextInputLayout languagesTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (languagesTextInputLayout == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputLayout;
      KlarnaTextInputLayout lastNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No lookup is done for the root itself; this cast and the one in the constructor call below
      // produce the same object.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.store;
      AppCompatTextView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadImage;
      ConstraintLayout uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // Arguments are positional, so swapping two of the same type, such as firstName and
      // lastName, still compiles but binds the wrong views.
      return new EditProfileBinding((ConstraintLayout) rootView, allowIncomingContainer,
          allowIncomingIcon, allowIncomingTextContainer, allowSwitch, blurView, deleteAccount,
          email, emailTextInputLayout, firstName, firstNameTextInputLayout, languages, languagesEdit,
          languagesTextInputLayout, lastName, lastNameTextInputLayout, name, profilePicture,
          progress, rootView2, statusAlert, store, toolbar, uploadImage);
    }
    // Reached only through a break, so id names the first view in lookup order that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
