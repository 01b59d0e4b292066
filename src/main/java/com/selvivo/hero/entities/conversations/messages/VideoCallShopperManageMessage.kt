package com.selvivo.hero.entities.conversations.messages

/**
 * Notice that the shopper's video calls were turned on or off.
 */
abstract class VideoCallShopperManageMessage(params: BaseMessage.Params) : BaseMessage(params)
