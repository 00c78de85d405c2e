// Stand-in for the TTLock SDK's DeleteFingerprintCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface DeleteFingerprintCallback extends LockCallback {
    void onDeleteFingerprintSuccess();
}
