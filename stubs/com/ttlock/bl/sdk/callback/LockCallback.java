// Stand-in for the TTLock SDK (not served here): the failure answer that every lock callback has.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.LockError;

public interface LockCallback {
    void onFail(LockError error);
}
