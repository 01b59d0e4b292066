/*
 * Reports, as one flag, whether the transfer to support succeeded.
 */
package com.selvivo.hero.remote.model.liveagent

data class TransferToSupportResponse(val success: Boolean)
