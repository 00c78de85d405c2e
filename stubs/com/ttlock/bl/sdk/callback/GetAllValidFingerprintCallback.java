// Stand-in for the TTLock SDK's GetAllValidFingerprintCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface GetAllValidFingerprintCallback extends LockCallback {
    void onGetAllFingerprintsSuccess(String fingerprints);
}
