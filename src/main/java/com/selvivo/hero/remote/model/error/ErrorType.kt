package com.selvivo.hero.remote.model.error

/**
 * Codes are compared as whole strings, so format and padding must match the server exactly.
 */
enum class ErrorType(val code: String) {
    //Invalid invite code
    InviteCodeIncorrect("01-404-05"),

    //Passwords do not match
    PasswordsDoNotMatch("01-400-18"),

    //Contact already exists
    ExistingContact("08-409-14"),

    //Installation not found or disabled
    InstallationNotFoundOrDisabled("11-404-89");


    companion object {
        /**
         * Returns null for any unlisted code, which ApiError turns into HttpError.
         */
        fun forCode(errorCode: String): ErrorType? {
            ErrorType.values().forEach { type ->
                if (errorCode == type.code) {
                    return type
                }
            }
            return null
        }
    }

}
