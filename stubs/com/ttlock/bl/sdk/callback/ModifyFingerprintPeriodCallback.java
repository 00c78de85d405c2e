// Stand-in for the TTLock SDK's ModifyFingerprintPeriodCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface ModifyFingerprintPeriodCallback extends LockCallback {
    void onModifyPeriodSuccess();
}
