/*
 * Defines a closed set of error kinds, each carrying a readable description and, for HTTP
 * failures, a status code. All kinds except two are singleton objects, so callers compare them by
 * identity, as HeroException.isUnauthorised does. The two parameterised classes build their
 * description from their inputs. Regions group the kinds by feature area.
 */
package com.selvivo.hero.entities.exceptions

/**
 * code defaults to null; among these subclasses only HttpError sets it, to its statusCode.
 */
sealed class HeroError(val description: String, val code: String? = null) {


    /**
     * Embeds the given string in the message, e.g. "1.2" gives "1.2 should follow semantic
     * versioning z.y.x".
     */
    class VersionCodeIsNotSemantic(versionCode: String): HeroError("$versionCode should follow semantic versioning z.y.x")

    // region Static Data Errors
    object NoRetailer: HeroError("No Retailer found")

    // endregion

    // region Installation Errors
    object InstallationNotFoundOrDisabled: HeroError("Installation not found or disabled")

    // endregion

    // region Shopper Errors
    object ContactExists: HeroError("This customer is in another team member's Black Book")

    // endregion

    // region User Facing Errors
    object InvalidEmail : HeroError("Invalid email provided")
    /**
     * The text only states the password rule; no check happens here.
     */
    object InvalidPassword : HeroError("Password must have 8 characters or more and at least one number or special characters")
    object PasswordsDoNotMatch : HeroError("Passwords do not match")

    object InvalidInviteCode : HeroError("Invite code is invalid")
    object InvalidPhoneNumber : HeroError("Invalid phone number provided")

    object EmailAlreadyRegistered : HeroError("A Hero account with this email is already registered")

    /**
     * A distinct object from NoSessionToken, so the two cases compare unequal.
     */
    object NoUserLoggedIn : HeroError("There is no user logged in on this device")
    object NoSessionToken : HeroError("Session token does not exist")

    object InvalidLoginCredentials: HeroError("Invalid password/username combination")

    object IncorrectPasswordResetCode: HeroError("Password reset code is incorrect")
    object MultipleIncorrectPasswordResetCode: HeroError("Password reset code has been entered incorrectly multiple times")
    object ExpiredPasswordResetCode: HeroError("Password reset code has expired")
    // endregion

    // region Authorisation
    object Unauthorized : HeroError("User is not authorized")

    /**
     * Shares its description with Unauthorized, so only the object, not the text, tells the two
     * apart.
     */
    object Forbidden : HeroError("User is not authorized")

    object Maintenance : HeroError("Service unavailable - Maintenance")
    // endregion

    // region Chat & Transfer
    object TransferRequestAccepted : HeroError("Transfer is accepted")
    object TransferRequestDeclined : HeroError("Transfer is declined")
    object TransferRequestClosed : HeroError("Transfer request closed")
    object TransferRequestCancelled : HeroError("Transfer is cancelled")
    object TransferRequestExpired : HeroError("Transfer request expired")

    object TransferRequestFailed : HeroError("Transfer failed to complete")

    object TransferNoAssociatesAvailable : HeroError("No associates available for transfer")

    object LiveAgentNotAvailable : HeroError("Live agent not available")
    object AssociateAlreadyInConversation: HeroError("Associate is already in this conversation")
    object AssociateNotInCoversation : HeroError("Associate is not in this conversation")
    object MaxChatsClaimed : HeroError("Associate cannot claim any more conversations")
    object ChatClaimed : HeroError("Conversation already claimed")
    object ConversationNotFound : HeroError("Conversation for ID not found")
    object InvalidStateToClaim: HeroError("Invalid state to claim conversation")
    object UnableToClaimConversation: HeroError("Unable to claim conversation")
    // endregion

    // region Live Query Errors
    object LiveQueryConnectionTimeout: HeroError("Live Query will not connect")
    // endregion

    // region NetworkErrors
    object NoNetworkConnection : HeroError("No network connection")
    /**
     * As a data class it compares by statusCode and message, unlike the singletons; e.g.
     * HttpError("404", "Not Found") has description "HTTP Exception: code=404, message=Not Found"
     * and code "404".
     */
    data class HttpError(val statusCode: String, val message: String):
            HeroError("HTTP Exception: code=$statusCode, message=$message", statusCode)


    // endregion

    // region Reminders
    object NoDeletedRemindersExist: HeroError("Can't find last reminder that was deleted")
    // endregion

}
