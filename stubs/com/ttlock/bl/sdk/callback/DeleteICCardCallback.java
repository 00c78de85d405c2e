// Stand-in for the TTLock SDK's DeleteICCardCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface DeleteICCardCallback extends LockCallback {
    void onDeleteICCardSuccess();
}
