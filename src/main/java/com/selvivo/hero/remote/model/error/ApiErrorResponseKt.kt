/*
 * Maps a numeric API error code to a HeroException. ApiErrorType.forCode resolves the code, and
 * the when expression picks the HeroError. Unknown codes, and known codes with no branch, become
 * an HttpError carrying the code as text and the given message. The JvmName annotation fixes the
 * class name that Java callers use.
 */
@file:JvmName("ApiErrorResponseKt")

package com.selvivo.hero.remote.model.error

import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException

fun errorTypeForCode(code: Int, message: String): HeroException {
    return when (ApiErrorType.forCode(code)) {
        // Only the three chat-claim cases also pass the code string as a second argument; every
        // other branch builds the exception from the HeroError alone.
        ApiErrorType.ChatClaimed -> HeroException(HeroError.ChatClaimed, code.toString())
        ApiErrorType.MaxChatsClaimed -> HeroException(HeroError.MaxChatsClaimed, code.toString())
        ApiErrorType.InvalidStateToClaim -> HeroException(HeroError.InvalidStateToClaim, code.toString())
        ApiErrorType.TransferNoAssociatesAvailable -> HeroException(HeroError.TransferNoAssociatesAvailable)
        ApiErrorType.InvalidPhoneNumber -> HeroException(HeroError.InvalidPhoneNumber)
        ApiErrorType.ExistingContact -> HeroException(HeroError.ContactExists)
        // Both login codes, 4310 and 4312, give the same InvalidLoginCredentials error.
        ApiErrorType.LoginFailed -> HeroException(HeroError.InvalidLoginCredentials)
        ApiErrorType.InvalidCredentials -> HeroException(HeroError.InvalidLoginCredentials)
        ApiErrorType.LiveAgentNotAvailable -> HeroException(HeroError.LiveAgentNotAvailable)
        // Token codes 4313, 4314 and 4316 become password-reset errors; 4315 (PasswordMismatch)
        // has no branch, so it falls through to a generic HttpError.
        ApiErrorType.InvalidToken -> HeroException(HeroError.IncorrectPasswordResetCode)
        ApiErrorType.ExpiredToken -> HeroException(HeroError.ExpiredPasswordResetCode)
        ApiErrorType.TooManyAttempts -> HeroException(HeroError.MultipleIncorrectPasswordResetCode)
        ApiErrorType.DuplicateEmail -> HeroException(HeroError.EmailAlreadyRegistered)
        ApiErrorType.AssociateAlreadyInConversation -> HeroException(HeroError.AssociateAlreadyInConversation)
        ApiErrorType.AssociateNotInChat -> HeroException(HeroError.AssociateNotInCoversation)
        ApiErrorType.TransferRequestClosed -> HeroException(HeroError.TransferRequestClosed)
        ApiErrorType.TransferRequestExpired -> HeroException(HeroError.TransferRequestExpired)
        ApiErrorType.TransferRequestAccepted -> HeroException(HeroError.TransferRequestAccepted)
        ApiErrorType.TransferRequestFailed -> HeroException(HeroError.TransferRequestFailed)
        ApiErrorType.TransferRequestCancelled -> HeroException(HeroError.TransferRequestCancelled)
        ApiErrorType.TransferRequestDeclined -> HeroException(HeroError.TransferRequestDeclined)
        else -> HeroException(HeroError.HttpError(code.toString(), message))
    }
}
