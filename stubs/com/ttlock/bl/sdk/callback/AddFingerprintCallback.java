// Stand-in for the TTLock SDK's AddFingerprintCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface AddFingerprintCallback extends LockCallback {
    void onEnterAddMode(int totalCount);
    void onCollectFingerprint(int currentCount);
    void onAddFingerpintFinished(long fingerprintNumber);
}
