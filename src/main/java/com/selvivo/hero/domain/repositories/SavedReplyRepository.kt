/*
 * Wraps the saved-reply calls on HeroApi in lazy Rx Single and Completable values and keeps the
 * currently selected saved reply in memory. Selection and deletion ids are pushed to two
 * PublishSubjects, so screens can react without refetching. fetch marks the fetched item whose id
 * matches the stored selection, so setSelected(SavedReply) must run before a fetch for that mark
 * to show. deselected and clear both drop the stored reply, but only deselected notifies
 * subscribers.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.entities.conversations.response.SavedReplyFilter
import com.selvivo.hero.entities.remote.PagedResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SavedReplyRepository @Inject internal constructor(
    private val heroApi: HeroApi,
    private val trackingRepository: TrackingRepository
) {

    private var selectedSavedReply: SavedReply? = null

    fun clear() {
        selectedSavedReply = null
    }

    fun fetch(
        type: SavedReplyFilter,
        page: Int,
        size: Int,
        query: String? = null
    ): Single<PagedResponse<List<SavedReply>>> {
        // fromCallable defers the blocking API call until subscription, and the selection mark is
        // applied to the page before it is emitted.
        return Single.fromCallable {
            val savedReplies = heroApi.savedReplies(type.type, page, size, query)
            setSelected(savedReplies.response)
            savedReplies
        }
    }

    fun delete(id: String): Completable {
        return Completable.fromCallable {
            heroApi.deleteSavedReply(id)
        }
    }

    fun edit(id: String, title: String, content: String): Completable {
        return Completable.fromCallable {
            heroApi.editSavedReply(id, title, content)
        }
    }

    fun create(title: String, content: String): Completable {
        return Completable.fromCallable {
            heroApi.createSavedReply(title, content)
        }
    }

    fun updateSentStatus(savedReply: SavedReply): Completable {
        return Completable.fromCallable {
            // Tracking runs before the sent call, so it is recorded even if savedReplySent throws
            // and the Completable errors.
            trackingRepository.trackSavedReplyPopulated(savedReply.id, savedReply.content)
            heroApi.savedReplySent(savedReply.id)
        }
    }

    /**
     * Sets at most one selected flag and stops at the first matching id; it only sets flags to
     * true and never resets other items.
     */
    private fun setSelected(savedReplies: List<SavedReply>) {
        for (savedReply in savedReplies) {
            if (savedReply.id == selectedSavedReply?.id) {
                savedReply.selected = true
                break
            }
        }
    }

    /**
     * Emits the id of the selected saved reply, or [UNSELECTED] once it is deselected.
     */
    private val selectedSubject = PublishSubject.create<String>()

    /**
     * Emits the id of a saved reply that is being deleted.
     */
    private val deleteSubject = PublishSubject.create<String>()

    /**
     * Only announces the id to deleted() subscribers; the server delete is the separate
     * delete(id).
     */
    fun deleteSavedReply(savedReply: SavedReply) {
        deleteSubject.onNext(savedReply.id)
    }

    /**
     * Public overload, separate from the private list version: stores the reply that later fetches
     * will mark, then emits its id.
     */
    fun setSelected(savedReply: SavedReply) {
        selectedSavedReply = savedReply
        selectedSubject.onNext(savedReply.id)
    }

    fun deselected() {
        selectedSavedReply = null
        // Subscribers receive the UNSELECTED sentinel in place of an id.
        selectedSubject.onNext(UNSELECTED)
    }

    /**
     * A PublishSubject replays nothing, so subscribers see only selections made after they
     * subscribe.
     */
    fun selection(): PublishSubject<String> {
        return selectedSubject
    }

    fun deleted(): PublishSubject<String> {
        return deleteSubject
    }

    fun selected(): SavedReply? {
        return selectedSavedReply
    }

    companion object {
        private const val UNSELECTED = "unselected"
    }
}
