package com.selvivo.hero.domain.repositories

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Where the associate is while watching shoppable stories: the story group being watched (so the
 * home list can follow it) and the on-screen centre of its circle (where the viewer opens from
 * and closes back to).
 */
@Singleton
class ShoppableStoriesWatchRepository @Inject constructor() {

    private val storyIndexSubject = BehaviorSubject.create<Int>()

    var currentStoryCoordinates: Pair<Int, Int>? = null
        private set

    fun setStoryCoordinates(centerX: Int, centerY: Int) {
        currentStoryCoordinates = centerX to centerY
    }

    fun newStoryIndex(index: Int) {
        storyIndexSubject.onNext(index)
    }

    fun getCurrentStoryIndex(): Int? = storyIndexSubject.value

    fun observeCurrentStoryIndex(): Observable<Int> = storyIndexSubject

    fun clear() {
        currentStoryCoordinates = null
    }
}
