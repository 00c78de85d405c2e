// Stand-in for the TTLock SDK's ResetKeyCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface ResetKeyCallback extends LockCallback {
    void onResetKeySuccess(String lockData);
}
