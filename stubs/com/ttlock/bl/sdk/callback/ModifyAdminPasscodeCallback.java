// Stand-in for the TTLock SDK's ModifyAdminPasscodeCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface ModifyAdminPasscodeCallback extends LockCallback {
    void onModifyAdminPasscodeSuccess(String passcode);
}
