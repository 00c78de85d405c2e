// Stand-in for the TTLock SDK's LockError (not served here): why the simulated lock refused a call.
package com.ttlock.bl.sdk.entity;

public enum LockError {
    SERVICE_STOPPED, BLUETOOTH_OFF, LOCK_NOT_FOUND, NOT_IN_SETTING_MODE, LOCK_DATA_INVALID, LOCK_FROZEN, NO_SUCH_ENTRY
}
