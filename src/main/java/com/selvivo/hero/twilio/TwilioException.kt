/*
 * Exception whose message is the given description prefixed with "TwilioException ".
 */
package com.selvivo.hero.twilio

class TwilioException(description: String) : Exception("TwilioException $description")
