/*
 * Binds the away_mode layout to typed fields for its thirty required child views. inflate turns
 * the layout resource into a view tree and hands its root to bind. bind looks up each child id
 * under that root in a fixed order and throws on the first one it cannot find. Only when all
 * thirty are found does it call the private constructor, so every instance holds a non-null
 * reference for each field and a root that is a ConstraintLayout, because bind casts it.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;
import com.selvivo.hero.ui.library.views.BackgroundBlurView;
import com.selvivo.hero.ui.library.views.statusalert.StatusAlertLayout;

/**
 * Holds references to views of one inflated tree; no lookup happens after construction, so each
 * field keeps the view object bind found.
 */
public final class AwayModeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and handed out only by getRoot(); every public view below
   * lives inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field matches the layout id of the same name and is set once in the constructor,
   * so it is never null afterwards.
   */
  @NonNull
  public final AppCompatTextView addEndDate;

  @NonNull
  public final AppCompatTextView addStartDate;

  @NonNull
  public final AppCompatTextView autoResponse;

  /**
   * Barrier is a ConstraintLayout helper that draws nothing, yet bind still requires it, so
   * deleting it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier autoResponseBarrier;

  @NonNull
  public final AppCompatTextView autoResponseLabel;

  /**
   * Typed as plain View, so the layout may use any view class under this id; the same holds for
   * the other divider, layout and overlay fields.
   */
  @NonNull
  public final View awayModeDivider;

  @NonNull
  public final AppCompatTextView awayModeInfo;

  @NonNull
  public final AppCompatTextView awayModeState;

  @NonNull
  public final SwitchCompat awaySwitch;

  /**
   * BackgroundBlurView, like StatusAlertLayout below, is an app class, and the layout must use
   * exactly that class under this id.
   */
  @NonNull
  public final BackgroundBlurView blurView;

  @NonNull
  public final ImageView done;

  @NonNull
  public final AppCompatTextView edit;

  @NonNull
  public final Barrier editBarrier;

  @NonNull
  public final AppCompatTextView endDate;

  @NonNull
  public final View endDateDivider;

  @NonNull
  public final AppCompatTextView endDateLabel;

  @NonNull
  public final View endDateLayout;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View progressOverlay;

  @NonNull
  public final AppCompatTextView reset;

  @NonNull
  public final Barrier resetBarrier;

  @NonNull
  public final View resetDivider;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView startDate;

  @NonNull
  public final View startDateDivider;

  @NonNull
  public final AppCompatTextView startDateLabel;

  @NonNull
  public final View startDateLayout;

  @NonNull
  public final StatusAlertLayout statusAlert;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only caller and passes each argument after a null check; many
   * parameters share a type, so a swapped order would still compile and bind the wrong views.
   */
  private AwayModeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView addEndDate,
      @NonNull AppCompatTextView addStartDate, @NonNull AppCompatTextView autoResponse,
      @NonNull Barrier autoResponseBarrier, @NonNull AppCompatTextView autoResponseLabel,
      @NonNull View awayModeDivider, @NonNull AppCompatTextView awayModeInfo,
      @NonNull AppCompatTextView awayModeState, @NonNull SwitchCompat awaySwitch,
      @NonNull BackgroundBlurView blurView, @NonNull ImageView done,
      @NonNull AppCompatTextView edit, @NonNull Barrier editBarrier,
      @NonNull AppCompatTextView endDate, @NonNull View endDateDivider,
      @NonNull AppCompatTextView endDateLabel, @NonNull View endDateLayout,
      @NonNull AppCompatTextView info, @NonNull ProgressBar progress,
      @NonNull View progressOverlay, @NonNull AppCompatTextView reset,
      @NonNull Barrier resetBarrier, @NonNull View resetDivider, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView startDate, @NonNull View startDateDivider,
      @NonNull AppCompatTextView startDateLabel, @NonNull View startDateLayout,
      @NonNull StatusAlertLayout statusAlert, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addEndDate = addEndDate;
    this.addStartDate = addStartDate;
    this.autoResponse = autoResponse;
    this.autoResponseBarrier = autoResponseBarrier;
    this.autoResponseLabel = autoResponseLabel;
    this.awayModeDivider = awayModeDivider;
    this.awayModeInfo = awayModeInfo;
    this.awayModeState = awayModeState;
    this.awaySwitch = awaySwitch;
    this.blurView = blurView;
    this.done = done;
    this.edit = edit;
    this.editBarrier = editBarrier;
    this.endDate = endDate;
    this.endDateDivider = endDateDivider;
    this.endDateLabel = endDateLabel;
    this.endDateLayout = endDateLayout;
    this.info = info;
    this.progress = progress;
    this.progressOverlay = progressOverlay;
    this.reset = reset;
    this.resetBarrier = resetBarrier;
    this.resetDivider = resetDivider;
    this.scrollView = scrollView;
    this.startDate = startDate;
    this.startDateDivider = startDateDivider;
    this.startDateLabel = startDateLabel;
    this.startDateLayout = startDateLayout;
    this.statusAlert = statusAlert;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout root field itself, so adding it to a parent moves the same tree
   * the fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static AwayModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater with attach set to false, so the root's layout params are
   * built from parent while the returned view stays the layout's own root, which bind needs;
   * addView then attaches it. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AwayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.away_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the thirty ids in the order written and stops at the first that is absent, so only
   * one id is reported even if several are missing. Example: with awaySwitch absent, the eight
   * lookups before it succeed, id holds R.id.awaySwitch, the break skips the rest, and the message
   * ends with that id's resource name, of the form package:id/awaySwitch.
   */
  @NonNull
  public static AwayModeBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id set for the error message.
    int id;
    // Locals found here are scoped to the block; past it only id survives, and it is read only on
    // the failure path.
    missingId: {
      // id is assigned before each lookup, so a break carries the id that just failed.
      id = R.id.addEndDate;
      // findChildViewById searches the descendants of rootView and yields null when none has the
      // id; its generic result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException here instead of the missing-view error.
      AppCompatTextView addEndDate = ViewBindings.findChildViewById(rootView, id);
      if (addEndDate == null) {
        break missingId;
      }

      id = R.id.addStartDate;
      AppCompatTextView addStartDate = ViewBindings.findChildViewById(rootView, id);
      if (addStartDate == null) {
        break missingId;
      }

      id = R.id.autoResponse;
      AppCompatTextView autoResponse = ViewBindings.findChildViewById(rootView, id);
      if (autoResponse == null) {
        break missingId;
      }

      id = R.id.autoResponseBarrier;
      Barrier autoResponseBarrier = ViewBindings.findChildViewById(rootView, id);
      if (autoResponseBarrier == null) {
        break missingId;
      }

      id = R.id.autoResponseLabel;
      AppCompatTextView autoResponseLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoResponseLabel == null) {
        break missingId;
      }

      id = R.id.awayModeDivider;
      View awayModeDivider = ViewBindings.findChildViewById(rootView, id);
      if (awayModeDivider == null) {
        break missingId;
      }

      id = R.id.awayModeInfo;
      AppCompatTextView awayModeInfo = ViewBindings.findChildViewById(rootView, id);
      if (awayModeInfo == null) {
        break missingId;
      }

      id = R.id.awayModeState;
      AppCompatTextView awayModeState = ViewBindings.findChildViewById(rootView, id);
      if (awayModeState == null) {
        break missingId;
      }

      id = R.id.awaySwitch;
      SwitchCompat awaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (awaySwitch == null) {
        break missingId;
      }

      id = R.id.blurView;
      BackgroundBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editBarrier;
      Barrier editBarrier = ViewBindings.findChildViewById(rootView, id);
      if (editBarrier == null) {
        break missingId;
      }

      id = R.id.endDate;
      AppCompatTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateDivider;
      View endDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (endDateDivider == null) {
        break missingId;
      }

      id = R.id.endDateLabel;
      AppCompatTextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      id = R.id.endDateLayout;
      View endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.reset;
      AppCompatTextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.resetBarrier;
      Barrier resetBarrier = ViewBindings.findChildViewById(rootView, id);
      if (resetBarrier == null) {
        break missingId;
      }

      id = R.id.resetDivider;
      View resetDivider = ViewBindings.findChildViewById(rootView, id);
      if (resetDivider == null) {
        break missingId;
      }

      // Lookups reach any depth below rootView, so a view nested inside scrollView would be found
      // the same way as a direct child.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startDate;
      AppCompatTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateDivider;
      View startDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (startDateDivider == null) {
        break missingId;
      }

      id = R.id.startDateLabel;
      AppCompatTextView startDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (startDateLabel == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      View startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.statusAlert;
      StatusAlertLayout statusAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusAlert == null) {
        break missingId;
      }

      // toolbar is the last lookup, so its absence is reported only when every other id was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the ConstraintLayout cast runs after every
      // child check, so a root of the wrong class throws ClassCastException rather than a
      // missing-view error.
      return new AwayModeBinding((ConstraintLayout) rootView, addEndDate, addStartDate,
          autoResponse, autoResponseBarrier, autoResponseLabel, awayModeDivider, awayModeInfo,
          awayModeState, awaySwitch, blurView, done, edit, editBarrier, endDate, endDateDivider,
          endDateLabel, endDateLayout, info, progress, progressOverlay, reset, resetBarrier,
          resetDivider, scrollView, startDate, startDateDivider, startDateLabel, startDateLayout,
          statusAlert, toolbar);
    }
    // Turns the int id left by the failed lookup into its resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a layout lacking any required view always ends here with an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
