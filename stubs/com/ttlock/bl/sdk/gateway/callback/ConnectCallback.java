// Stand-in for the TTLock SDK's ConnectCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.gateway.callback;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;

public interface ConnectCallback {
    void onConnectSuccess(ExtendedBluetoothDevice device);
    void onDisconnected();
}
