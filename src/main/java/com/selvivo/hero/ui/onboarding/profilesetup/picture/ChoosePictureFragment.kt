/*
 * Profile picture step that works without a presenter. It opens ChoosePictureSheetFragment to pick
 * an image, previews the choice with Glide, and on next or skip saves and completes the step
 * itself. complete uploads the picture when one is given, then marks the ProfilePicture step
 * complete. That work runs on the IO scheduler, with results on the UI scheduler. A progress view
 * tracks the request, a failure shows an OK-only alert, and any pending chain is disposed with the
 * view.
 */
package com.selvivo.hero.ui.onboarding.profilesetup.picture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChoosePictureBinding
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.onboarding.CompleteProfileStep
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.onboarding.registration.ProfileStep
import com.selvivo.hero.ui.onboarding.profilesetup.BaseProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Profile step: the profile picture. Skip completes the step without one; next uploads the chosen
 * picture first.
 */
@AndroidEntryPoint(BaseProfileFragment::class)
class ChoosePictureFragment : Hilt_ChoosePictureFragment() {

    private var _binding: ChoosePictureBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var completeProfileStep: CompleteProfileStep
    @Inject @IO lateinit var ioScheduler: Scheduler
    @Inject @UI lateinit var uiScheduler: Scheduler

    /**
     * Null until a picture is chosen, and next does nothing while it is null.
     */
    private var picture: MediaItem? = null
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChoosePictureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.uploadImage.setOnClickListener { choosePicture() }
        binding.profilePicture.setOnClickListener { choosePicture() }
        // Skip passes no picture, so only the step completion runs, under its own progress view.
        binding.skip.setOnClickListener { complete(null, binding.skipProgress) }
        binding.next.setOnClickListener { picture?.let { complete(it, binding.registrationProgress) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes a request that is still running when the view goes.
        disposables.clear()
        _binding = null
    }

    private fun choosePicture() {
        val sheet = ChoosePictureSheetFragment()
        // The chosen picture arrives through this callback field.
        sheet.pictureSelectedListener = { showPicture(it) }
        sheet.setUseImageText(getString(R.string.edit_profile_use_image))
        sheet.setCancelCameraText(getString(R.string.preview_image_retake))
        sheet.setCancelGalleryText(getString(R.string.word_cancel))
        // Shown through childFragmentManager, so the sheet belongs to this fragment.
        sheet.show(childFragmentManager, null)
    }

    private fun showPicture(mediaItem: MediaItem) {
        // Stored for next, after which the info layout is replaced by the finish layout.
        picture = mediaItem
        Glide.with(binding.profilePicture).load(mediaItem.mediaUri).into(binding.profilePicture)
        binding.infoLayout.visibility = View.GONE
        binding.finishLayout.visibility = View.VISIBLE
    }

    /** Uploads [mediaItem] when there is one, then completes the step. */
    private fun complete(mediaItem: MediaItem?, progress: View) {
        progress.visibility = View.VISIBLE
        // The callable runs on ioScheduler at subscription. With no picture it returns Unit and
        // completes at once, so only the step completion follows.
        Completable.fromCallable { mediaItem?.let { userRepository.updateProfilePicture(it) } ?: Unit }
            .andThen(completeProfileStep.execute(CompleteProfileStep.Params(ProfileStep.LocalScreen.ProfilePicture.screenName)))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnTerminate { progress.visibility = View.GONE }
            .subscribe({ Timber.d("Profile picture step completed") }, {
                Timber.e(it, "Unable to save the profile picture")
                // There is no retry here; the user taps next or skip again.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.unable_to_submit_title)
                    .setMessage(R.string.error_connection_issue_body)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            })
            .let { disposables.add(it) }
    }
}
