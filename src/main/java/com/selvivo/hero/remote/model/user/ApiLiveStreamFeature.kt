/*
 * Wraps one live-stream setting; create puts allowIncoming in it and createTransient puts
 * allowIncomingTransient, each returning a new feature.
 */
package com.selvivo.hero.remote.model.user

data class ApiLiveStreamFeature(
    val liveStream: ApiLiveStream
) {
    /**
     * Open, not sealed, so a when over its subclasses needs an else branch.
     */
    open class ApiLiveStream
    data class ApiAllowIncoming(val allowIncoming: Boolean) : ApiLiveStream()
    data class ApiAllowIncomingTransient(val allowIncomingTransient: Boolean) : ApiLiveStream()

    companion object {
        fun create(allowIncoming: Boolean) =
            ApiLiveStreamFeature(
                ApiAllowIncoming(
                    allowIncoming
                )
            )

        fun createTransient(allowIncomingTransient: Boolean) =
            ApiLiveStreamFeature(
                ApiAllowIncomingTransient(
                    allowIncomingTransient
                )
            )
    }
}
