// Stand-in for the TTLock SDK's ScanGatewayCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.gateway.callback;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;

public interface ScanGatewayCallback {
    void onScanGatewaySuccess(ExtendedBluetoothDevice device);
    void onScanFailed(int errorCode);
}
