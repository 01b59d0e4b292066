/*
 * The other video call toggle notice; it holds no fields of its own.
 */
package com.selvivo.hero.entities.conversations.messages

class VideoCallShopperEnabledMessage(params: BaseMessage.Params) : VideoCallShopperManageMessage(params)
