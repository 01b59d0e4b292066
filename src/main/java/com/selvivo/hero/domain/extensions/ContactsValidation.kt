package com.selvivo.hero.domain.extensions

import java.util.regex.Pattern

/**
 * A contact's email address: as [emailRegex], but without "+" in the local part.
 */
val contactsEmailRegex: Pattern = Pattern.compile(
    "[a-zA-Z0-9._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
)
