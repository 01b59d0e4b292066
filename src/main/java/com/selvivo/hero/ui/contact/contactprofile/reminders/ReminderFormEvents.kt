package com.selvivo.hero.ui.contact.contactprofile.reminders

import com.selvivo.hero.ui.library.base.BaseActivity

// region - Events while a reminder form is shown

// The forms show the same dialogs as the list: errors, the past-date warning, the repeat choices.

/** Events of the create form. */
fun createReminderUiEvent(event: ReminderUiEvent, activity: BaseActivity?, viewModel: RemindersViewModel) =
    onUiEvent(event, activity, viewModel::onAction)

/** Events of the edit form. */
fun handleUiEvent(activity: BaseActivity?, viewModel: RemindersViewModel, event: ReminderUiEvent) =
    onUiEvent(event, activity, viewModel::onAction)

// endregion
