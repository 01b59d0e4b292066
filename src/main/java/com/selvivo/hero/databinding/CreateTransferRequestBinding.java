/*
 * Binds the create_transfer_request layout, whose root is a ConstraintLayout, to typed references.
 * These cover an associates list, a department filter with its label and divider, a
 * confirm-selection view, a status alert, swipe-to-refresh and scroll containers, a toolbar, a
 * progress bar and a team-unavailable message. The inflate overloads create the view tree and hand
 * it to bind. Bind looks up the twelve children in declaration order and builds the holder only
 * when all are present. The first absent child aborts binding with a NullPointerException that
 * carries its resource name.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.ConfirmSelectionView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

/**
 * Instances exist only through bind, since the sole constructor is private; each public view field
 * is final and non-null once built.
 */
public final class CreateTransferRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView associates;

  @NonNull
  public final ConfirmSelectionView confirmSelectionView;

  @NonNull
  public final AppCompatTextView department;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class carries this id.
   */
  @NonNull
  public final View departmentDivider;

  /**
   * The filter row is itself a ConstraintLayout under the root; it is found by id like any other
   * child.
   */
  @NonNull
  public final ConstraintLayout departmentFilter;

  @NonNull
  public final AppCompatTextView departmentLabel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView teamUnavailable;

  @NonNull
  public final Toolbar toolbar;

  private CreateTransferRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView associates, @NonNull ConfirmSelectionView confirmSelectionView,
      @NonNull AppCompatTextView department, @NonNull View departmentDivider,
      @NonNull ConstraintLayout departmentFilter, @NonNull AppCompatTextView departmentLabel,
      @NonNull ProgressBar progress, @NonNull NestedScrollView scrollView,
      @NonNull StatusAlertLayout statusAlert, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView teamUnavailable, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.associates = associates;
    this.confirmSelectionView = confirmSelectionView;
    this.department = department;
    this.departmentDivider = departmentDivider;
    this.departmentFilter = departmentFilter;
    this.departmentLabel = departmentLabel;
    this.progress = progress;
    this.scrollView = scrollView;
    this.statusAlert = statusAlert;
    this.swipeRefresh = swipeRefresh;
    this.teamUnavailable = teamUnavailable;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CreateTransferRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTransferRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards keeps the returned view equal to the
    // inflated root, which bind needs. With true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.create_transfer_request, parent, false);
    // Requires a non-null parent; attaching to a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTransferRequestBinding bind(@NonNull View rootView) {
    // The id variable is declared outside the labelled block so the code after it can report which
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several children are missing, only the first in this
      // sequence, starting with associates, is reported.
      id = R.id.associates;
      RecyclerView associates = ViewBindings.findChildViewById(rootView, id);
      if (associates == null) {
        break missingId;
      }

      id = R.id.confirmSelectionView;
      ConfirmSelectionView confirmSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (confirmSelectionView == null) {
        break missingId;
      }

      id = R.id.department;
      AppCompatTextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.departmentDivider;
      View departmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (departmentDivider == null) {
        break missingId;
      }

      id = R.id.departmentFilter;
      ConstraintLayout departmentFilter = ViewBindings.findChildViewById(rootView, id);
      // A ConstraintLayout found here is distinct from the root; the root's own type is only
      // checked by the cast at the end.
      if (departmentFilter == null) {
        break missingId;
      }

      id = R.id.departmentLabel;
      AppCompatTextView departmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (departmentLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.teamUnavailable;
      AppCompatTextView teamUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (teamUnavailable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast then requires the
      // layout root to be a ConstraintLayout or throws ClassCastException.
      return new CreateTransferRequestBinding((ConstraintLayout) rootView, associates,
          confirmSelectionView, department, departmentDivider, departmentFilter, departmentLabel,
          progress, scrollView, statusAlert, swipeRefresh, teamUnavailable, toolbar);
    }
    // getResourceName yields the package-qualified name, for example one ending in "id/toolbar"
    // when toolbar is the first missing view. An id unknown to the resources would make this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
