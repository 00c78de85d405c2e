// Stand-in for the TTLock SDK's GetBatteryLevelCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface GetBatteryLevelCallback extends LockCallback {
    void onGetBatteryLevelSuccess(int batteryLevel);
}
