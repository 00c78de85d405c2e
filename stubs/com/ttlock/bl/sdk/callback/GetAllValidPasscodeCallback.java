// Stand-in for the TTLock SDK's GetAllValidPasscodeCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface GetAllValidPasscodeCallback extends LockCallback {
    void onGetAllValidPasscodeSuccess(String passcodeListStr);
}
