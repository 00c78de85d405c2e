// Stand-in for the TTLock SDK's ModifyPasscodeCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface ModifyPasscodeCallback extends LockCallback {
    void onModifyPasscodeSuccess();
}
