// Stand-in for the TTLock SDK's AddICCardCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface AddICCardCallback extends LockCallback {
    void onEnterAddMode();
    void onAddICCardSuccess(long cardNum);
}
