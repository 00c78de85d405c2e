// Stand-in for the TTLock SDK's InitLockCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface InitLockCallback extends LockCallback {
    void onInitLockSuccess(String lockData);
}
