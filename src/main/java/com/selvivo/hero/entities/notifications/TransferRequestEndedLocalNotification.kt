package com.selvivo.hero.entities.notifications

/**
 * The transfer request on show was taken by someone else, withdrawn or expired.
 */
class TransferRequestEndedLocalNotification : LocalNotification("transfer-request-ended")
