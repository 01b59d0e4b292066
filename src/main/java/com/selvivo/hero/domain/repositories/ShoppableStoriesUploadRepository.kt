package com.selvivo.hero.domain.repositories

import com.selvivo.hero.entities.associate.ShoppableStoryUploadState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * How far the background upload of shoppable stories has got; the upload service reports, the
 * home screen shows it.
 */
@Singleton
class ShoppableStoriesUploadRepository @Inject constructor() {

    private val uploadStateSubject = BehaviorSubject.create<ShoppableStoryUploadState>()

    fun newUploadState(uploadState: ShoppableStoryUploadState) {
        uploadStateSubject.onNext(uploadState)
    }

    /**
     * Null until the service reported anything.
     */
    fun getUploadState(): ShoppableStoryUploadState? = uploadStateSubject.value

    fun observeUploadState(): Observable<ShoppableStoryUploadState> = uploadStateSubject
}
