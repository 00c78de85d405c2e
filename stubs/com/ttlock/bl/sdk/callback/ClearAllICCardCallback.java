// Stand-in for the TTLock SDK's ClearAllICCardCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface ClearAllICCardCallback extends LockCallback {
    void onClearAllICCardSuccess();
}
