// Stand-in for the TTLock SDK's PassageModeType (not served here), from UniTTLock's calls.
package com.ttlock.bl.sdk.entity;

public enum PassageModeType {
    /**
     * Only Weekly here; the TTLock SDK also has Monthly.
     */
    Weekly
}
