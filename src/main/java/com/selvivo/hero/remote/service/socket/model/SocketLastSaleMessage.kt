/*
 * Holds an ApiLastSale payload together with its room id and trigger.
 */
package com.selvivo.hero.remote.service.socket.model

import com.selvivo.hero.remote.model.associate.ApiLastSale

data class SocketLastSaleMessage(val roomId: String, val trigger: String, val data: ApiLastSale)
