package com.selvivo.hero.domain.extensions

import java.util.regex.Pattern

/**
 * A well-formed email address: local part, "@", then a domain with at least one dot.
 */
val emailRegex: Pattern = Pattern.compile(
    "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
)
