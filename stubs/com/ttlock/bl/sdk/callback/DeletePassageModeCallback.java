// Stand-in for the TTLock SDK's DeletePassageModeCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface DeletePassageModeCallback extends LockCallback {
    void onDeletePassageModeSuccess();
}
