// Stand-in for the TTLock SDK's ResetLockCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface ResetLockCallback extends LockCallback {
    void onResetLockSuccess();
}
