/*
 * One of two video call toggle notices, told apart only by its class.
 */
package com.selvivo.hero.entities.conversations.messages

class VideoCallShopperDisabledMessage(params: BaseMessage.Params) : VideoCallShopperManageMessage(params)
