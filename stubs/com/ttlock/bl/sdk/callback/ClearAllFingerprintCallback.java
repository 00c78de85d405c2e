// Stand-in for the TTLock SDK's ClearAllFingerprintCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface ClearAllFingerprintCallback extends LockCallback {
    void onClearAllFingerprintSuccess();
}
