/*
 * Shows a transfer request that the presenter keeps updated: the pool of associates it was sent
 * to, a countdown while it waits, and then who accepted it or that it expired. onCreate reads the
 * request model from the intent and maps it to an entity for the presenter. It then wires the
 * buttons and the timer's completion to presenter calls, and only then subscribes. From there the
 * presenter drives the screen through the show and hide methods. The activity ends through
 * dismiss, which sets no result, or through the two dismissAfter methods, which report cancel or
 * OK to the caller.
 */
package com.selvivo.hero.ui.transfer

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.TransferBinding
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.transfer.TransferRequestPresenter
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.transfer.TransferRequestModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The user's own transfer request while it waits: the pool of associates it went to, the time
 * left, and then who accepted it or that it expired. Cancel withdraws it.
 */
@AndroidEntryPoint(AutoEndedActivity::class)
class TransferRequestActivity : Hilt_TransferRequestActivity(), TransferRequestPresenter.View {

    @Inject
    lateinit var presenter: TransferRequestPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var binding: TransferBinding

    override fun canShowTakeovers() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, while the presenter and mapper, which Hilt
        // injects in that call, are used only after it.
        binding = TransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        val model = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_TRANSFER_REQUEST, TransferRequestModel::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_TRANSFER_REQUEST) as? TransferRequestModel
        }
        // A missing or mistyped extra closes the screen before the presenter is subscribed.
        if (model == null) {
            finish()
            return
        }
        // Set before subscribe: the presenter reads it as soon as it starts.
        presenter.transferRequest = mapperFactory.transferRequestMapper.map(model)
        binding.cancel.setOnClickListener { presenter.cancelClicked() }
        binding.done.setOnClickListener { presenter.doneClicked() }
        binding.backToCustomer.setOnClickListener { presenter.backToCustomerClicked() }
        // Countdown completion is passed to the presenter, which decides what the screen shows
        // next.
        binding.timer.setCountDownComplete { presenter.countdownComplete() }
        presenter.subscribe(this)
        setTopAndBottomBarMargin(binding.background)
    }

    override fun onBackPressed() {
        // Back does not call super, so leaving the screen is up to the presenter.
        presenter.backPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any countdown started by showWaiting.
        binding.timer.cancel()
    }

    // region - TransferRequestPresenter.View

    override fun dismiss() = finish()

    override fun dismissAfterCancel() {
        // Tells the caller the request was withdrawn; dismissAfterTransfer reports RESULT_OK
        // instead.
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun dismissAfterTransfer() {
        setResult(RESULT_OK)
        finish()
    }

    override fun disableCancelButton() {
        binding.cancel.isEnabled = false
    }

    override fun enableCancelButton() {
        binding.cancel.isEnabled = true
    }

    override fun showSingleAssociatePool(url: String?) {
        // A null url still shows one picture, with the default avatar.
        showPool(listOf(url))
    }

    override fun showTwoAssociatesPool(avatars: List<String>) = showPool(avatars)

    override fun showThreeAssociatesPool(avatars: List<String>) = showPool(avatars)

    override fun showRemainingAssociatesPool(additionalAssociates: Int) {
        binding.poolText.visibility = View.VISIBLE
        // The presenter supplies the number of associates to mention beyond the pictures.
        binding.poolText.text = getString(R.string.transfer_pool_remaining, additionalAssociates)
    }

    override fun showWaiting(totalTime: Long, timeLeft: Long) {
        binding.timer.visibility = View.VISIBLE
        binding.transferStatus.text = getString(R.string.transfer_waiting)
        // Counts down from timeLeft, so a request reopened partway through shows only the
        // remaining time.
        binding.timer.countDownFrom(timeLeft)
        binding.cancel.visibility = View.VISIBLE
    }

    override fun hideWaiting() {
        binding.transferStatus.text = null
        // The timer is cancelled and hidden along with the cancel button, since withdrawing is
        // offered only while waiting.
        binding.timer.cancel()
        binding.timer.visibility = View.GONE
        binding.cancel.visibility = View.GONE
    }

    override fun showExpired(customer: String) {
        binding.failed.visibility = View.VISIBLE
        binding.failed.text = getString(R.string.transfer_expired, customer)
        binding.backToCustomer.visibility = View.VISIBLE
    }

    override fun hideExpired() {
        binding.failed.visibility = View.GONE
        binding.backToCustomer.visibility = View.GONE
    }

    override fun showAccepted(acceptedBy: User?) {
        binding.accepted.visibility = View.VISIBLE
        // With no accepting user, the text gets an empty name and the avatar the default picture.
        binding.accepted.text = getString(R.string.transfer_accepted_by, acceptedBy?.firstName.orEmpty())
        binding.acceptedByAvatar.visibility = View.VISIBLE
        loadAvatar(binding.acceptedByAvatar, acceptedBy?.image)
        binding.done.visibility = View.VISIBLE
    }

    override fun hideAccepted() {
        binding.accepted.visibility = View.GONE
        binding.acceptedByAvatar.visibility = View.GONE
        binding.done.visibility = View.GONE
    }

    // endregion

    private fun showPool(avatars: List<String?>) {
        // Fills the three pictures from the front. With two avatars, the first two show and the
        // third is hidden; entries after the third are ignored.
        binding.poolView.visibility = View.VISIBLE
        listOf(binding.profilePicture, binding.profilePicture2, binding.profilePicture3).forEachIndexed { index, view ->
            view.visibility = if (index < avatars.size) View.VISIBLE else View.GONE
            if (index < avatars.size) loadAvatar(view, avatars[index])
        }
    }

    private fun loadAvatar(view: ImageView, url: String?) {
        // Placeholder and error are the same default picture, so a missing or failing url ends the
        // same way.
        Glide.with(view)
            .load(url)
            .placeholder(R.drawable.ic_associate_default)
            .error(R.drawable.ic_associate_default)
            .into(view)
    }

    companion object {
        private const val EXTRA_TRANSFER_REQUEST = "transfer_request"

        /**
         * The model is a Parcelable, read back by onCreate under the same key.
         */
        fun newIntent(context: Context, model: TransferRequestModel): Intent =
            Intent(context, TransferRequestActivity::class.java).putExtra(EXTRA_TRANSFER_REQUEST, model)
    }
}
