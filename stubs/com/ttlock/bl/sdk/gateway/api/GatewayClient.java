// Stand-in for the TTLock SDK's GatewayClient (not served here), together with the gateways it
// talks to: a plain simulation of the gateways in Devices, state kept in memory, every answer
// computed from the calls. Callbacks run on the calling thread.
package com.ttlock.bl.sdk.gateway.api;

import com.ttlock.bl.sdk.api.Devices;
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.gateway.callback.ConnectCallback;
import com.ttlock.bl.sdk.gateway.callback.InitGatewayCallback;
import com.ttlock.bl.sdk.gateway.callback.ScanGatewayCallback;
import com.ttlock.bl.sdk.gateway.callback.ScanWiFiByGatewayCallback;
import com.ttlock.bl.sdk.gateway.model.ConfigureGatewayInfo;
import com.ttlock.bl.sdk.gateway.model.DeviceInfo;
import com.ttlock.bl.sdk.gateway.model.GatewayError;
import com.ttlock.bl.sdk.gateway.model.WiFi;

import java.util.ArrayList;
import java.util.List;

public class GatewayClient {
    private static final GatewayClient DEFAULT = new GatewayClient();

    public static GatewayClient getDefault() {
        return DEFAULT;
    }

    private static ExtendedBluetoothDevice device(Devices.Gateway gateway) {
        return new ExtendedBluetoothDevice(gateway.name, gateway.address, gateway.settingMode, null, gateway.gatewayType, gateway.number);
    }

    /** Why a gateway can't be set up or asked now; null where it can. */
    private static GatewayError refusal(Devices.Gateway gateway) {
        return gateway == null ? GatewayError.GATEWAY_NOT_FOUND : gateway.connected ? null : GatewayError.NOT_CONNECTED;
    }

    /** Reports each gateway in range once. */
    public void startScanGateway(ScanGatewayCallback callback) {
        for (Devices.Gateway gateway : Devices.get().gateways) {
            callback.onScanGatewaySuccess(device(gateway));
        }
    }

    /** A scan reports what is in range when it starts, so nothing runs on that could be stopped. */
    public void stopScanGateway() {
    }

    public void connectGateway(String address, ConnectCallback callback) {
        Devices.Gateway gateway = Devices.get().gateway(address);
        if (gateway == null) {
            callback.onDisconnected();
        } else {
            gateway.connected = true;
            callback.onConnectSuccess(device(gateway));
        }
    }

    /** Sets up the connected gateway whose address plugName holds. */
    public void initGateway(ConfigureGatewayInfo info, InitGatewayCallback callback) {
        Devices.Gateway gateway = Devices.get().gateway(info.plugName);
        GatewayError error = refusal(gateway);
        if (error != null) {
            callback.onFail(error);
        } else {
            gateway.settingMode = false;
            callback.onInitGatewaySuccess(new DeviceInfo(gateway.modelNum, gateway.hardwareRevision, gateway.firmwareRevision));
        }
    }

    public void scanWiFiByGateway(String address, ScanWiFiByGatewayCallback callback) {
        Devices.Gateway gateway = Devices.get().gateway(address);
        GatewayError error = refusal(gateway);
        if (error != null) {
            callback.onFail(error);
            return;
        }
        List<WiFi> wiFiList = new ArrayList<>();
        for (String ssid : gateway.ssids) {
            wiFiList.add(new WiFi(ssid));
        }
        callback.onScanWiFiByGateway(wiFiList);
        callback.onScanWiFiByGatewaySuccess();
    }
}
