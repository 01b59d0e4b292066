/*
 * Passes the latest client version string and its optional flag unchanged into the domain
 * ClientVersion.
 */
package com.selvivo.hero.remote.mapper.settings

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.settings.ClientVersion
import com.selvivo.hero.remote.model.settings.ApiClientVersion

class ClientVersionMapper : Mapper<ApiClientVersion, ClientVersion>() {

    override fun map(value: ApiClientVersion) = ClientVersion(value.version, value.optional)
}
