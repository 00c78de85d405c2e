// Stand-in for the TTLock SDK's GetAllValidICCardCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface GetAllValidICCardCallback extends LockCallback {
    void onGetAllValidICCardSuccess(String cardListStr);
}
