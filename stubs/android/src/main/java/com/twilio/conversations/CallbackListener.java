// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// the result callback of every asynchronous call. A Java interface, as in the SDK, so callers may take
// nullable results and pass a lambda.
package com.twilio.conversations;

public interface CallbackListener<T> {

    void onSuccess(T result);

    /** The SDK's default reports nothing; callers that care override it. */
    default void onError(ErrorInfo errorInfo) {
        System.err.println("Twilio Conversations stand-in: " + (errorInfo != null ? errorInfo.getMessage() : "error"));
    }
}
