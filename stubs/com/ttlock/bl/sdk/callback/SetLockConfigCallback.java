// Stand-in for the TTLock SDK's SetLockConfigCallback (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.TTLockConfigType;

public interface SetLockConfigCallback extends LockCallback {
    void onSetLockConfigSuccess(TTLockConfigType lockConfigType);
}
