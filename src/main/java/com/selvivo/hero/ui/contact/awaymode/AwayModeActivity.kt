/*
 * Acts as the passive view of AwayModePresenter. onCreate wires the toolbar, buttons and switch to
 * presenter calls and then subscribes. From then on the presenter drives the screen through the
 * View methods. Editing the response leaves for EditResponseActivity and returns through an
 * activity result. Editing a date chains a date picker and a time picker before a Date goes back
 * to the presenter. The presenter link ends in onDestroy.
 */
package com.selvivo.hero.ui.contact.awaymode

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.selvivo.hero.R
import com.selvivo.hero.databinding.AwayModeBinding
import com.selvivo.hero.presentation.contact.awaymode.AwayModePresenter
import com.selvivo.hero.ui.contact.awaymode.editresponse.EditResponseActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Away mode settings: the on/off switch, the away period and the automatic response. Nothing is
 * stored until done is pressed.
 */
@AndroidEntryPoint(BaseActivity::class)
class AwayModeActivity : Hilt_AwayModeActivity(), AwayModePresenter.View {

    /**
     * Filled by Hilt during super.onCreate, so nothing may use it before that call.
     */
    @Inject
    lateinit var presenter: AwayModePresenter

    private lateinit var binding: AwayModeBinding

    /**
     * Formats in the default locale and time zone: a medium-length date followed by a short hour
     * and minute.
     */
    private val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    /**
     * A changed response comes back in EXTRA_RESPONSE; a cleared one only as its result code.
     */
    private val editResponse = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            // A changed result without the extra is ignored. Any other result code, such as a
            // cancel, leaves the response unchanged.
            EditResponseActivity.RESULT_RESPONSE_CHANGED ->
                result.data?.getStringExtra(EditResponseActivity.EXTRA_RESPONSE)?.let { presenter.responseChanged(it) }
            EditResponseActivity.RESULT_RESPONSE_CLEARED -> presenter.responseChanged("")
        }
    }

    /**
     * The result launcher is registered as a field, before the activity is started, which
     * registerForActivityResult requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AwayModeBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // The navigation click is replaced next, so closing goes through the presenter rather than
        // straight to finish.
        binding.toolbar.setupCancelButton()
        binding.toolbar.setNavigationOnClickListener { presenter.closeClicked() }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.done.setOnClickListener { presenter.doneClicked() }
        binding.edit.setOnClickListener { presenter.editClicked() }
        binding.reset.setOnClickListener { presenter.resetClicked() }
        binding.info.setOnClickListener { presenter.infoClicked() }
        binding.startDateLayout.setOnClickListener { presenter.startDateClicked() }
        binding.endDateLayout.setOnClickListener { presenter.endDateClicked() }
        binding.awaySwitch.setOnCheckedChangeListener { button, isChecked ->
            // Only the user's own taps are passed on, not the presenter's showAway/showNotAway.
            if (button.isPressed) presenter.awayModeToggled(isChecked)
        }

        // Subscribing comes last, so anything the presenter pushes at once lands on a fully wired
        // view.
        presenter.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    // region - Progress

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        // The overlay is shown along with the spinner while the presenter works.
        binding.progressOverlay.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
        binding.progressOverlay.visibility = View.GONE
    }

    // endregion

    // region - State

    /**
     * The away period is shown only while away mode is on.
     */
    override fun showAway() {
        binding.awaySwitch.isChecked = true
        binding.awayModeState.setText(R.string.blackbook_away_mode_on)
        binding.startDateLayout.visibility = View.VISIBLE
        binding.endDateLayout.visibility = View.VISIBLE
    }

    override fun showNotAway() {
        binding.awaySwitch.isChecked = false
        binding.awayModeState.setText(R.string.contact_away_mode_off)
        binding.startDateLayout.visibility = View.GONE
        binding.endDateLayout.visibility = View.GONE
    }

    override fun showUnableToLoadError() {
        // Retry asks the presenter to load the settings again. Cancel leaves the screen.
        showGenericErrorWithCallbacks(confirm = { presenter.getOutOfOffice() }, cancel = { finish() })
    }

    override fun showUnableToSubmitError() {
        showGenericError()
    }

    override fun dismiss() {
        finish()
    }

    // endregion

    // region - Response and dates

    override fun editResponse(currentResponse: String) {
        // The current text is passed along so the editor starts from it.
        editResponse.launch(
            Intent(this, EditResponseActivity::class.java)
                .putExtra(EditResponseActivity.EXTRA_RESPONSE, currentResponse)
        )
    }

    override fun editStartDate(initialDate: Date) {
        pickDateTime(initialDate) { presenter.startDateChanged(it) }
    }

    override fun editEndDate(initialDate: Date) {
        pickDateTime(initialDate) { presenter.endDateChanged(it) }
    }

    override fun displayResponse(response: String) {
        binding.autoResponse.text = response
    }

    override fun displayStartDate(date: Date) {
        binding.startDate.text = dateFormat.format(date)
        binding.startDate.visibility = View.VISIBLE
        binding.addStartDate.visibility = View.GONE
    }

    override fun displayEndDate(date: Date) {
        binding.endDate.text = dateFormat.format(date)
        binding.endDate.visibility = View.VISIBLE
        binding.addEndDate.visibility = View.GONE
    }

    override fun displayAddStartDate() {
        binding.startDate.visibility = View.GONE
        binding.addStartDate.visibility = View.VISIBLE
    }

    override fun displayAddEndDate() {
        binding.endDate.visibility = View.GONE
        binding.addEndDate.visibility = View.VISIBLE
    }

    /**
     * Asks for the day, then the time of day, starting from [initialDate]. Cancelling either
     * picker leaves the date unchanged.
     */
    private fun pickDateTime(initialDate: Date, onPicked: (Date) -> Unit) {
        // The calendar starts at initialDate, so seconds and milliseconds carry over. set(year,
        // month, day) keeps the old hour and minute until the time picker replaces them. For
        // example, an initial date of 3 March at 9:30, picked as 5 May and then 14:00, gives 5 May
        // at 14:00.
        val calendar = Calendar.getInstance().apply { time = initialDate }
        // DatePickerDialog and Calendar both count months from zero, so the month passes through
        // unchanged.
        DatePickerDialog(this, { _, year, month, day ->
            calendar.set(year, month, day)
            TimePickerDialog(this, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                onPicked(calendar.time)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                android.text.format.DateFormat.is24HourFormat(this)).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    // endregion

    // region - Done, reset and info

    override fun enableDoneButton() {
        binding.done.isEnabled = true
        binding.done.alpha = 1f
    }

    override fun disableDoneButton() {
        binding.done.isEnabled = false
        // Half alpha gives the disabled look. isEnabled alone blocks the taps.
        binding.done.alpha = 0.5f
    }

    override fun setResetResponseState(hidden: Boolean) {
        binding.reset.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    override fun showResetDialog() {
        // Only the positive button reaches the presenter. Cancel just closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.contact_away_mode_reset_title)
            .setMessage(R.string.contact_away_mode_reset_message)
            .setPositiveButton(R.string.contact_away_mode_reset) { _, _ -> presenter.resetDialogConfirmed() }
            .setNegativeButton(R.string.word_cancel, null)
            .show()
    }

    /**
     * Shown for information only, so OK reports nothing back.
     */
    override fun showInfoDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.contact_away_mode)
            .setMessage(R.string.contact_away_mode_info)
            .setPositiveButton(R.string.word_ok, null)
            .show()
    }

    // endregion

    override fun blurView(): BackgroundBlurView = binding.blurView
}
