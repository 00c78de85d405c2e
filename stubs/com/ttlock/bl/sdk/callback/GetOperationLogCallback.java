// Stand-in for the TTLock SDK's GetOperationLogCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface GetOperationLogCallback extends LockCallback {
    void onGetLogSuccess(String records);
}
