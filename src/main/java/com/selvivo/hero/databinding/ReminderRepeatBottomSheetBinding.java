/*
 * Gives typed access to the reminder repeat bottom sheet layout: five repeat-option labels, a
 * handleBar image and a titleLabel under a ConstraintLayout root. inflate hands the new tree to
 * bind, which resolves the seven children and throws naming the first one absent. The check order
 * is not the day-week-month-year sequence: everyMonthLabel is checked before everyWeekLabel. That
 * order decides which id is reported when several are missing. A returned binding holds all seven
 * views in final fields.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ReminderRepeatBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView doNotRepeatLabel;

  @NonNull
  public final AppCompatTextView everyDayLabel;

  @NonNull
  public final AppCompatTextView everyMonthLabel;

  @NonNull
  public final AppCompatTextView everyWeekLabel;

  @NonNull
  public final AppCompatTextView everyYearLabel;

  @NonNull
  public final ImageView handleBar;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * Six of the seven view parameters are AppCompatTextView, five of them in a row. A reordered
   * argument in bind would compile and attach a label to the wrong field.
   */
  private ReminderRepeatBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView doNotRepeatLabel, @NonNull AppCompatTextView everyDayLabel,
      @NonNull AppCompatTextView everyMonthLabel, @NonNull AppCompatTextView everyWeekLabel,
      @NonNull AppCompatTextView everyYearLabel, @NonNull ImageView handleBar,
      @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.doNotRepeatLabel = doNotRepeatLabel;
    this.everyDayLabel = everyDayLabel;
    this.everyMonthLabel = everyMonthLabel;
    this.everyWeekLabel = everyWeekLabel;
    this.everyYearLabel = everyYearLabel;
    this.handleBar = handleBar;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderRepeatBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderRepeatBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The addView below is the only attachment,
    // and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.reminder_repeat_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderRepeatBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: a layout lacking both everyWeekLabel and everyMonthLabel stops at everyMonthLabel,
    // because that lookup runs first, so the exception names only it.
    missingId: {
      id = R.id.doNotRepeatLabel;
      AppCompatTextView doNotRepeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (doNotRepeatLabel == null) {
        break missingId;
      }

      id = R.id.everyDayLabel;
      AppCompatTextView everyDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (everyDayLabel == null) {
        break missingId;
      }

      id = R.id.everyMonthLabel;
      AppCompatTextView everyMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (everyMonthLabel == null) {
        break missingId;
      }

      id = R.id.everyWeekLabel;
      AppCompatTextView everyWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (everyWeekLabel == null) {
        break missingId;
      }

      id = R.id.everyYearLabel;
      AppCompatTextView everyYearLabel = ViewBindings.findChildViewById(rootView, id);
      if (everyYearLabel == null) {
        break missingId;
      }

      id = R.id.handleBar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      // titleLabel is the last lookup, so it is checked only after all six earlier views were
      // found.
      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ReminderRepeatBottomSheetBinding((ConstraintLayout) rootView, doNotRepeatLabel,
          everyDayLabel, everyMonthLabel, everyWeekLabel, everyYearLabel, handleBar, titleLabel);
    }
    // getResourceName turns the stored numeric id into a readable name such as
    // com.selvivo.hero:id/handleBar for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
