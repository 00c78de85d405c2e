// Stand-in for the TTLock SDK's SetPassageModeCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface SetPassageModeCallback extends LockCallback {
    void onSetPassageModeSuccess();
}
