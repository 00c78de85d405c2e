// Stand-in for the TTLock SDK's WiFi (not served here): a network that a gateway sees.
package com.ttlock.bl.sdk.gateway.model;

public class WiFi {
    private final String ssid;

    public WiFi(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return ssid;
    }
}
