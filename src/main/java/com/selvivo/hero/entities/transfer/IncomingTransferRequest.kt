/*
 * Holds a nullable transfer request alongside a fromSocket flag; data class equality compares both
 * fields.
 */
package com.selvivo.hero.entities.transfer

data class IncomingTransferRequest(val transferRequest: TransferRequest?, val fromSocket: Boolean)
