/*
 * Lists the numeric API error codes the client recognises and finds the entry for a code by
 * scanning every entry.
 */
package com.selvivo.hero.remote.model.error

enum class ApiErrorType(val errorCode: Int) {
    InvalidPhoneNumber(1130),
    MaxChatsClaimed(1610),
    ChatClaimed(1620),
    InvalidStateToClaim(1630),
    TransferNoAssociatesAvailable(1710),
    TransferRequestClosed(1720),
    TransferRequestExpired(1721),
    TransferRequestFailed(1722),
    TransferRequestAccepted(1724),
    TransferRequestCancelled(1725),
    TransferRequestDeclined(1726),
    ExistingContact(3110),
    LoginFailed(4310),
    InvalidCredentials(4312),
    LiveAgentNotAvailable(9220),

    //Password Reset errors
    InvalidToken(4313),
    ExpiredToken(4314),
    TooManyAttempts(4316),
    PasswordMismatch(4315),
    DuplicateEmail(11000),
    AssociateNotInChat(1331),
    AssociateAlreadyInConversation(1332);

    companion object {
        /**
         * Returns the entry whose errorCode equals the argument, or null when none does. For
         * example, 1721 gives TransferRequestExpired and 9999 gives null. No two entries share a
         * code, so their order does not change the result.
         */
        fun forCode(errorCode: Int): ApiErrorType? {
            for (type in ApiErrorType.values()) {
                if (errorCode == type.errorCode) {
                    return type
                }
            }
            return null
        }
    }

}
