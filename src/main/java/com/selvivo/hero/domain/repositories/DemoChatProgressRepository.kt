package com.selvivo.hero.domain.repositories

import com.selvivo.hero.entities.demo.DemoHighlightSection
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Where the practice (demo) chat is: the section whose feature the composer highlights next.
 */
@Singleton
class DemoChatProgressRepository @Inject constructor() {

    /**
     * The current section, replayed to each new subscriber; UNINITIALISED until the chat reports one.
     */
    val sectionSubject: BehaviorSubject<DemoHighlightSection> =
        BehaviorSubject.createDefault(DemoHighlightSection.UNINITIALISED)

    /**
     * Back to UNINITIALISED, so the next practice chat starts with no highlight.
     */
    fun reset() {
        sectionSubject.onNext(DemoHighlightSection.UNINITIALISED)
    }
}
