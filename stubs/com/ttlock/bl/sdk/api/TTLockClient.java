// Stand-in for the TTLock SDK's TTLockClient (not served here), together with the locks it talks
// to: a plain simulation of the locks in Devices, state kept in memory, every answer computed from
// the calls. Callbacks run on the calling thread.
package com.ttlock.bl.sdk.api;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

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
import com.ttlock.bl.sdk.callback.LockCallback;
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
import com.ttlock.bl.sdk.entity.TTLockConfigType;
import com.ttlock.bl.sdk.util.GsonUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class TTLockClient {
    private static final TTLockClient DEFAULT = new TTLockClient();
    /** How often a finger is laid on the reader while a fingerprint is added. */
    private static final int FINGERPRINT_PRESSES = 4;

    /** The context prepareBTService got; null while the service is stopped. */
    private Context service;

    public static TTLockClient getDefault() {
        return DEFAULT;
    }

    private static BluetoothAdapter adapter(Context context) {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public boolean isBLEEnabled(Context context) {
        return adapter(context).isEnabled();
    }

    /** Turns Bluetooth on, standing in for the user who accepts the system's request. */
    @SuppressWarnings("deprecation")
    public void requestBleEnable(Activity activity) {
        adapter(activity).enable();
    }

    public void prepareBTService(Context context) {
        // The SDK's prepareBTService sets up its Bluetooth service; this one only keeps the
        // context, which the scan then checks and reads the adapter from.
        service = context;
    }

    public void stopBTService() {
        service = null;
    }

    /** Reports each lock in range once, as a new advertisement with its current setting mode. */
    public void startScanLock(ScanLockCallback callback) {
        if (service == null) {
            callback.onFail(LockError.SERVICE_STOPPED);
        } else if (!isBLEEnabled(service)) {
            callback.onFail(LockError.BLUETOOTH_OFF);
        } else {
            for (Devices.Lock lock : Devices.get().locks) {
                callback.onScanLockSuccess(new ExtendedBluetoothDevice(lock.name, lock.mac, lock.settingMode, lock.lockVersion.toString(), 0, 0));
            }
        }
    }

    /** A scan reports what is in range when it starts, so nothing runs on that could be stopped. */
    public void stopScanLock() {
    }

    /** The lock that lockData was issued for last, at lockMac where one is given; else onFail and null. */
    private static Devices.Lock lock(String lockData, String lockMac, LockCallback callback) {
        for (Devices.Lock lock : Devices.get().locks) {
            if (lock.lockData != null && lock.lockData.equals(lockData) && (lockMac == null || lockMac.equals(lock.mac))) {
                return lock;
            }
        }
        callback.onFail(LockError.LOCK_DATA_INVALID);
        return null;
    }

    private static String issue(Devices.Lock lock) {
        // The SDK's lockData comes out of the initialisation exchange with the lock. Here it is
        // LD-, the MAC without colons and the issue count, for example LD-C47F0E5A3C1E-1 for the
        // first initLock of C4:7F:0E:5A:3C:1E.
        lock.lockData = "LD-" + lock.mac.replace(":", "") + "-" + ++lock.issued;
        return lock.lockData;
    }

    private static void log(Devices.Lock lock, String recordType) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("recordId", ++lock.serial);
        record.put("recordType", recordType);
        record.put("operateDate", System.currentTimeMillis());
        lock.log.add(record);
    }

    /** Logs recordType where the change found the entry it changes; else onFail. */
    private static boolean changed(Devices.Lock lock, boolean found, String recordType, LockCallback callback) {
        if (found) {
            log(lock, recordType);
        } else {
            callback.onFail(LockError.NO_SUCH_ENTRY);
        }
        return found;
    }

    private static void put(Map<String, Map<String, Object>> list, String key, String id, long startDate, long endDate) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put(key, id);
        entry.put("startDate", startDate);
        entry.put("endDate", endDate);
        list.put(id, entry);
    }

    /** Sets the period of the entry id; false where there is none. */
    private static boolean period(Map<String, Map<String, Object>> list, String id, long startDate, long endDate) {
        Map<String, Object> entry = list.get(id);
        if (entry != null) {
            entry.put("startDate", startDate);
            entry.put("endDate", endDate);
        }
        return entry != null;
    }

    public void initLock(ExtendedBluetoothDevice device, InitLockCallback callback) {
        Devices.Lock lock = Devices.get().lock(device.getAddress());
        if (lock == null) {
            callback.onFail(LockError.LOCK_NOT_FOUND);
        } else if (!device.isSettingMode() || !lock.settingMode) {
            callback.onFail(LockError.NOT_IN_SETTING_MODE);
        } else {
            lock.settingMode = false;
            log(lock, "initLock");
            callback.onInitLockSuccess(issue(lock));
        }
    }

    public void setLockConfig(TTLockConfigType type, boolean on, String lockData, SetLockConfigCallback callback) {
        Devices.Lock lock = lock(lockData, null, callback);
        if (lock != null) {
            log(lock, on ? "resetButtonOn" : "resetButtonOff");
            callback.onSetLockConfigSuccess(type);
        }
    }

    /** 3 opens the lock, 6 closes it. */
    public void controlLock(int controlAction, String lockData, String lockMac, ControlLockCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null && lock.frozen) {
            callback.onFail(LockError.LOCK_FROZEN);
        } else if (lock != null) {
            log(lock, controlAction == 3 ? "unlock" : "lock");
            callback.onControlLockSuccess(new ControlLockResult(controlAction, lock.serial, lock.battery, System.currentTimeMillis()));
        }
    }

    public void resetEkey(String lockData, String lockMac, ResetKeyCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            log(lock, "resetEkey");
            callback.onResetKeySuccess(issue(lock));
        }
    }

    /** Clears the lock and puts it back in setting mode; its lockData stops working. */
    public void resetLock(String lockData, String lockMac, ResetLockCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            lock.lockData = null;
            lock.settingMode = true;
            lock.frozen = false;
            lock.adminPasscode = null;
            lock.passcodes.clear();
            lock.cards.clear();
            lock.fingerprints.clear();
            lock.passageModes.clear();
            lock.log.clear();
            lock.logRead = 0;
            callback.onResetLockSuccess();
        }
    }

    public void getBatteryLevel(String lockData, String lockMac, GetBatteryLevelCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            callback.onGetBatteryLevelSuccess(lock.battery);
        }
    }

    public void createCustomPasscode(String passcode, long startDate, long endDate, String lockData, String lockMac, CreateCustomPasscodeCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            put(lock.passcodes, "passcode", passcode, startDate, endDate);
            log(lock, "createPasscode");
            callback.onCreateCustomPasscodeSuccess(passcode);
        }
    }

    public void modifyPasscode(String originalCode, String newCode, long startDate, long endDate, String lockData, String lockMac, ModifyPasscodeCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null && changed(lock, lock.passcodes.remove(originalCode) != null, "modifyPasscode", callback)) {
            put(lock.passcodes, "passcode", newCode, startDate, endDate);
            callback.onModifyPasscodeSuccess();
        }
    }

    public void deletePasscode(String passcode, String lockData, String lockMac, DeletePasscodeCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null && changed(lock, lock.passcodes.remove(passcode) != null, "deletePasscode", callback)) {
            callback.onDeletePasscodeSuccess();
        }
    }

    /** Clears every passcode and answers the lock's new passcode data. */
    public void resetPasscode(String lockData, String lockMac, ResetPasscodeCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            lock.passcodes.clear();
            log(lock, "resetPasscode");
            callback.onResetPasscodeSuccess("PD-" + lock.mac.replace(":", "") + "-" + lock.serial);
        }
    }

    public void getAllValidPasscodes(String lockData, String lockMac, GetAllValidPasscodeCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            callback.onGetAllValidPasscodeSuccess(GsonUtil.toJson(lock.passcodes.values()));
        }
    }

    public void modifyAdminPasscode(String adminPasscode, String lockData, String lockMac, ModifyAdminPasscodeCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            lock.adminPasscode = adminPasscode;
            log(lock, "modifyAdminPasscode");
            callback.onModifyAdminPasscodeSuccess(lock.adminPasscode);
        }
    }

    /** The lock waits for a card, then reads a card with a new number. */
    public void addICCard(long startDate, long endDate, String lockData, String lockMac, AddICCardCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            callback.onEnterAddMode();
            log(lock, "addICCard");
            // The SDK reports the number read from the card laid on the lock; here the card number
            // is the serial of its own log record.
            put(lock.cards, "cardNumber", String.valueOf(lock.serial), startDate, endDate);
            callback.onAddICCardSuccess(lock.serial);
        }
    }

    public void modifyICCardValidityPeriod(long startDate, long endDate, String cardNum, String lockData, String lockMac, ModifyICCardPeriodCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null && changed(lock, period(lock.cards, cardNum, startDate, endDate), "modifyICCard", callback)) {
            callback.onModifyICCardPeriodSuccess();
        }
    }

    public void getAllValidICCards(String lockData, String lockMac, GetAllValidICCardCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            callback.onGetAllValidICCardSuccess(GsonUtil.toJson(lock.cards.values()));
        }
    }

    public void deleteICCard(String cardNum, String lockData, String lockMac, DeleteICCardCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null && changed(lock, lock.cards.remove(cardNum) != null, "deleteICCard", callback)) {
            callback.onDeleteICCardSuccess();
        }
    }

    public void clearAllICCard(String lockData, String lockMac, ClearAllICCardCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            lock.cards.clear();
            log(lock, "clearAllICCard");
            callback.onClearAllICCardSuccess();
        }
    }

    /** logType 1 answers the records not answered before, 2 all of them, as JSON. */
    public void getOperationLog(int logType, String lockData, String lockMac, GetOperationLogCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            String records = GsonUtil.toJson(lock.log.subList(logType == 1 ? lock.logRead : 0, lock.log.size()));
            lock.logRead = lock.log.size();
            callback.onGetLogSuccess(records);
        }
    }

    public void getPassageMode(String lockData, String lockMac, GetPassageModeCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            callback.onGetPassageModeSuccess(GsonUtil.toJson(lock.passageModes.values()));
        }
    }

    public void setPassageMode(PassageModeConfig config, String lockData, String lockMac, SetPassageModeCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            lock.passageModes.put(GsonUtil.toJson(config), config);
            log(lock, "setPassageMode");
            callback.onSetPassageModeSuccess();
        }
    }

    public void deletePassageMode(PassageModeConfig config, String lockData, String lockMac, DeletePassageModeCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null && changed(lock, lock.passageModes.remove(GsonUtil.toJson(config)) != null, "deletePassageMode", callback)) {
            callback.onDeletePassageModeSuccess();
        }
    }

    public void clearPassageMode(String lockData, String lockMac, ClearPassageModeCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            lock.passageModes.clear();
            log(lock, "clearPassageMode");
            callback.onClearPassageModeSuccess();
        }
    }

    /** true freezes the lock, so that it refuses to open or close; false unfreezes it. */
    public void setLockFreezeState(boolean freeze, String lockData, SetLockFreezeStateCallback callback) {
        Devices.Lock lock = lock(lockData, null, callback);
        if (lock != null) {
            lock.frozen = freeze;
            log(lock, freeze ? "freeze" : "unfreeze");
            callback.onSetLockFreezeStateSuccess();
        }
    }

    /** The lock waits for a finger, reads it FINGERPRINT_PRESSES times, then stores it under a new number. */
    public void addFingerprint(long startDate, long endDate, String lockData, String lockMac, AddFingerprintCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            callback.onEnterAddMode(FINGERPRINT_PRESSES);
            for (int press = 1; press <= FINGERPRINT_PRESSES; press++) {
                // The SDK reports each press as the lock reads the finger; here all presses are
                // reported at once, in order.
                callback.onCollectFingerprint(press);
            }
            log(lock, "addFingerprint");
            // The SDK answers the number the lock assigns the new fingerprint; here it is the
            // serial of its log record.
            put(lock.fingerprints, "fingerprintNumber", String.valueOf(lock.serial), startDate, endDate);
            callback.onAddFingerpintFinished(lock.serial);
        }
    }

    public void getAllValidFingerprints(String lockData, String lockMac, GetAllValidFingerprintCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            callback.onGetAllFingerprintsSuccess(GsonUtil.toJson(lock.fingerprints.values()));
        }
    }

    public void deleteFingerprint(String fingerprintNum, String lockData, String lockMac, DeleteFingerprintCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null && changed(lock, lock.fingerprints.remove(fingerprintNum) != null, "deleteFingerprint", callback)) {
            callback.onDeleteFingerprintSuccess();
        }
    }

    public void clearAllFingerprints(String lockData, String lockMac, ClearAllFingerprintCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null) {
            lock.fingerprints.clear();
            log(lock, "clearAllFingerprints");
            callback.onClearAllFingerprintSuccess();
        }
    }

    public void modifyFingerprintValidityPeriod(long startDate, long endDate, String fingerprintNum, String lockData, String lockMac, ModifyFingerprintPeriodCallback callback) {
        Devices.Lock lock = lock(lockData, lockMac, callback);
        if (lock != null && changed(lock, period(lock.fingerprints, fingerprintNum, startDate, endDate), "modifyFingerprint", callback)) {
            callback.onModifyPeriodSuccess();
        }
    }
}
