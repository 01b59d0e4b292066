/*
 * Reduces the transfer-to-support response to its success flag and wraps that flag in a
 * TransferToSalesforceResponse, which carries nothing else.
 */
package com.selvivo.hero.remote.mapper.liveagent

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.transfer.TransferToSalesforceResponse
import com.selvivo.hero.remote.model.liveagent.TransferToSupportResponse

class TransferToSupportMapper : Mapper<TransferToSupportResponse, TransferToSalesforceResponse>() {

    override fun map(value: TransferToSupportResponse) = TransferToSalesforceResponse(value.success)
}
