package com.selvivo.hero.presentation.shoppablestories.creation

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

/**
 * Plays back the recorded or picked video before it is edited. While the preview is shown it owns
 * the associate's availability, which capture turned off: leaving the app restores it, coming back
 * turns it off again.
 */
class ShoppableStoriesPreviewMediaPresenter @Inject constructor(
    @param:IO val ioScheduler: Scheduler,
    @param:UI val uiScheduler: Scheduler,
    private val userRepository: UserRepository
) : BasePresenter<ShoppableStoriesPreviewMediaPresenter.View>() {

    private var mediaItem: MediaItem? = null
    private var associateWasAvailable = false
    private var fromGallery = false
    private var frontCamera = false
    private var lifecycleChangedAvailability = false

    /**
     * Set when leaving for the editor or back to capture: those screens take over availability, so
     * pausing for them leaves it unchanged.
     */
    private var leavingScreen = false

    fun initialise(mediaItem: MediaItem?, associateWasAvailable: Boolean, fromGallery: Boolean, frontCamera: Boolean) {
        this.mediaItem = mediaItem
        this.associateWasAvailable = associateWasAvailable
        this.fromGallery = fromGallery
        this.frontCamera = frontCamera
        // A front-camera recording is shown mirrored, as it was seen while recording.
        if (frontCamera) view?.flipVideoPlayer()
    }

    override fun onLifecyclePause() {
        super.onLifecyclePause()
        view?.stopPlaying()
        if (associateWasAvailable && !leavingScreen) {
            lifecycleChangedAvailability = true
            changeAvailability(true)
        }
    }

    /**
     * Back from the editor, which restores availability when it is left, the associate is made
     * unavailable again, as after a pause of this screen.
     */
    override fun onLifecycleResume() {
        super.onLifecycleResume()
        mediaItem?.let { view?.playMedia(it.mediaUri) }
        if (lifecycleChangedAvailability || (leavingScreen && associateWasAvailable)) changeAvailability(false)
        lifecycleChangedAvailability = false
        leavingScreen = false
    }

    fun nextClicked() {
        mediaItem?.let {
            leavingScreen = true
            view?.showMediaEdition(it, associateWasAvailable, fromGallery, frontCamera)
        }
    }

    /** The catalog takes over while products are tagged, as the editor does. */
    fun tagProductsClicked() {
        leavingScreen = true
        view?.showProductPicker()
    }

    fun closeClicked() {
        leavingScreen = true
        view?.dismiss()
    }

    private fun changeAvailability(available: Boolean) {
        Completable.fromCallable { userRepository.updateAvailability(available) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ Timber.v("Availability changed to $available") },
                { Timber.e(it, "Unable to change availability to $available") })
            .also { addToDisposables(it) }
    }

    interface View : BaseView {
        fun playMedia(mediaUri: String)
        fun stopPlaying()
        fun flipVideoPlayer()
        fun showMediaEdition(mediaItem: MediaItem, associateWasAvailable: Boolean, fromGallery: Boolean, frontCamera: Boolean)
        fun dismiss()
        fun showProductPicker()
    }
}
