/*
 * Asks the remote API to move a conversation to human support, and maps the outcome to a
 * three-value Result instead of an error signal. The Salesforce support type uses its own
 * endpoint: its reply is checked for success, and its "live agent not available" error is treated
 * as a separate outcome. Every other type only needs the call not to throw. Unexpected failures
 * are logged, and the Single still emits a value.
 */
package com.selvivo.hero.domain.interactor.customersupport

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.settings.Settings
import io.reactivex.Single
import javax.inject.Inject

open class TransferToSupport @Inject constructor(
        private val heroApi: HeroApi,
        private val heroLogger: HeroLogger
) : SingleUseCase<TransferToSupport.Params>() {

    override fun execute(params: Params): Single<Result> =
            Single.fromCallable {
                if (params.customerSupportType == Settings.CustomerSupportType.Salesforce) {
                    try {
                        val result = heroApi.transferToSalesforce(params.conversationId)

                        // Only an exact true passes. A null result, or a success that is false or
                        // null, counts as failure.
                        return@fromCallable if (result?.success == true) {
                            Result.Success
                        } else {
                            heroLogger.w("Unable to transfer shopper to support, success=false")
                            Result.UnknownError
                        }
                    } catch (e: Exception) {
                        // Exceptions that are not HeroException give null here and fall through to
                        // the logged UnknownError branch. An unavailable agent is returned without
                        // logging.
                        if ((e as? HeroException)?.error == HeroError.LiveAgentNotAvailable) {
                            return@fromCallable Result.NotAvailable
                        } else {
                            heroLogger.e(e)
                            return@fromCallable Result.UnknownError
                        }
                    }
                } else {
                    try {
                        heroApi.transferToSupport(params.conversationId)

                        return@fromCallable Result.Success
                    } catch (e: Exception) {
                        heroLogger.e(e)

                        return@fromCallable Result.UnknownError
                    }
                }
            }

    data class Params(
            val conversationId: String,
            val customerSupportType: Settings.CustomerSupportType
    )

    enum class Result {
        Success,
        NotAvailable,
        UnknownError,
    }
}
