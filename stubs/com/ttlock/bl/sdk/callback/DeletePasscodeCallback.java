// Stand-in for the TTLock SDK's DeletePasscodeCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

public interface DeletePasscodeCallback extends LockCallback {
    void onDeletePasscodeSuccess();
}
