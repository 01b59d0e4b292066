/*
 * Routes a named custom field to the matching user repository update; only the employee-id field
 * is handled, and any other name is logged as a non-fatal error instead of being thrown.
 */
package com.selvivo.hero.domain.usecases

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.exceptions.NonFatalException

import javax.inject.Inject

class CustomFieldUpdater @Inject constructor(
    private val userRepository: UserRepository,
    private val heroLogger: HeroLogger
) {
    private val SCREEN_NAME_EMPLOYEE_ID = "employeeid"

    fun update(fieldName: String, fieldValue: String) {
        when(fieldName) {
            SCREEN_NAME_EMPLOYEE_ID -> userRepository.updateEmployeeId(fieldValue)
            else -> heroLogger.e(NonFatalException("$fieldName is an unhandled custom field"))
        }
    }
}
