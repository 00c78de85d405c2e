// Stand-in for the TTLock SDK's SetLockFreezeStateCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface SetLockFreezeStateCallback extends LockCallback {
    void onSetLockFreezeStateSuccess();
}
