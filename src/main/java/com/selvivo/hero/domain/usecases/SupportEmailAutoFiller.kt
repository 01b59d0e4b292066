/*
 * Builds plain-text and HTML bodies for support and account-deletion emails from device details,
 * the app version, the connection state, the retailer and the logged-in user. Retailer and user
 * are each looked up lazily once per instance and then shared by every method, so a failed lookup
 * stays null for that instance's lifetime. The support templates keep positional %1s and %2s
 * slots, and the HTML header keeps the KEY_EMAIL marker, all of which callers must fill in
 * afterwards.
 */
package com.selvivo.hero.domain.usecases

import com.selvivo.hero.domain.extensions.isNull
import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.device.ConnectionStateProvider
import com.selvivo.hero.domain.feature.device.DeviceInfoProvider
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.interactor.merchant.GetRetailer
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.user.User

import javax.inject.Inject

/**
 * Available params %%EMAIL%%
 */
class SupportEmailAutoFiller @Inject constructor(
    private val buildConfigFetcher: BuildConfigFetcher,
    private val twilioManager: TwilioManager,
    private val connectionStateProvider: ConnectionStateProvider,
    private val getRetailer: GetRetailer,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val userRepository: UserRepository
) {

    companion object {
        /**
         * Placeholder left literally in fetchAccountDeletionHeaderHTML for the recipient address.
         */
        const val KEY_EMAIL = "%%EMAIL%%"
    }

    /**
     * Blocks the calling thread on first access; any exception becomes null, which the templates
     * then render as "None".
     */
    private val retailer: GetRetailer.Result? by lazy {
        try {
            getRetailer.execute(null).blockingGet()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Shared by the diagnostic block and all deletion methods; a fetch that throws yields null
     * rather than propagating.
     */
    private val user: User? by lazy {
        try {
            userRepository.fetchUser()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The raw string is not trimmed, so it starts with a newline and ends with the closing
     * indentation; %1s heads the body and %2s follows several blank lines, just above the
     * diagnostic block.
     */
    fun fetchAutoFilledContent(): String {
        val autofillUser = autofillDataRequiringLoggedInUser()
        val nation = deviceInfoProvider.displayLanguage()
        val phoneModel = deviceInfoProvider.phoneModel()
        val sdk = deviceInfoProvider.androidSdkNumber()
        val appVersion = buildConfigFetcher.versionName()
        val platform = "Android"
        val retailerName = retailer?.retailerName ?: "None"
        val retailerId = retailer?.retailerId ?: "None"
        val webSocketState = connectionStateProvider.connectionState().name
        val isTwilioConnected = twilioManager.isConnected()
        val accountName = user?.username ?: "None"

        return """
%1s






%2s
------------------------------
$autofillUser
Nation: $nation
Device: $phoneModel (Android $sdk)
App Version: $appVersion
Platform: $platform
Retailer: $retailerName - $retailerId
------------------------------
R: $webSocketState
L: Connected: $isTwilioConnected
U: $accountName
        """
    }

    /**
     * Returns an empty string when no user is available, so the diagnostic block starts directly
     * at Nation; otherwise this part keeps its own leading newline and trailing indentation.
     */
    private fun autofillDataRequiringLoggedInUser(): String {
        return if (user.isNull()) {
            ""
        } else {
            val userId = user!!.id
            val firstName = user!!.firstName
            val surname = user!!.lastName
            val email = user!!.email
            """
User Id: $userId
Name: $firstName $surname
Registered Email: $email
Phone number (Optional): ${user!!.phoneNumber}
            """
        }
    }

    /**
     * Requires a fetched user, since user!! throws otherwise; trimIndent removes the surrounding
     * newlines and indentation.
     */
    fun fetchAccountDeletionHeaderHTML(): String {
        val userId = user!!.id
        val email = user!!.email
        return """
<i>To: %%EMAIL%%<br><br>I confirm that I would like to delete my Store App account<br><br>Expert ID: $userId<br>Email address: $email</i>
        """.trimIndent()
    }

    /**
     * Has the same user requirement as the HTML header, but returns untrimmed plain text.
     */
    fun fetchAccountDeletionContentEmailFormat(): String {
        val userId = user!!.id
        val email = user!!.email
        return """
I confirm that I would like to delete my Store App account

Expert ID: $userId
Email address: $email
"""
    }

    /**
     * Puts the deletion confirmation above the same diagnostic block as fetchAutoFilledContent,
     * leaving only the %1s slot for the caller to fill.
     */
    fun fetchAccountDeletionContent(): String {
        val userId = user!!.id
        val email = user!!.email

        val autofillUser = autofillDataRequiringLoggedInUser()
        val nation = deviceInfoProvider.displayLanguage()
        val phoneModel = deviceInfoProvider.phoneModel()
        val sdk = deviceInfoProvider.androidSdkNumber()
        val appVersion = buildConfigFetcher.versionName()
        val platform = "Android"
        val retailerName = retailer?.retailerName ?: "None"
        val retailerId = retailer?.retailerId ?: "None"
        val webSocketState = connectionStateProvider.connectionState().name
        val isTwilioConnected = twilioManager.isConnected()
        val accountName = user?.username ?: "None"

        return """
I confirm that I would like to delete my Store App account
            
Expert ID: ${userId}
Email address: $email



%1s
------------------------------
$autofillUser
Nation: $nation
Device: $phoneModel (Android $sdk)
App Version: $appVersion
Platform: $platform
Retailer: $retailerName - $retailerId
------------------------------
R: $webSocketState
L: Connected: $isTwilioConnected
U: $accountName
"""
    }

}
