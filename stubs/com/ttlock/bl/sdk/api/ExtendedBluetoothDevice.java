// Stand-in for the TTLock SDK's ExtendedBluetoothDevice (not served here): one advertisement of a
// lock or gateway in range, as the stand-in's scans report it.
package com.ttlock.bl.sdk.api;

public class ExtendedBluetoothDevice {
    private final String name;
    private final String address;
    private final boolean settingMode;
    private final String lockVersionJson;
    private final int gatewayType;
    private final int number;

    public ExtendedBluetoothDevice(String name, String address, boolean settingMode, String lockVersionJson, int gatewayType, int number) {
        this.name = name;
        this.address = address;
        this.settingMode = settingMode;
        this.lockVersionJson = lockVersionJson;
        this.gatewayType = gatewayType;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSettingMode() {
        return settingMode;
    }

    public String getLockVersionJson() {
        return lockVersionJson;
    }

    public int getGatewayType() {
        return gatewayType;
    }

    public int getNumber() {
        return number;
    }
}
