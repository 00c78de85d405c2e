// Stand-in for the TTLock SDK's TTLockConfigType (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.entity;

public enum TTLockConfigType {
    /**
     * Only RESET_BUTTON here; the TTLock SDK lists more settings, such as TAMPER_ALERT.
     */
    RESET_BUTTON
}
