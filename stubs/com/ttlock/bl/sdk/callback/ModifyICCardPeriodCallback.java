// Stand-in for the TTLock SDK's ModifyICCardPeriodCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface ModifyICCardPeriodCallback extends LockCallback {
    void onModifyICCardPeriodSuccess();
}
