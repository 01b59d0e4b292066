/*
 * Backs the edit-profile screen: it loads the stored user and settings once, keeps that user as
 * the baseline, and applies each field edit to a separate working copy. The Done button is enabled
 * only after the working copy first diverges from what was loaded, or after a picture is chosen.
 * On Done, the email is validated first, then any new picture is uploaded, and only then are the
 * field changes saved. Background work runs on the IO scheduler, results come back on the UI
 * scheduler, and most subscriptions are added to the base presenter's disposables.
 */
package com.selvivo.hero.presentation.profile

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.interactor.media.DeleteMediaItem
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.usecases.SupportEmailAutoFiller
import com.selvivo.hero.domain.usecases.associate.EditProfileManager
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import com.selvivo.hero.domain.extensions.emailRegex

class EditProfilePresenter @Inject constructor(
    @IO
    private val ioScheduler: Scheduler,
    @UI
    private val uiScheduler: Scheduler,
    private val deleteMediaItem: DeleteMediaItem,
    private val editProfileManager: EditProfileManager,
    private val userRepository: UserRepository,
    private val getSettings: GetSettings,
    private val heroLogger: HeroLogger,
    private val trackingRepository: TrackingRepository,
    private val supportEmailAutoFiller: SupportEmailAutoFiller
) : BasePresenter<EditProfilePresenter.View>() {

    /**
     * Picture picked in this session, kept until Done uploads it; updateProfilePicture does
     * nothing while this is null.
     */
    private var updatedMediaItem: MediaItem? = null

    /**
     * When set, deleteEditedPicture deletes this item before the upload continues; when null, the
     * upload continues at once.
     */
    private var updatedProfileImage: MediaItem? = null

    /**
     * Working copy that every field handler replaces via copy(); it stays null until loadUser
     * succeeds, so edits made before then are dropped.
     */
    private var newUser: User? = null

    /**
     * The Done button is enabled only on a real change to an existing copy, so the first
     * assignment from loadUser (previous value null) leaves it disabled.
     */
    private fun setNewUser(newUser: User?) {
        if (this.newUser != null && this.newUser != newUser) {
            view?.enableDoneButton()
        }
        this.newUser = newUser
    }

    /**
     * True when the working copy no longer equals the loaded user, or a new picture is pending; it
     * decides between the keep-changes prompt and a plain dismiss.
     */
    private val userUpdated: Boolean get() = (newUser != null && newUser != oldUser) || profileImageUpdated

    /**
     * Baseline from loadUser, compared against newUser to detect unsaved edits.
     */
    private var oldUser: User? = null

    /**
     * Set by pictureChosen and cleared only after the picture upload succeeds, so a failed upload
     * keeps the picture pending for a retry.
     */
    private var profileImageUpdated = false

    /**
     * Records the profile interaction before the base class tears down.
     */
    override fun onLifecycleDestroy() {
        trackingRepository.trackInteractProfile()
        super.onLifecycleDestroy()
    }

    override fun onLifecycleStart() {
        super.onLifecycleStart()
        trackingRepository.setUploadProfileInteractPermissionSource()
    }

    /**
     * Done starts disabled and stays so until setNewUser or pictureChosen enables it.
     */
    fun start() {
        view?.disableDoneButton()
        loadUser()
    }

    fun finishProfileEdition() {
        if (userUpdated) {
            view?.showKeepChangesPicker()
        } else {
            view?.dismiss()
        }
    }

    fun chooseLanguageClicked() {
        newUser?.spokenLanguages?.let { spokenLanguages ->
            view?.showLanguagesPicker(spokenLanguages)
        }
    }

    /**
     * An invalid email stops here with the error already shown; otherwise the picture is uploaded
     * first, and that path calls setNewUser after it succeeds.
     */
    fun doneClicked() {
        if (!validate()) {
            return
        }
        if (profileImageUpdated) {
            updateProfilePicture()
        } else {
            setNewUser()
        }
    }

    /**
     * Works on a copy so later edits cannot change the object being saved; when nothing differs
     * from the baseline, the screen simply closes.
     */
    private fun setNewUser() {
        val newUser = this.newUser?.copy()
        if (newUser != null && newUser != oldUser) {
            view?.disableDoneButton()
            view?.showProgress()
            // editProfileManager.update runs off the UI thread, and the screen closes only on
            // success; on failure onError re-enables Done.
            Completable.fromCallable { editProfileManager.update(newUser) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        view?.dismiss()
                    },
                    { onError(it) }
                )
                .let { addToDisposables(it) }
        } else {
            if (profileImageUpdated) {
                oldUser?.let {
                    trackingRepository.trackUserProfileChange(it, it)
                }
            }
            view?.dismiss()
        }
    }

    private fun updateProfilePicture() {
        val mediaItem = updatedMediaItem ?: return

        // Deferred so it runs only after deleteEditedPicture finishes; shows progress and uploads
        // the picture, then resets the flag and saves the field edits.
        val onSuccess: () -> Unit = {
            view?.disableDoneButton()
            view?.showProgress()
            Completable.fromCallable { userRepository.updateProfilePicture(mediaItem) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        profileImageUpdated = false
                        setNewUser()
                    },
                    { onError(it) }
                )
                .let { addToDisposables(it) }
        }
        deleteEditedPicture(onSuccess)
    }

    /**
     * A null email passes; a non-null one must match emailRegex across the whole string, because
     * matches() rejects partial matches.
     */
    private fun validate(): Boolean {
        val valid: Boolean
        val email = newUser?.email
        if (email != null) {
            valid = emailRegex.matcher(email).matches()
            if (!valid) {
                view?.showInvalidEmail()
            }
        } else {
            valid = true
        }
        return valid
    }

    fun allowIncomingCallsChanged(allowIncoming: Boolean) {
        setNewUser(newUser?.copy(allowIncoming = allowIncoming))
    }

    /**
     * The trim only checks for content, and the untrimmed text is stored, so " Ann " keeps its
     * spaces; blank input shows an error and leaves the previous name in place.
     */
    fun firstNamedChanged(firstName: String) {
        if (firstName.trim().isNotBlank()) {
            setNewUser(newUser?.copy(firstName = firstName))
        } else {
            view?.showFirstNameError()
        }
    }

    /**
     * Same rule as the first name: blank input is rejected, and other input is stored as typed.
     */
    fun lastNameChanged(lastName: String) {
        if (lastName.trim().isNotBlank()) {
            setNewUser(newUser?.copy(lastName = lastName))
        } else {
            view?.showLastNameError()
        }
    }

    /**
     * The working copy keeps the order it was given, while the view gets the names sorted.
     */
    fun spokenLanguagesChanged(languages: List<Language>) {
        setNewUser(newUser?.copy(spokenLanguages = languages))
        view?.showSpokenLanguages(languages.sorted().map { it.name })
    }

    fun emailChanged(email: String) {
        setNewUser(newUser?.copy(email = email))
    }

    fun changeProfilePictureClicked() {
        view?.changeProfilePicture()
    }

    /**
     * Enables Done even if no field changed, since a pending picture alone counts as an update.
     */
    fun pictureChosen(mediaItem: MediaItem) {
        updatedMediaItem = mediaItem
        view?.showProfileImage(mediaItem.mediaUri, true)
        profileImageUpdated = true
        view?.enableDoneButton()
    }

    fun discardChangesClicked() {
        view?.dismiss()
    }

    /**
     * On a delete error, onError runs and onComplete is skipped, so the upload does not happen.
     */
    private fun deleteEditedPicture(onComplete: () -> Unit) {
        updatedProfileImage?.let { mediaItem ->
            val params = DeleteMediaItem.Params(mediaItem.mediaUri)
            deleteMediaItem.execute(params)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        heroLogger.i("Deleted media item")
                        onComplete()
                    },
                    { error ->
                        onError(error)
                    }
                )
        } ?: run {
            onComplete()
        }
    }

    /**
     * Shared failure path: it re-enables Done and clears progress so the user can try again.
     */
    fun onError(error: Throwable) {
        heroLogger.e(error)
        view?.enableDoneButton()
        view?.hideProgress()
        view?.showGenericError()
    }

    private fun loadUser() {
        // blockingGet runs inside map, which subscribeOn places on the IO scheduler, so both
        // fetches finish before any result reaches the UI.
        Single.fromCallable { userRepository.fetchUser() }
            .map { it to getSettings.execute(null).blockingGet() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    val (user, settings) = it
                    // The baseline and the working copy start equal, which keeps userUpdated false
                    // until an edit is made.
                    oldUser = user
                    setNewUser(user.copy())
                    // The incoming-calls control is shown only when the settings enable two-way
                    // video calls.
                    if (settings.twoWayVideoCallEnabled) {
                        view?.showAllowIncomingCalls(user.allowIncoming)
                    }
                    view?.showFirstName(user.firstName)
                    view?.showLastName(user.lastName)
                    view?.showFullName(user.fullName, user.storeName)
                    view?.showEmail(user.email)
                    view?.showSpokenLanguages(user.spokenLanguages.sorted().map { it.name })
                    user.image?.let { image ->
                        view?.showProfileImage(image, false)
                    } ?: run {
                        view?.showNoProfileImage()
                    }
                },
                { error ->
                    heroLogger.e(error)
                    view?.showGenericError()
                }
            )
            .let { addToDisposables(it) }
    }

    fun deleteAccountClicked() {
        view?.showConfirmDeleteAccountBottomSheet()
    }

    /**
     * All three account-deletion helpers fetch their text off the UI thread and hand it to a
     * different view action.
     */
    fun confirmDeleteAccount() {
        Single.fromCallable { supportEmailAutoFiller.fetchAccountDeletionContent() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    view?.showDeleteAccountEmail(it)
                },
                {
                    heroLogger.e(it)
                    view?.showGenericError()
                }
            )
            .let { addToDisposables(it) }
    }


    fun showDeleteAccountNoEmailClient() {
        Single.fromCallable { supportEmailAutoFiller.fetchAccountDeletionHeaderHTML() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    view?.showDeleteAccountNoEmailClientBottomSheet(it)
                },
                {
                    heroLogger.e(it)
                    view?.showGenericError()
                }
            )
            .let { addToDisposables(it) }
    }

    fun getEmailFormattedAccountDeletionText() {
        Single.fromCallable { supportEmailAutoFiller.fetchAccountDeletionContentEmailFormat() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    view?.copyAccountDeletionEmailToClipboard(it)
                },
                {
                    heroLogger.e(it)
                    view?.showGenericError()
                }
            )
            .let { addToDisposables(it) }
    }

    interface View : BaseView {
        fun showProgress()
        fun hideProgress()
        fun enableDoneButton()
        fun disableDoneButton()

        fun dismiss()
        fun showFirstName(firstName: String)

        /**
         * edited is true for a picture just picked in this session, and false for the one loaded
         * with the user.
         */
        fun showProfileImage(url: String, edited: Boolean)
        fun showNoProfileImage()

        fun showLastName(lastName: String)

        fun showFullName(fullName: String, storeName: String)
        fun showEmail(email: String)
        fun showInvalidEmail()
        fun showSpokenLanguages(spokenLanguages: List<String>)

        fun showLanguagesPicker(currentLanguages: List<Language>)

        fun showKeepChangesPicker()

        fun showFirstNameError()

        fun showLastNameError()

        fun showAllowIncomingCalls(allowIncoming: Boolean)

        fun changeProfilePicture()

        fun showConfirmDeleteAccountBottomSheet()

        fun showDeleteAccountEmail(autoFilledText: String)

        fun showDeleteAccountNoEmailClientBottomSheet(autoFilledText: String)

        fun copyAccountDeletionEmailToClipboard(autoFilledText: String)
    }

}
