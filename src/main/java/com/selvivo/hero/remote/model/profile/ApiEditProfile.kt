/*
 * Profile edit request whose fields are all nullable and default to null, so a caller can fill in
 * any subset of them.
 */
package com.selvivo.hero.remote.model.profile

import com.selvivo.hero.remote.model.user.ApiLiveStreamFeature
import com.selvivo.hero.remote.model.user.ApiPicture

data class ApiEditProfile(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val spokenLanguages: List<String>? = null,
    val picture: ApiPicture? = null,
    val employeeId : String? = null,
    val store : String? = null,
    val liveStream : ApiLiveStreamFeature.ApiAllowIncoming? = null
)
