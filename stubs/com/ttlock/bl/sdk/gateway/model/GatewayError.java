// Stand-in for the TTLock SDK's GatewayError (not served here): why the simulated gateway refused a
// call.
package com.ttlock.bl.sdk.gateway.model;

public enum GatewayError {
    GATEWAY_NOT_FOUND, NOT_CONNECTED
}
