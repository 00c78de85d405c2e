// Stand-in for the uni-app runtime's UniJSCallback (not served here): the JS callback a module
// answers through. The host hands it in with each call.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    /** Sends the reply to JS; it is the last one this callback carries. */
    void invoke(Object data);

    /** Sends the reply to JS and keeps the callback open for more. */
    void invokeAndKeepAlive(Object data);
}
