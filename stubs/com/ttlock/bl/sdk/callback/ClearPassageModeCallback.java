// Stand-in for the TTLock SDK's ClearPassageModeCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface ClearPassageModeCallback extends LockCallback {
    void onClearPassageModeSuccess();
}
