/*
 * Applies a profile edit. It reports the old and new user to tracking, saves the new user, clears
 * both shoppable story caches and flushes smart responses only when the full name changed.
 */
package com.selvivo.hero.domain.usecases.associate

import com.selvivo.hero.domain.repositories.ShoppableStoriesOverviewRepository
import com.selvivo.hero.domain.repositories.ShoppableStoryByIdRepository
import com.selvivo.hero.domain.repositories.SmartResponseRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.user.User
import javax.inject.Inject

class EditProfileManager @Inject constructor(
    private val userRepository: UserRepository,
    private val smartResponseRepository: SmartResponseRepository,
    private val trackingRepository: TrackingRepository,
    private val shoppableStoriesOverviewRepository: ShoppableStoriesOverviewRepository,
    private val shoppableStoryByIdRepository: ShoppableStoryByIdRepository
) {

    fun update(newUser: User) {
        // Both fetchUser() reads come before updateUser, so tracking and the name comparison see
        // the old user; moving them below would compare the new user with itself and never flush.
        trackingRepository.trackUserProfileChange(userRepository.fetchUser(), newUser)
        val fullNameChanged = newUser.fullName != userRepository.fetchUser().fullName
        userRepository.updateUser(newUser)
        // Story caches are cleared on every update, whether or not anything changed.
        shoppableStoriesOverviewRepository.clear()
        shoppableStoryByIdRepository.clear()
        if (fullNameChanged) {
            smartResponseRepository.flushCache()
        }
    }
}
