package com.selvivo.hero.ui.library.mapper

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.location.CountryCode
import com.selvivo.hero.ui.library.model.CountryCodeModel

/**
 * The picker's selected flag is not carried: the screen that receives the code marks it itself.
 */
class CountryCodeMapper : ReversibleMapper<CountryCode, CountryCodeModel>() {

    override fun map(value: CountryCode) = CountryCodeModel(
        name = value.name,
        dialCode = value.dialCode,
        code = value.code,
        imageUrl = value.imageUrl,
        preferred = value.preferred
    )

    override fun reverseMap(value: CountryCodeModel) = CountryCode(
        name = value.name,
        dialCode = value.dialCode,
        code = value.code,
        imageUrl = value.imageUrl,
        preferred = value.preferred
    )
}
