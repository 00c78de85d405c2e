// Stand-in for the TTLock SDK's ConfigureGatewayInfo (not served here): what initGateway sets up.
package com.ttlock.bl.sdk.gateway.model;

public class ConfigureGatewayInfo {
    public int uid;
    public String userPwd;
    public String ssid;
    public String wifiPwd;
    /** The address of the gateway to set up. */
    public String plugName;
}
