// Stand-in for the TTLock SDK's GetPassageModeCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface GetPassageModeCallback extends LockCallback {
    void onGetPassageModeSuccess(String passageModeConfigStr);
}
