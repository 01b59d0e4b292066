package com.selvivo.hero.entities.conversations.messages

import com.selvivo.hero.entities.merchant.product.ProductMessageData

/**
 * A product card.
 */
class ProductMessage(params: BaseMessage.Params, val data: ProductMessageData) : BaseMessage(params)
