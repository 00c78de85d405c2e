/*
 * Exposes the Bluetooth lock and gateway functions of TTLockClient and GatewayClient to uni-app
 * JavaScript, with one @UniJSMethod per operation. Methods that take a JSONObject read their
 * arguments from it by fixed key names. Each method calls the SDK with an anonymous callback and
 * turns the outcome into a map holding code, msg and, where there is one, data. Code 200 means
 * success, 0 means a failure or negative answer reported by the SDK or by a local check, and -1
 * means the call threw inside its try block. Scans record devices in two static maps keyed by MAC
 * address, and initLock only works on a lock that startScanLock has already put into lockMap.
 * Streaming operations (scans, IC card and fingerprint enrolment, WiFi listing) reply through
 * invokeAndKeepAlive, so one JS callback can receive several messages.
 */
package com.example.uniplugin_ttlock;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.AddFingerprintCallback;
import com.ttlock.bl.sdk.callback.AddICCardCallback;
import com.ttlock.bl.sdk.callback.ClearAllFingerprintCallback;
import com.ttlock.bl.sdk.callback.ClearAllICCardCallback;
import com.ttlock.bl.sdk.callback.ClearPassageModeCallback;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.callback.CreateCustomPasscodeCallback;
import com.ttlock.bl.sdk.callback.DeleteFingerprintCallback;
import com.ttlock.bl.sdk.callback.DeleteICCardCallback;
import com.ttlock.bl.sdk.callback.DeletePassageModeCallback;
import com.ttlock.bl.sdk.callback.DeletePasscodeCallback;
import com.ttlock.bl.sdk.callback.GetAllValidFingerprintCallback;
import com.ttlock.bl.sdk.callback.GetAllValidICCardCallback;
import com.ttlock.bl.sdk.callback.GetAllValidPasscodeCallback;
import com.ttlock.bl.sdk.callback.GetBatteryLevelCallback;
import com.ttlock.bl.sdk.callback.GetOperationLogCallback;
import com.ttlock.bl.sdk.callback.GetPassageModeCallback;
import com.ttlock.bl.sdk.callback.InitLockCallback;
import com.ttlock.bl.sdk.callback.ModifyAdminPasscodeCallback;
import com.ttlock.bl.sdk.callback.ModifyFingerprintPeriodCallback;
import com.ttlock.bl.sdk.callback.ModifyICCardPeriodCallback;
import com.ttlock.bl.sdk.callback.ModifyPasscodeCallback;
import com.ttlock.bl.sdk.callback.ResetKeyCallback;
import com.ttlock.bl.sdk.callback.ResetLockCallback;
import com.ttlock.bl.sdk.callback.ResetPasscodeCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.callback.SetLockConfigCallback;
import com.ttlock.bl.sdk.callback.SetLockFreezeStateCallback;
import com.ttlock.bl.sdk.callback.SetPassageModeCallback;
import com.ttlock.bl.sdk.entity.ControlLockResult;
import com.ttlock.bl.sdk.entity.LockError;
import com.ttlock.bl.sdk.entity.PassageModeConfig;
import com.ttlock.bl.sdk.entity.PassageModeType;
import com.ttlock.bl.sdk.entity.TTLockConfigType;
import com.ttlock.bl.sdk.gateway.api.GatewayClient;
import com.ttlock.bl.sdk.gateway.callback.ConnectCallback;
import com.ttlock.bl.sdk.gateway.callback.InitGatewayCallback;
import com.ttlock.bl.sdk.gateway.callback.ScanGatewayCallback;
import com.ttlock.bl.sdk.gateway.callback.ScanWiFiByGatewayCallback;
import com.ttlock.bl.sdk.gateway.model.ConfigureGatewayInfo;
import com.ttlock.bl.sdk.gateway.model.DeviceInfo;
import com.ttlock.bl.sdk.gateway.model.GatewayError;
import com.ttlock.bl.sdk.gateway.model.WiFi;
import com.ttlock.bl.sdk.util.GsonUtil;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The class has no per-instance state. Everything shared between calls lives in the two static
 * maps, so every module instance in the process sees the same scan results.
 */
public class UniTTLock extends UniModule {

    /**
     * Holds locks found by startScanLock, keyed by MAC address. initLock looks up its lockMac
     * argument here, so a lock never scanned in this process is rejected with code 0. This class
     * only ever puts entries into the map and never removes them.
     */
    private static HashMap<String, ExtendedBluetoothDevice> lockMap = new HashMap<>();
    /**
     * Holds gateways found by startScanGateway, keyed by address. It is written only in that scan
     * callback and follows the same replacement rule as lockMap.
     */
    private static HashMap<String, ExtendedBluetoothDevice> gatewayMap = new HashMap<>();
    /**
     * add
     * @param callback
     */
    @UniJSMethod
    public void add(UniJSCallback callback) {
        // Replies at once with the plain string add instead of a code map, and calls nothing in
        // the SDK.
        callback.invoke("add");
    }

    /**
     * 蓝牙是否可用
     * @param callback
     */
    @UniJSMethod
    public void isBLEEnabled(UniJSCallback callback) {
        // A fresh reply map is built for each call. Code 0 here is a normal answer meaning
        // Bluetooth is off, not an error.
        Map data = new HashMap<>();
        try {
            // isBLEEnabled needs a Context, which is taken from the uni-app instance hosting this
            // module.
            if (TTLockClient.getDefault().isBLEEnabled(mWXSDKInstance.getContext())) {
                data.put("code", 200);
                data.put("msg", "蓝牙可用");
            } else {
                data.put("code", 0);
                data.put("msg", "蓝牙不可用");
            }
            callback.invoke(data);
        }catch( Exception e) {
            // -1 is used only when the query or the context lookup throws.
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 请求打开蓝牙
     * @param callback
     */
    @UniJSMethod
    public void requestBleEnable(UniJSCallback callback) {
        Map data = new HashMap<>();
        try {
            // The host context is cast to Activity because requestBleEnable takes one. If it is
            // not an Activity, the cast throws ClassCastException, which lands in the catch and
            // gives -1. Code 200 only means the request was issued, not that Bluetooth is now on.
            TTLockClient.getDefault().requestBleEnable((Activity) mWXSDKInstance.getContext());
            data.put("code", 200);
            data.put("msg", "请求打开蓝牙");
            callback.invoke(data);
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 使用TTLock的SDK需要先进行TTLock初始化，不然是找不到蓝牙设备的，所以事先需要初始化。
     * @param callback
     */
    @UniJSMethod
    public void initBTService(UniJSCallback callback) {
        Map data = new HashMap<>();
        // The whole body, including preparing the SDK's Bluetooth service, runs only when a
        // callback is supplied. With a null callback nothing happens.
        if (callback != null){
            // The same callback first gets the plain string "initBTService", kept alive, and then
            // the status map.
            callback.invokeAndKeepAlive("initBTService");
            try {
                // Enabling is requested only when Bluetooth is reported off. prepareBTService is
                // then called in either case.
                if (!TTLockClient.getDefault().isBLEEnabled(mWXSDKInstance.getContext())) {
                    TTLockClient.getDefault().requestBleEnable((Activity) mWXSDKInstance.getContext());
                }
                // 注册蓝牙
                TTLockClient.getDefault().prepareBTService(mWXSDKInstance.getContext());
                // 200 is reported once prepareBTService returns, whatever the Bluetooth state is
                // at that moment.
                data.put("code", 200);
                data.put("msg", "初始化蓝牙服务");
                callback.invoke(data);
            }catch( Exception e) {
                data.put("code", -1);
                data.put("msg", "未知错误");
                callback.invoke(data);
            }
        }
    }

    /**
     * 停止绑定服务，并且释放资源
     * this function is used to stop bluetooth connection.
     * @param callback
     */
    @UniJSMethod
    public void stopBTService(UniJSCallback callback) {
        Map data = new HashMap<>();
        try {
            // Only the SDK service is stopped. lockMap keeps its entries, so an initLock after a
            // later restart can still find locks scanned before the stop.
            TTLockClient.getDefault().stopBTService();
            data.put("code", 200);
            data.put("msg", "停止蓝牙服务并且释放资源");
            callback.invoke(data);
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 开始扫描
     * @param callback
     */
    @UniJSMethod
    public void startScanLock(UniJSCallback callback) {
        Map data = new HashMap<>();
        try {
            // The success callback can run many times, once for each lock the SDK reports. Each
            // success is sent with invokeAndKeepAlive so the JS callback keeps receiving, while a
            // failure uses invoke.
            TTLockClient.getDefault().startScanLock(new ScanLockCallback() {
                @Override
                public void onScanLockSuccess(ExtendedBluetoothDevice device) {
                    // Only strings are sent to JS. isSettingMode becomes "1" or "0", and the
                    // version is passed through as the JSON text the SDK provides.
                    HashMap<String, String> lockObj = new HashMap<>();
                    lockObj.put("lockName", device.getName());
                    lockObj.put("lockMac", device.getAddress());
                    lockObj.put("lockVersion", device.getLockVersionJson());
                    lockObj.put("isSettingMode", device.isSettingMode() ? "1":"0");

                    // A new MAC is stored as is, while a known MAC is replaced only when its
                    // setting-mode flag changed. Example: a lock first seen with isSettingMode
                    // false is stored; seen again with true, it replaces the entry; seen a third
                    // time with true, the second object is kept. initLock uses whichever device
                    // object is cached at that moment.
                    if (!lockMap.containsKey(device.getAddress())) {
                        lockMap.put(device.getAddress(), device);
                    } else if (Objects.requireNonNull(lockMap.get(device.getAddress())).isSettingMode() != device.isSettingMode()) {
                        lockMap.put(device.getAddress(), device);
                    }
                    // The same data map object is reused for every sighting. Each put overwrites
                    // the values of the previous lock before the next message is sent.
                    data.put("code", 200);
                    data.put("msg", "扫描锁成功");
                    data.put("data", lockObj);
                    callback.invokeAndKeepAlive(data);
                }

                @Override
                public void onFail(LockError error) {
                    // A scan failure is sent with invoke and carries the SDK's LockError object as
                    // data.
                    data.put("code", 0);
                    data.put("msg", "扫描锁失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 停止扫描
     * @param callback
     */
    @UniJSMethod
    public void stopScanLock(UniJSCallback callback) {
        Map data = new HashMap<>();
        try {
            // Only scanning stops. Devices already cached in lockMap stay available to initLock.
            TTLockClient.getDefault().stopScanLock();
            data.put("code", 200);
            data.put("msg", "停止扫描锁");
            callback.invoke(data);
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 初始化锁
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void initLock(JSONObject jsonObject, UniJSCallback callback) {
        // data carries the local outcomes (lock not scanned, exception thrown), while map below
        // carries the SDK callback's reply.
        Map data = new HashMap<>();
        String lockMac = jsonObject.getString("lockMac");

        Map map = new HashMap<>();
        // Precondition: the lock must already be in lockMap from an earlier startScanLock in this
        // process, because initLock needs the cached ExtendedBluetoothDevice and not just the MAC
        // string.
        if (lockMap.containsKey(lockMac)){
            try {
                TTLockClient.getDefault().initLock( lockMap.get(lockMac), new InitLockCallback() {
                    @Override
                    public void onInitLockSuccess(String lockData) {
                        // On success, the SDK's lockData string is returned to JS. The other lock
                        // methods take that string back as their lockData argument.
                        map.put("code", 200);
                        map.put("msg", "初始化成功");
                        map.put("data", lockData);
                        callback.invoke(map);
                    }

                    @Override
                    public void onFail(LockError error) {
                        // SDK-reported initialisation failures use code 0 and pass the LockError
                        // as data, like the other methods.
                        map.put("code", 0);
                        map.put("msg", "初始化失败");
                        map.put("data", error);
                        callback.invoke(map);
                    }
                });
            } catch( Exception e) {
                // The stack trace is printed before the -1 reply, which no other catch block here
                // does.
                e.printStackTrace();
                data.put("code", -1);
                data.put("msg", "未知错误");
                callback.invoke(data);
            }
        } else {
            // Code 0 here comes from the local map check, so no Bluetooth traffic happens for a
            // MAC that was not scanned.
            data.put("code", 0);
            data.put("msg", "锁不在扫描Map中");
            callback.invoke(data);
        }
    }

    /**
     * 开启或关闭重置按钮
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void setLockConfig(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        // Precondition: reset must be present. getBoolean returns a Boolean that is unboxed into a
        // primitive before the try block, so a missing key throws out of the method rather than
        // producing a -1 reply.
        boolean isOpen = jsonObject.getBoolean("reset");
        Map data = new HashMap<>();
        try {
            // Only the reset-button setting is changed. isOpen is sent as its new value and also
            // picks which message text is reported.
            TTLockClient.getDefault().setLockConfig( TTLockConfigType.RESET_BUTTON, isOpen, lockData, new SetLockConfigCallback() {
                   @Override
                   public void onSetLockConfigSuccess(TTLockConfigType lockConfigType) {
                       data.put("code", 200);
                       if (isOpen) {
                           data.put("msg", "重置按钮开启成功");
                       } else {
                           data.put("msg", "重置按钮关闭成功");
                       }
                       // data carries the TTLockConfigType value that the SDK reports back.
                       data.put("data", lockConfigType);
                       callback.invoke(data);
                   }

                   @Override
                   public void onFail(LockError error) {
                       data.put("code", 0);
                       if (isOpen) {
                           data.put("msg", "重置按钮开启失败");
                       } else {
                           data.put("msg", "重置按钮关闭失败");
                       }
                       data.put("data", error);
                       callback.invoke(data);
                   }
               });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     *开锁
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void unLock(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            // 3 为开锁动作
            TTLockClient.getDefault().controlLock( 3, lockData, lockMac, new ControlLockCallback() {
                @Override
                public void onControlLockSuccess(ControlLockResult controlLockResult) {
                    // ControlLockResult is flattened into a plain map so it can be sent to JS. The
                    // four fields keep the SDK's values unchanged.
                    Map lockResult = new HashMap<>();
                    lockResult.put("controlAction", controlLockResult.getControlAction());
                    lockResult.put("uniqueid", controlLockResult.getUniqueid());
                    lockResult.put("battery", controlLockResult.getBattery());
                    lockResult.put("lockTime", controlLockResult.getLockTime());
                    data.put("code", 200);
                    data.put("msg", "开锁成功");
                    data.put("data", lockResult);
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "开锁失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 关锁
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void doLock(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            // 6 为关锁动作
            TTLockClient.getDefault().controlLock( 6, lockData, lockMac, new ControlLockCallback() {
                @Override
                public void onControlLockSuccess(ControlLockResult controlLockResult) {
                    Map lockResult = new HashMap<>();
                    lockResult.put("controlAction", controlLockResult.getControlAction());
                    lockResult.put("uniqueid", controlLockResult.getUniqueid());
                    lockResult.put("battery", controlLockResult.getBattery());
                    lockResult.put("lockTime", controlLockResult.getLockTime());
                    data.put("code", 200);
                    data.put("msg", "关锁成功");
                    data.put("data", lockResult);
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "关锁失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 重置电子钥匙
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void resetEkey(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            // The success callback's lockData parameter shadows the outer variable, so data gets
            // the string the SDK returns, not the one passed in.
            TTLockClient.getDefault().resetEkey(lockData, lockMac, new ResetKeyCallback() {
                @Override
                public void onResetKeySuccess(String lockData) {
                    data.put("code", 200);
                    data.put("msg", "重置电子钥匙成功");
                    data.put("data", lockData);
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "重置电子钥匙失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 重置锁
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void resetLock(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            // A successful resetLock has no payload, so the reply holds only code and msg.
            TTLockClient.getDefault().resetLock(lockData, lockMac, new ResetLockCallback() {
                @Override
                public void onResetLockSuccess() {
                    data.put("code", 200);
                    data.put("msg", "重置锁成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "重置锁失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 获取锁电量
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void getBatteryLevel(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            TTLockClient.getDefault().getBatteryLevel(lockData, lockMac, new GetBatteryLevelCallback() {
                @Override
                public void onGetBatteryLevelSuccess(int batteryLevel) {
                    // batteryLevel is the int the SDK reports, passed through without conversion.
                    data.put("code", 200);
                    data.put("msg", "获取锁电量成功");
                    data.put("data", batteryLevel);
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "获取锁电量失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 设置自定义密码
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void createCustomPasscode(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        String passcodeOriginal = jsonObject.getString("passcode");
        // startDate and endDate must be present: getLong returns a Long that is unboxed into a
        // primitive before the try block, so a missing key throws a NullPointerException out of
        // the method.
        long startDate = jsonObject.getLong("startDate");
        long endDate = jsonObject.getLong("endDate");
        // Both dates are written to standard output before the SDK call.
        System.out.println(startDate);
        System.out.println(endDate);
        Map data = new HashMap<>();
        try {
            // The passcode text and the date range go to the SDK unchanged. On success, data is
            // the passcode string the SDK reports.
            TTLockClient.getDefault().createCustomPasscode(passcodeOriginal, startDate, endDate, lockData, lockMac, new CreateCustomPasscodeCallback() {
                @Override
                public void onCreateCustomPasscodeSuccess(String passcode) {
                    data.put("code", 200);
                    data.put("msg", "设置自定义密码成功");
                    data.put("data", passcode);
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "设置自定义密码失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 修改密码
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void modifyPasscode(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        // The JS keys for the old and new passcodes are originalCode and newCode, so the caller
        // must use these names.
        String oldPasscode = jsonObject.getString("originalCode");
        String newPasscode = jsonObject.getString("newCode");
        long startDate = jsonObject.getLong("startDate");
        long endDate = jsonObject.getLong("endDate");
        Map data = new HashMap<>();
        try {
            // Argument order: old passcode, new passcode, then the new validity window, then
            // lockData and MAC.
            TTLockClient.getDefault().modifyPasscode(oldPasscode, newPasscode, startDate, endDate, lockData, lockMac, new ModifyPasscodeCallback() {
                @Override
                public void onModifyPasscodeSuccess() {
                    data.put("code", 200);
                    data.put("msg", "修改密码成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "修改密码失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 删除密码
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void deletePasscode(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        String passcode = jsonObject.getString("passcode");
        // Only the method name is logged, not the passcode.
        Log.i("删除密码", "deletePasscode: ");
        Map data = new HashMap<>();
        try {
            // The passcode string chooses which entry the SDK deletes.
            TTLockClient.getDefault().deletePasscode(passcode, lockData, lockMac, new DeletePasscodeCallback() {
                @Override
                public void onDeletePasscodeSuccess() {
                    data.put("code", 200);
                    data.put("msg", "删除密码成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "删除密码失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 重置密码
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void resetPasscode(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            // On success, data is the passcode string the SDK returns.
            TTLockClient.getDefault().resetPasscode(lockData, lockMac, new ResetPasscodeCallback() {
                @Override
                public void onResetPasscodeSuccess(String passcode) {
                    data.put("code", 200);
                    data.put("msg", "重置密码成功");
                    data.put("data", passcode);
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "重置密码失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 获取锁的所有密码
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void getAllValidPasscodes(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            // The list arrives as a single string and is forwarded unparsed, so the JS side gets
            // raw text to decode.
            TTLockClient.getDefault().getAllValidPasscodes(lockData, lockMac, new GetAllValidPasscodeCallback() {
                @Override
                public void onGetAllValidPasscodeSuccess(String passcodeListStr) {
                    data.put("code", 200);
                    data.put("msg", "获取锁的所有密码成功");
                    data.put("data", passcodeListStr);
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "获取锁的所有密码失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 设置管理员密码
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void modifyAdminPasscode(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        // The JS key here is newPasscode, which differs from modifyPasscode's newCode.
        String adminPasscode = jsonObject.getString("newPasscode");
        Map data = new HashMap<>();
        try {
            TTLockClient.getDefault().modifyAdminPasscode(adminPasscode, lockData, lockMac, new ModifyAdminPasscodeCallback() {
                @Override
                public void onModifyAdminPasscodeSuccess(String passcode) {
                        // data is the passcode string the SDK reports back.
                        data.put("code", 200);
                        data.put("msg", "修改管理码成功");
                        data.put("data", passcode);
                        callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "修改管理码失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 添加IC卡
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void addICCard(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        long startDate = jsonObject.getLong("startDate");
        long endDate = jsonObject.getLong("endDate");
        Map data = new HashMap<>();
        try {
            // IC card enrolment is multi-step: onEnterAddMode first, then success or failure.
            // Every step, the failure included, is sent with invokeAndKeepAlive, so the JS
            // callback stays registered after the last message.
            TTLockClient.getDefault().addICCard(startDate, endDate, lockData, lockMac, new AddICCardCallback() {
                @Override
                public void onEnterAddMode() {
                    // Code 200 here only marks entering add mode. JS tells it apart from the final
                    // success by msg, since both use 200 and this message has no data key yet.
                    data.put("code", 200);
                    data.put("msg", "进入添加IC卡");
                    callback.invokeAndKeepAlive(data);
                }

                @Override
                public void onAddICCardSuccess(long cardNum) {
                    data.put("code", 200);
                    data.put("msg", "添加IC卡成功");
                    // cardNum is sent as a long. modifyICCardValidityPeriod and deleteICCard read
                    // it back as the string key cardNum.
                    data.put("data", cardNum);
                    // The card number is also written to standard output.
                    System.out.println(cardNum);
                    callback.invokeAndKeepAlive(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "添加IC卡失败");
                    data.put("data", error);
                    callback.invokeAndKeepAlive(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            // Only this synchronous exception path releases the callback with invoke.
            callback.invoke(data);
        }
    }

    /**
     * 修改IC卡有效期
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void modifyICCardValidityPeriod(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        // cardNum is read as a string and passed to the SDK in that form.
        String cardNum = jsonObject.getString("cardNum");
        long startDate = jsonObject.getLong("startDate");
        long endDate = jsonObject.getLong("endDate");
        Map data = new HashMap<>();
        try {
        // Argument order: date range, card number, lockData, MAC.
        TTLockClient.getDefault().modifyICCardValidityPeriod(startDate, endDate, cardNum, lockData, lockMac, new ModifyICCardPeriodCallback() {
            @Override
            public void onModifyICCardPeriodSuccess() {
                    data.put("code", 200);
                    data.put("msg", "修改IC卡有效期成功");
                    callback.invoke(data);
            }

            @Override
            public void onFail(LockError error) {
                data.put("code", 0);
                data.put("msg", "修改IC卡有效期失败");
                data.put("data", error);
                callback.invoke(data);
            }
        });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 获取所有有效的IC卡列表
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void getAllValidICCards(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            TTLockClient.getDefault().getAllValidICCards(lockData, lockMac, new GetAllValidICCardCallback() {
                @Override
                public void onGetAllValidICCardSuccess(String cardListStr) {
                    data.put("code", 200);
                    data.put("msg", "获取所有有效的IC卡成功");
                    // The card list is forwarded as the raw string from the SDK.
                    data.put("data", cardListStr);
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "获取所有有效的IC卡失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 删除IC卡
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void deleteICCard(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        String cardNumber = jsonObject.getString("cardNum");
        Map data = new HashMap<>();
        try {
            // cardNumber picks the single card the SDK removes.
            TTLockClient.getDefault().deleteICCard(cardNumber, lockData, lockMac, new DeleteICCardCallback() {
                @Override
                public void onDeleteICCardSuccess() {
                    data.put("code", 200);
                    data.put("msg", "删除IC卡成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "删除IC卡失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 清空IC卡
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void clearAllICCard(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            // Every card on the lock is removed in one call, so no card number is needed.
            TTLockClient.getDefault().clearAllICCard(lockData, lockMac, new ClearAllICCardCallback() {
                @Override
                public void onClearAllICCardSuccess() {
                    data.put("code", 200);
                    data.put("msg", "清空IC卡成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "清空IC卡失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 获取锁的日志
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void getOperationLog(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        // logType must be present, because getInteger's result is unboxed to int before the try
        // block. The value goes to the SDK unchanged and selects which records are read.
        int logType = jsonObject.getInteger("logType");
        Map data = new HashMap<>();
        try {
            TTLockClient.getDefault().getOperationLog(logType, lockData, lockMac, new GetOperationLogCallback() {
                @Override
                public void onGetLogSuccess(String records) {
                    data.put("code", 200);
                    data.put("msg", "获取锁日志成功");
                    data.put("data", records);
                    // The full record text is also written to logcat under the tag shown before it
                    // is returned.
                    Log.i("锁日志", "onGetLogSuccess: " + records);
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "获取锁日志失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 获取常开模式数据
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void getPassageMode(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            TTLockClient.getDefault().getPassageMode(lockData, lockMac, new GetPassageModeCallback() {
                @Override
                public void onGetPassageModeSuccess(String passageModeConfigStr) {
                    data.put("code", 200);
                    data.put("msg", "获取常开模式数据成功");
                    // The passage-mode configuration is forwarded as the SDK's raw string.
                    data.put("data", passageModeConfigStr);
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "获取常开模式数据失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 设置常开模式
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void setPassageMode(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        // The configuration is built here and not read from the arguments: weekly type, start 0,
        // end 60 * 24 = 1440, repeating on days 1 to 7. Only lockData and lockMac come from JS.
        PassageModeConfig passageModeConfig = new PassageModeConfig();
        passageModeConfig.setStartDate(0);
        passageModeConfig.setEndDate(60 * 24);
        passageModeConfig.setModeType(PassageModeType.Weekly);
        //set day or week from Monday to Sunday
        //1. weekly, the range is from Monday to Sunday, the number is 1~7
        //2. monthly, the range is 1st to 31st.
        passageModeConfig.setRepeatWeekOrDays(GsonUtil.toJson(new int[]{1, 2, 3, 4, 5, 6, 7}));
        Map data = new HashMap<>();
        try {
            TTLockClient.getDefault().setPassageMode(passageModeConfig, lockData, lockMac, new SetPassageModeCallback() {
                @Override
                public void onSetPassageModeSuccess() {
                    data.put("code", 200);
                    data.put("msg", "设置常开模式成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "设置常开模式失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 删除常开模式
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void deletePassageMode(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        // Builds exactly the same fixed configuration as setPassageMode, so the two must be kept
        // in step when either is changed.
        PassageModeConfig passageModeConfig = new PassageModeConfig();
        passageModeConfig.setStartDate(0);
        passageModeConfig.setEndDate(60 * 24);
        passageModeConfig.setModeType(PassageModeType.Weekly);
        //set day or week from Monday to Sunday
        //1. weekly, the range is from Monday to Sunday, the number is 1~7
        //2. monthly, the range is 1st to 31st.
        passageModeConfig.setRepeatWeekOrDays(GsonUtil.toJson(new int[]{1, 2, 3, 4, 5, 6, 7}));
        Map data = new HashMap<>();
        try {
            TTLockClient.getDefault().deletePassageMode(passageModeConfig, lockData, lockMac, new DeletePassageModeCallback() {
                @Override
                public void onDeletePassageModeSuccess() {
                    data.put("code", 200);
                    data.put("msg", "删除常开模式成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "删除常开模式失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 清空常开模式
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void clearPassageMode(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            // Clears passage mode on the lock without any configuration object.
            TTLockClient.getDefault().clearPassageMode(lockData, lockMac, new ClearPassageModeCallback() {
                @Override
                public void onClearPassageModeSuccess() {
                    data.put("code", 200);
                    data.put("msg", "清空常开模式成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "清空常开模式失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 锁的冻结功能
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void setLockFreezeState(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        // status must be present; like reset in setLockConfig, it is unboxed before the try block.
        boolean lockFlag = jsonObject.getBoolean("status");
        Map data = new HashMap<>();
        try {
            // false:unfreeze，true:freeze.
            TTLockClient.getDefault().setLockFreezeState(lockFlag, lockData, new SetLockFreezeStateCallback() {
                @Override
                public void onSetLockFreezeStateSuccess() {
                    data.put("code", 200);
                    // The message text is the same whether status was true or false.
                    data.put("msg", "冻结锁操作成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "冻结锁操作失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 添加指纹
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void addFingerprint(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        // The dates are read and unboxed before the try block, so a missing key throws out of the
        // method.
        long startDate = jsonObject.getLong("startDate");
        long endDate = jsonObject.getLong("endDate");
        try {
            // Fingerprint enrolment reports its steps through one callback, each message tagged
            // with a type key naming the SDK callback. onEnterAddMode carries totalCount,
            // onCollectFingerprint carries currentCount, and onAddFingerpintFinished carries the
            // fingerprint number.
            TTLockClient.getDefault().addFingerprint(startDate, endDate, lockData, lockMac, new AddFingerprintCallback() {
                @Override
                public void onEnterAddMode(int totalCount) {
                    data.put("code", 200);
                    data.put("msg", "进入添加指纹");
                    data.put("data", totalCount);
                    data.put("type", "onEnterAddMode");
                    callback.invokeAndKeepAlive(data);
                }

                @Override
                public void onCollectFingerprint(int currentCount) {
                    data.put("code", 200);
                    data.put("msg", "返回添加指纹");
                    data.put("data", currentCount);
                    data.put("type", "onCollectFingerprint");
                    callback.invokeAndKeepAlive(data);
                }

                @Override
                public void onAddFingerpintFinished(long fingerprintNumber) {
                    data.put("code", 200);
                    data.put("msg", "添加指纹成功");
                    // fingerprintNumber is sent as a long. deleteFingerprint and
                    // modifyFingerprintValidityPeriod read it back as the string key
                    // fingerprintNum.
                    data.put("data", fingerprintNumber);
                    data.put("type", "onAddFingerpintFinished");
                    callback.invokeAndKeepAlive(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "添加指纹失败");
                    data.put("data", error);
                    // All four callbacks use invokeAndKeepAlive, so no message from this method
                    // releases the JS callback.
                    callback.invokeAndKeepAlive(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 获取所有有效的指纹
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void getAllValidFingerprints(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            TTLockClient.getDefault().getAllValidFingerprints(lockData, lockMac, new GetAllValidFingerprintCallback() {
                @Override
                public void onGetAllFingerprintsSuccess(String fingerprints) {
                    data.put("code", 200);
                    data.put("msg", "获取所有有效的指纹成功");
                    // The fingerprint list is forwarded as the raw string from the SDK.
                    data.put("data", fingerprints);
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "获取所有有效的指纹失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 删除指纹
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void deleteFingerprint(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        String fingerprintNumber = jsonObject.getString("fingerprintNum");
        Map data = new HashMap<>();
        try {
            // fingerprintNumber picks the single fingerprint the SDK removes.
            TTLockClient.getDefault().deleteFingerprint(fingerprintNumber, lockData, lockMac, new DeleteFingerprintCallback() {
                @Override
                public void onDeleteFingerprintSuccess() {
                    data.put("code", 200);
                    data.put("msg", "删除指纹成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "删除指纹失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 清空所有指纹
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void clearAllFingerprints(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        Map data = new HashMap<>();
        try {
            // Every fingerprint on the lock is removed in one call.
            TTLockClient.getDefault().clearAllFingerprints(lockData, lockMac, new ClearAllFingerprintCallback() {
                @Override
                public void onClearAllFingerprintSuccess() {
                    data.put("code", 200);
                    data.put("msg", "清空所有指纹成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "清空所有指纹失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 修改指纹有效期
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void modifyFingerprintValidityPeriod(JSONObject jsonObject, UniJSCallback callback) {
        String lockData = jsonObject.getString("lockData");
        String lockMac = jsonObject.getString("lockMac");
        long startDate = jsonObject.getLong("startDate");
        long endDate = jsonObject.getLong("endDate");
        String fingerprintNumber = jsonObject.getString("fingerprintNum");
        Map data = new HashMap<>();
        try {
            // Argument order: date range, fingerprint number, lockData, MAC.
            TTLockClient.getDefault().modifyFingerprintValidityPeriod(startDate, endDate, fingerprintNumber, lockData, lockMac, new ModifyFingerprintPeriodCallback() {
                @Override
                public void onModifyPeriodSuccess() {
                    data.put("code", 200);
                    data.put("msg", "修改指纹有效期成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(LockError error) {
                    data.put("code", 0);
                    data.put("msg", "修改指纹有效期失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 开启扫描网关
     * @param callback
     */
    @UniJSMethod
    public void startScanGateway(UniJSCallback callback) {
        Map data = new HashMap<>();
        // A fixed marker string is written to standard output on each call.
        System.out.println("ahahahhaah");
        try {
             // Mirrors startScanLock: each gateway found is sent with invokeAndKeepAlive and
             // cached in gatewayMap, and a scan failure reports the int error code with invoke.
             GatewayClient.getDefault().startScanGateway(new ScanGatewayCallback() {
                  @Override
                  public void onScanGatewaySuccess(ExtendedBluetoothDevice device) {
                          HashMap<String, String> gatewayObj = new HashMap<>();
                          gatewayObj.put("name", device.getName());
                          gatewayObj.put("address", device.getAddress());
                          // gatewayType and number are converted with String.valueOf, so the map
                          // holds only strings, as in the lock scan.
                          gatewayObj.put("gatewayType", String.valueOf(device.getGatewayType()));
                          gatewayObj.put("number", String.valueOf(device.getNumber()));
                          gatewayObj.put("isSettingMode", device.isSettingMode() ? "1":"0");

                          // Same rule as lockMap: a new address is stored, and a known one is
                          // replaced only when its setting-mode flag changed.
                          if (!gatewayMap.containsKey(device.getAddress())) {
                                  gatewayMap.put(device.getAddress(), device);
                                  System.out.println(device);
                          } else if (Objects.requireNonNull(gatewayMap.get(device.getAddress())).isSettingMode() != device.isSettingMode()) {
                                  gatewayMap.put(device.getAddress(), device);
                          }
                          data.put("code", 200);
                          data.put("msg", "扫描网关成功");
                          data.put("data", gatewayObj);
                          callback.invokeAndKeepAlive(data);
                   }

                    @Override
                    public void onScanFailed(int errorCode) {
                            data.put("code", 0);
                            data.put("msg", "扫描网关失败");
                            data.put("data", errorCode);
                            callback.invoke(data);
                    }
               });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 停止扫描网关
     * @param callback
     */
    @UniJSMethod
    public void stopScanGateway(UniJSCallback callback) {
        Map data = new HashMap<>();
        try {
            // Stopping the scan leaves gatewayMap as it is.
            GatewayClient.getDefault().stopScanGateway();
            data.put("code", 200);
            data.put("msg", "停止扫描网关成功");
            callback.invoke(data);
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 连接网关
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void connectGateway(JSONObject jsonObject, UniJSCallback callback) {
        // The gateway is addressed by the string under the JS key address, and gatewayMap is not
        // consulted.
        String gatewayMac = jsonObject.getString("address");
        Map data = new HashMap<>();
        System.out.print("连接网关");
        try {
            GatewayClient.getDefault().connectGateway(gatewayMac, new ConnectCallback() {
                // A successful connect is reported once with invoke, and onDisconnected is
                // reported as code 0.
                @Override
                public void onConnectSuccess(ExtendedBluetoothDevice device) {
                    data.put("code", 200);
                    data.put("msg", "连接网关成功");
                    Log.i("TAG", "startScanGateway: 连接网关成功");
                    callback.invoke(data);
                }

                @Override
                public void onDisconnected() {
                    data.put("code", 0);
                    data.put("msg", "扫描连接失败");
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 初始化网关
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void initGateway(JSONObject jsonObject, UniJSCallback callback) {
        // uid must be present, because getInteger's result is unboxed to int before the try block.
        int uid = jsonObject.getInteger("uid");
        String userPwd = jsonObject.getString("userPwd");
        String ssid = jsonObject.getString("ssid");
        String wifiPwd = jsonObject.getString("wifiPwd");
        String gatewayAddress = jsonObject.getString("address");
        Map data = new HashMap<>();

        ConfigureGatewayInfo configureGatewayInfo = new ConfigureGatewayInfo();
        //create a unique int(1~Integer.MAX_VALUE), binding the userPwd in the TTlock and manage your own platform.
        //Do not just enter one number for every gateway.
        configureGatewayInfo.uid = uid;
        configureGatewayInfo.userPwd = userPwd;
        //the wifi needing to config,null if no need.
        configureGatewayInfo.ssid = ssid;
        configureGatewayInfo.wifiPwd = wifiPwd;
        // plugName receives the address read from the JS key address.
        configureGatewayInfo.plugName = gatewayAddress;
        try {
            GatewayClient.getDefault().initGateway(configureGatewayInfo, new InitGatewayCallback() {
                @Override
                public void onInitGatewaySuccess(DeviceInfo deviceInfo) {
                    // Only three DeviceInfo fields are forwarded, all as strings.
                    HashMap<String, String> deviceObj = new HashMap<>();
                    deviceObj.put("modelNum", deviceInfo.getModelNum());
                    deviceObj.put("hardwareRevision", deviceInfo.getHardwareRevision());
                    deviceObj.put("firmwareRevision", deviceInfo.getFirmwareRevision());
                    Log.i("TAG", "startScanGateway: 初始化网关成功");
                    System.out.println(deviceInfo);
                    data.put("code", 200);
                    data.put("msg", "初始化网关成功");
                    data.put("data", deviceObj);
                    callback.invoke(data);
                }

                @Override
                public void onFail(GatewayError error) {
                    // The failure is logged and the GatewayError object is passed as data.
                    Log.i("TAG", "startScanGateway: 初始化网关失败");
                    data.put("code", 0);
                    data.put("msg", "初始化网关失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }

    /**
     * 扫描WIFI
     * @param jsonObject
     * @param callback
     */
    @UniJSMethod
    public void scanWiFiByGateway(JSONObject jsonObject, UniJSCallback callback) {
        Map data = new HashMap<>();
        // The gateway to scan with is named by the JS key address.
        String gatewayAddress = jsonObject.getString("address");

        try {
            GatewayClient.getDefault().scanWiFiByGateway(gatewayAddress, new ScanWiFiByGatewayCallback() {
                @Override
                public void onScanWiFiByGateway(List<WiFi> wiFiList) {
                    System.out.println(wiFiList);
                    for (WiFi wiFi : wiFiList) {
                        data.put("code", 200);
                        data.put("msg", "扫描WIFI成功");
                        data.put("data", wiFi.getSsid());
                        callback.invokeAndKeepAlive(data);
                    }
                }

                @Override
                public void onScanWiFiByGatewaySuccess() {
                    // when you get this callback ,it means the scan is over,but you might not get the onScanWiFiByGateway
                    // callback if hte can not find any WiFi.
                    data.put("code", 200);
                    // The closing message has the same msg text as the per-network messages, and
                    // it ends the JS callback with invoke.
                    data.put("msg", "扫描WIFI成功");
                    callback.invoke(data);
                }

                @Override
                public void onFail(GatewayError error) {
                    // scan wifi fail,you can try again.
                    data.put("code", 0);
                    // The GatewayError object is passed as data, and the callback ends with
                    // invoke.
                    data.put("msg", "扫描WIFI失败");
                    data.put("data", error);
                    callback.invoke(data);
                }
            });
        }catch( Exception e) {
            data.put("code", -1);
            data.put("msg", "未知错误");
            callback.invoke(data);
        }
    }
}
