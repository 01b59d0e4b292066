/*
 * Hosts the form that creates or edits a chat invitation, acting as the view half of
 * InvitePresenter. Each click is forwarded to the presenter, and the presenter calls back into the
 * view methods here to open pickers, fill in the date, time and place rows, toggle the send button
 * and finish. Intent extras configure the presenter once in onCreate: an email flag, a
 * conversation id and, when editing, an invitation mapped back from its UI model. Place selection
 * goes through SelectLocationActivity for a result. The activity returns to its caller either a
 * bare RESULT_OK or RESULT_OK carrying the mapped invitation.
 */
package com.selvivo.hero.ui.chats.invite

import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.selvivo.hero.R
import com.selvivo.hero.databinding.InviteBinding
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.merchant.Store
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.presentation.chats.invite.InvitePresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.InvitationModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

/**
 * Hilt fills the two injected fields during super.onCreate, so they can be used right after that
 * call.
 */
@AndroidEntryPoint(AutoEndedActivity::class)
class InviteActivity : Hilt_InviteActivity(), InvitePresenter.View {
    @Inject lateinit var presenter: InvitePresenter
    @Inject lateinit var mapperFactory: MapperFactory

    companion object {
        /**
         * Matched in onActivityResult to recognise the place picker's answer.
         */
        private const val REQUEST_LOCATION = 0
        const val EXTRA_EMAIL = "email"
        const val EXTRA_CONVERSATION_ID = "conversation_id"
        const val EXTRA_INVITE = "invite"

        fun getIntent(
            context: Context?,
            conversationId: String
        ) = Intent(context, InviteActivity::class.java).apply {
            putExtra(EXTRA_CONVERSATION_ID, conversationId)
        }

        /**
         * Builds on getIntent, so the conversation id is always present, and adds the email flag.
         */
        fun getEmailIntent(
            context: Context,
            conversationId: String
        ) = getIntent(context, conversationId).apply {
            putExtra(EXTRA_EMAIL, true)
        }

        /**
         * Supplying the invitation turns the form into edit mode in onCreate.
         */
        fun getEmailEditIntent(
            context: Context,
            conversationId: String,
            invitationModel: InvitationModel
        ) = getIntent(context, conversationId).apply {
            putExtra(EXTRA_INVITE, invitationModel)
            putExtra(EXTRA_EMAIL, true)
        }
    }

    /**
     * These are lazy because resources need a created activity. They restyle a date or time row
     * once it holds a real value.
     */
    private val textDefault by lazy { ContextCompat.getColor(this, R.color.text_default) }
    private val fontRegular by lazy { ResourcesCompat.getFont(this, R.font.roboto_regular) }

    lateinit var binding: InviteBinding

    override fun canShowTakeovers(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Subscribing happens before the presenter setters below, so the presenter already holds
        // this view when they run.
        presenter.subscribe(this)
        binding.toolbar.setupCancelButton()
        setSupportActionBar(binding.toolbar)

        binding.inviteDate.setOnClickListener { presenter.setDateClicked() }
        binding.inviteStart.setOnClickListener { presenter.setStartTimeClicked() }
        binding.inviteEnd.setOnClickListener { presenter.setEndDateClicked() }
        binding.locationHint.setOnClickListener { presenter.locationClicked() }
        binding.send.setListener { presenter.sendClicked() }
        binding.clearPlace.setOnClickListener { presenter.clearLocationClicked() }

        // When the extra is absent, the flag defaults to false.
        presenter.setForEmail(intent.getBooleanExtra(EXTRA_EMAIL, false))

        // API 33 and later use the typed lookup. Older versions use the deprecated call with a
        // safe cast, which yields null when the extra is missing or of another type.
        val invite: InvitationModel? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_INVITE, InvitationModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(EXTRA_INVITE) as? InvitationModel?
            }

        invite?.let {
            presenter.setInviteForEdit(mapperFactory.invitationMapper.reverseMap(it))
        }

        // Without this extra, the presenter is never given a conversation id.
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        conversationId?.let {
            presenter.setConversationId(it)
        }

        notificationSection(NotificationType.SECTION_CHAT_MODAL)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view so that later presenter callbacks do not touch a destroyed activity.
        presenter.unsubscribe()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            // NaN is the sentinel for a missing coordinate. A RESULT_OK answer from the picker is
            // expected to carry data.
            val latitude = data!!.getDoubleExtra("latitude", Double.NaN)
            val longitude = data.getDoubleExtra("longitude", Double.NaN)
            val placeName = data.getStringExtra("place_name")
            val address = data.getStringExtra("address") ?: ""

            // If either coordinate or the place name is missing, only the address (possibly empty)
            // is kept. For example, a result with a latitude but no longitude goes to setAddress.
            if (latitude.isNaN() || longitude.isNaN() || placeName == null) {
                presenter.setAddress(address)
            } else {
                presenter.setLocationAndAddress(latitude, longitude, address, placeName)
            }
        }
    }

    override fun showSend() {
        binding.send.setButtonText(getString(R.string.word_send))
    }

    override fun showAddNotSend() {
        binding.send.setButtonText(getString(R.string.word_add))
    }

    /**
     * Enabling and disabling the send button is done by showing and hiding it.
     */
    override fun enableSendButton() {
        binding.send.show()
    }

    override fun disableSendButton() {
        binding.send.hide()
    }

    override fun selectStartDate(currentStartDate: Date?) {
        selectDate({ presenter.startDateChanged(it) }, currentStartDate)
    }

    override fun selectStartTime(currentStartDate: Date?) {
        selectDate(
            { presenter.startTimeChanged(it) },
            currentStartDate,
            isStartTime = true
        )
    }

    /**
     * This opens the end-time picker; its result goes to endTimeChanged.
     */
    override fun currentEndTime(currentEndDate: Date?) {
        selectDate(
            { presenter.endTimeChanged(it) },
            currentEndDate,
            isEndDate = true
        )
    }

    /**
     * Stores are mapped to UI models for the picker. The choice comes back through
     * onActivityResult with REQUEST_LOCATION.
     */
    override fun selectLocation(stores: MutableList<Store>) {
        SelectLocationActivity.newIntent(
            this,
            mapperFactory.storeMapper.map(stores)
        ).run {
            startActivityForResult(this, REQUEST_LOCATION)
        }
    }

    override fun showStartDate(startDate: String) {
        binding.inviteDateText.text = startDate
        binding.inviteDateText.setTextColor(textDefault)
        binding.inviteDateText.typeface = fontRegular
    }

    override fun showStartTime(startTime: String) {
        binding.inviteStartTime.text = startTime
        binding.inviteStartTime.setTextColor(textDefault)
        binding.inviteStartTime.typeface = fontRegular
        // Resets the start label to its plain text once a time is chosen.
        binding.inviteStart.text = getString(R.string.invite_start)
    }

    /**
     * The end row, its time and its divider stay hidden until the first end time is shown.
     */
    override fun showEndTime(endTime: String) {
        binding.inviteEndTime.text = endTime
        binding.inviteEnd.visibility = View.VISIBLE
        binding.inviteEndTime.visibility = View.VISIBLE
        binding.inviteEndTimeDivider.visibility = View.VISIBLE
    }

    override fun showLocationAndAddress(placeName: String, address: String) {
        binding.placeLine1.visibility = View.VISIBLE
        binding.placeLine2.visibility = View.VISIBLE
        binding.placeLine1.text = placeName
        binding.placeLine2.text = address
        showClearButtonAndResetLocationHint()
    }

    override fun showAddress(address: String) {
        binding.placeLine1.visibility = View.VISIBLE
        // With only an address, the second line is removed from the layout and emptied.
        binding.placeLine2.visibility = View.GONE
        binding.placeLine1.text = address
        binding.placeLine2.text = null
        showClearButtonAndResetLocationHint()
    }

    /**
     * Shared by both place displays. It shows the clear control, hides the add control and empties
     * the hint so the hint does not sit under the place lines.
     */
    private fun showClearButtonAndResetLocationHint() {
        binding.clearPlace.visibility = View.VISIBLE
        binding.addLocation.visibility = View.GONE
        binding.locationHint.text = null
    }

    override fun clearLocation() {
        // INVISIBLE keeps the rows' space in the layout, unlike GONE in showAddress.
        binding.placeLine1.visibility = View.INVISIBLE
        binding.placeLine2.visibility = View.INVISIBLE
        binding.clearPlace.visibility = View.INVISIBLE
        binding.locationHint.text = getString(R.string.invite_location)
        binding.addLocation.visibility = View.VISIBLE
    }

    override fun dismiss() {
        // No result is set, so the caller receives Activity's default RESULT_CANCELED.
        finish()
    }

    override fun dismissAfterSending() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun hideKeyboard() {
        hideKeyboardFromActivity(this)
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    /**
     * @param isEndDate when true and initialDate is null, the picker starts one hour from now
     */
    private fun selectDate(
        callback: (Date) -> Unit,
        initialDate: Date?,
        isStartTime: Boolean = false,
        isEndDate: Boolean = false
    ) {
        // The picker is seeded from initialDate when it is given. For an end time without one, it
        // is seeded one hour from now. Otherwise it uses the current instant.
        val calendar = Calendar.getInstance(TimeZone.getDefault()).apply {
            if (initialDate == null && isEndDate) {
                time = getEndMinDate(Date())
            } else {
                initialDate?.let {
                    time = it
                }
            }
        }
        // Start and end times use the clock picker; only the start date uses the calendar picker.
        if (isStartTime || isEndDate) {
            // The chosen hour and minute replace those of the seed day. Seconds come from the
            // current instant, and the clock is in 24-hour mode.
            val timeDialog = TimePickerDialog(
                this,
                { _, hourOfDay, minute ->
                    val date = Calendar.getInstance(TimeZone.getDefault()).apply {
                        set(Calendar.YEAR, calendar.get(Calendar.YEAR))
                        set(Calendar.MONTH, calendar.get(Calendar.MONTH))
                        set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))
                        set(Calendar.HOUR_OF_DAY, hourOfDay)
                        set(Calendar.MINUTE, minute)
                    }.time

                    // Past values are clamped to now. For example, a seed of today 10:00 with
                    // 09:30 picked at 11:15 reports 11:15. The clamp uses the current instant in
                    // every mode, so an end time within the next hour passes through unchanged.
                    val currentDate = Date()
                    callback(
                        if (currentDate <= date) {
                            date
                        } else {
                            currentDate
                        }
                    )
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
            )
            timeDialog.show()
        } else {
            // The picked day keeps the current time of day. Month numbering is zero-based in both
            // the dialog and Calendar, so it is passed straight through.
            val datePicker = DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    val date = Calendar.getInstance(TimeZone.getDefault()).apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    }.time

                    // Choosing today still yields a moment at or after now. The comparison then
                    // selects either the picked date or the current instant.
                    val currentDate = Date()
                    callback(
                        if (currentDate <= date) {
                            date
                        } else {
                            currentDate
                        }
                    )
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            datePicker.show()
            // The lower bound is applied after show and is derived from the current instant, so
            // days before it are disabled.
            datePicker.datePicker.minDate = (
                if (isEndDate) {
                    getEndMinDate(Date())
                } else {
                    Date()
                }
                ).time
        }
    }

    /**
     * Adds one hour with carry. For example, 14:20 becomes 15:20, and 23:30 rolls over to 00:30 on
     * the next day.
     */
    private fun getEndMinDate(now: Date): Date {
        val minAllowed = Calendar.getInstance().apply {
            time = now
            add(Calendar.HOUR, 1)
        }
        return minAllowed.time
    }

    /**
     * The domain invitation is mapped to its UI model so that it can travel back to the caller
     * under EXTRA_INVITE with RESULT_OK.
     */
    override fun dismissWithInvite(invitation: Invitation) {
        Intent().apply {
            putExtra(EXTRA_INVITE, mapperFactory.invitationMapper.map(invitation))
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }
}
