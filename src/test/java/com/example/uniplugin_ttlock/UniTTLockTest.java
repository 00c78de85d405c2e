/*
 * Drives UniTTLock through ExampleHost, one line at a time as a JS caller would, against the
 * simulated locks and gateways in stubs/, and checks each reply's code, msg and data. setUp
 * reloads the shared device state and builds a fresh host, so no test sees another's locks. Most
 * lock tests first call addLock, which scans, initialises the lock and stores its lockData and MAC
 * as JSON keys in lock; onLock then splices those keys ahead of a call's own keys. Each test walks
 * one job through the calls that change state and then reads the state back, so the order of calls
 * inside a test matters.
 */
package com.example.uniplugin_ttlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ttlock.bl.sdk.api.Devices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Each job of UniTTLock through the example host, then the rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UniTTLockTest {
    /**
     * The MAC of the lock that scans report first; initLock and every onLock call address it.
     */
    private static final String MAC = "C4:7F:0E:5A:3C:1E";
    /**
     * The whole JSON argument for connectGateway and scanWiFiByGateway, naming the gateway that
     * startScanGateway reports.
     */
    private static final String GATEWAY = "{\"address\":\"E1:9A:40:0B:7E:55\"}";
    /**
     * It starts with a comma so it can follow other keys inside onLock's braces; the two values
     * pass through as startDate and endDate.
     */
    private static final String PERIOD = ",\"startDate\":1765000000000,\"endDate\":1799000000000";

    private ExampleHost host;
    /** The JSON keys that name the lock added last, without the braces. */
    private String lock;

    @Before
    public void setUp() {
        // Devices keeps one static state for the whole run. Without this reload, a lock
        // initialised by an earlier test would have left setting mode, and initLock here would
        // fail with NOT_IN_SETTING_MODE.
        Devices.reload();
        // Replies print to System.out, so they show up in the test output.
        host = new ExampleHost(Robolectric.buildActivity(Activity.class).setup().get(), System.out);
    }

    /**
     * The code is read with getIntValue, so a missing code reads as 0. data is compared with
     * equals against the parsed value, so a list sent as JSON text must be expected as a String,
     * while an object arrives as a JSONObject, as in setUpGateway.
     */
    private static void assertReply(Object reply, int code, String msg, Object data) {
        JSONObject map = (JSONObject) reply;
        assertEquals(code, map.getIntValue("code"));
        assertEquals(msg, map.getString("msg"));
        assertEquals(data, map.get("data"));
    }

    /** The one reply a call got. */
    private Object only(String line) {
        List<Object> replies = host.call(line);
        // Fails the test on no reply or on more than one, for example on the two replies of
        // initBTService.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    /**
     * keys must be empty or start with a comma, and addLock must have run first, because otherwise
     * lock is null and the text "{null}" is not valid JSON.
     */
    private Object onLock(String method, String keys) {
        return only(method + " {" + lock + keys + "}");
    }

    private String addLock() {
        // The service must be up and a scan must have reported the MAC, or initLock fails;
        // initLockForAMacNoScanReported shows the reply for an unscanned MAC.
        host.call("initBTService");
        host.call("startScanLock");
        // The lockData is returned as well, so tests can tell it from later lockData, as
        // newEkeyVoidsTheOldOne does.
        String lockData = ((JSONObject) only("initLock {\"lockMac\":\"" + MAC + "\"}")).getString("data");
        lock = "\"lockData\":\"" + lockData + "\",\"lockMac\":\"" + MAC + "\"";
        return lockData;
    }

    @Test
    public void ping() {
        // The add method replies with the String add alone, so the list is exactly that.
        assertEquals(List.of("add"), host.call("add"));
    }

    @Test
    public void bluetoothState() {
        // Bluetooth starts off under Robolectric, requestBleEnable turns it on, and the second
        // isBLEEnabled sees that, so state persists across calls within a test.
        assertReply(only("isBLEEnabled"), 0, "蓝牙不可用", null);
        assertReply(only("requestBleEnable"), 200, "请求打开蓝牙", null);
        assertReply(only("isBLEEnabled"), 200, "蓝牙可用", null);
    }

    @Test
    public void sdkServiceAnswersTwiceAndScansFailAfterStop() {
        List<Object> replies = host.call("initBTService");
        // initBTService replies twice: first its own name, then the coded reply.
        assertEquals("initBTService", replies.get(0));
        assertReply(replies.get(1), 200, "初始化蓝牙服务", null);
        assertReply(only("stopBTService"), 200, "停止蓝牙服务并且释放资源", null);
        // Once the service is stopped, a scan fails with SERVICE_STOPPED as data instead of
        // reporting locks.
        assertReply(only("startScanLock"), 0, "扫描锁失败", "SERVICE_STOPPED");
    }

    @Test
    public void findLocks() {
        host.call("initBTService");
        List<Object> replies = host.call("startScanLock");
        // Two locks are in range, and the first reported is the one at MAC; isSettingMode and the
        // other fields arrive as strings.
        assertEquals(2, replies.size());
        JSONObject first = ((JSONObject) replies.get(0)).getJSONObject("data");
        assertEquals(Arrays.asList("M201_5a3c1e", MAC, "1"), Arrays.asList(first.getString("lockName"), first.getString("lockMac"), first.getString("isSettingMode")));
        // lockVersion arrives as JSON text, so it is parsed again to read protocolType.
        assertEquals(5, JSON.parseObject(first.getString("lockVersion")).getIntValue("protocolType"));
        assertReply(only("stopScanLock"), 200, "停止扫描锁", null);
    }

    @Test
    public void addLockAnswersLockData() {
        host.call("initBTService");
        host.call("startScanLock");
        Object reply = only("initLock {\"lockMac\":\"" + MAC + "\"}");
        // data is compared with itself, so only code and msg are pinned here; the next line
        // requires data to be non-empty.
        assertReply(reply, 200, "初始化成功", ((JSONObject) reply).getString("data"));
        assertTrue(((JSONObject) reply).getString("data").length() > 0);
    }

    @Test
    public void resetButton() {
        addLock();
        // Both switch settings answer the config type RESET_BUTTON as data; only msg tells on from
        // off.
        assertReply(onLock("setLockConfig", ",\"reset\":false"), 200, "重置按钮关闭成功", "RESET_BUTTON");
        assertReply(onLock("setLockConfig", ",\"reset\":true"), 200, "重置按钮开启成功", "RESET_BUTTON");
    }

    @Test
    public void openAndClose() {
        addLock();
        JSONObject open = (JSONObject) onLock("unLock", "");
        assertEquals("开锁成功", open.getString("msg"));
        // controlAction 3 opens and 6 closes; 86 is the battery level the device data gives this
        // lock.
        assertEquals(3, open.getJSONObject("data").getIntValue("controlAction"));
        assertEquals(86, open.getJSONObject("data").getIntValue("battery"));
        assertTrue(open.getJSONObject("data").getLongValue("lockTime") > 0);
        JSONObject close = (JSONObject) onLock("doLock", "");
        assertEquals("关锁成功", close.getString("msg"));
        assertEquals(6, close.getJSONObject("data").getIntValue("controlAction"));
    }

    @Test
    public void newEkeyVoidsTheOldOne() {
        String old = addLock();
        String fresh = ((JSONObject) onLock("resetEkey", "")).getString("data");
        assertNotEquals(old, fresh);
        // resetEkey issued a new lockData, and only the latest one is accepted. For example, the
        // old value ending -1 fails once the new one ending -2 exists, until the next line swaps
        // it into lock.
        assertReply(onLock("unLock", ""), 0, "开锁失败", "LOCK_DATA_INVALID");
        lock = lock.replace(old, fresh);
        assertEquals(200, ((JSONObject) onLock("unLock", "")).getIntValue("code"));
    }

    @Test
    public void factoryResetPutsTheLockInSettingMode() {
        addLock();
        assertReply(onLock("resetLock", ""), 200, "重置锁成功", null);
        // After the reset, a new scan reports the lock in setting mode again, so it can be
        // initialised a second time.
        assertEquals("1", ((JSONObject) host.call("startScanLock").get(0)).getJSONObject("data").getString("isSettingMode"));
        assertEquals(200, ((JSONObject) only("initLock {\"lockMac\":\"" + MAC + "\"}")).getIntValue("code"));
    }

    @Test
    public void battery() {
        addLock();
        assertReply(onLock("getBatteryLevel", ""), 200, "获取锁电量成功", 86);
    }

    @Test
    public void passcodesListFollowsEachChange() {
        addLock();
        assertReply(onLock("createCustomPasscode", ",\"passcode\":\"123456\"" + PERIOD), 200, "设置自定义密码成功", "123456");
        onLock("createCustomPasscode", ",\"passcode\":\"888999\"" + PERIOD);
        // 123456 is replaced by 654321 with the period 1 to 2, and the next line deletes 888999,
        // so the list read below holds only 654321.
        assertReply(onLock("modifyPasscode", ",\"originalCode\":\"123456\",\"newCode\":\"654321\",\"startDate\":1,\"endDate\":2"), 200, "修改密码成功", null);
        assertReply(onLock("deletePasscode", ",\"passcode\":\"888999\""), 200, "删除密码成功", null);
        assertReply(onLock("getAllValidPasscodes", ""), 200, "获取锁的所有密码成功", "[{\"passcode\":\"654321\",\"startDate\":1,\"endDate\":2}]");
        // resetPasscode clears every passcode, so the next list is empty.
        assertEquals(200, ((JSONObject) onLock("resetPasscode", "")).getIntValue("code"));
        assertEquals("[]", ((JSONObject) onLock("getAllValidPasscodes", "")).getString("data"));
    }

    @Test
    public void adminPasscode() {
        addLock();
        assertReply(onLock("modifyAdminPasscode", ",\"newPasscode\":\"24680\""), 200, "修改管理码成功", "24680");
    }

    @Test
    public void icCardsSendEventsAndTheListFollows() {
        addLock();
        List<Object> events = host.call("addICCard {" + lock + PERIOD + "}");
        // addICCard replies twice: once on entering add mode and once with the new card's number.
        assertEquals(2, events.size());
        assertReply(events.get(0), 200, "进入添加IC卡", null);
        Object card = ((JSONObject) events.get(1)).get("data");
        // With only initLock logged before it, the card takes record 2, so card is 2 here. It is
        // inserted unquoted into the JSON of the next calls and appears quoted in the list.
        assertReply(events.get(1), 200, "添加IC卡成功", card);
        assertReply(onLock("modifyICCardValidityPeriod", ",\"cardNum\":" + card + ",\"startDate\":1,\"endDate\":2"), 200, "修改IC卡有效期成功", null);
        assertReply(onLock("getAllValidICCards", ""), 200, "获取所有有效的IC卡成功", "[{\"cardNumber\":\"" + card + "\",\"startDate\":1,\"endDate\":2}]");
        assertReply(onLock("deleteICCard", ",\"cardNum\":" + card), 200, "删除IC卡成功", null);
        // A second card is added so that clearAllICCard has something to clear.
        host.call("addICCard {" + lock + PERIOD + "}");
        assertReply(onLock("clearAllICCard", ""), 200, "清空IC卡成功", null);
        assertEquals("[]", ((JSONObject) onLock("getAllValidICCards", "")).getString("data"));
    }

    @Test
    public void operationLogHoldsWhatWasDone() {
        addLock();
        onLock("unLock", "");
        onLock("doLock", "");
        JSONObject log = (JSONObject) onLock("getOperationLog", ",\"logType\":2");
        assertEquals("获取锁日志成功", log.getString("msg"));
        List<JSONObject> records = JSON.parseArray(log.getString("data"), JSONObject.class);
        // Records come in the order the calls were made: initialisation, then opening, then
        // closing.
        assertEquals(Arrays.asList("initLock", "unlock", "lock"), Arrays.asList(records.get(0).getString("recordType"), records.get(1).getString("recordType"), records.get(2).getString("recordType")));
        // logType 1 answers only the records not answered before, and the logType 2 read above has
        // already answered all of them.
        assertEquals("[]", ((JSONObject) onLock("getOperationLog", ",\"logType\":1")).getString("data"));
    }

    @Test
    public void passageModeEntersAndLeavesTheList() {
        addLock();
        assertReply(onLock("setPassageMode", ""), 200, "设置常开模式成功", null);
        // setPassageMode is called without keys of its own, and the stored mode is the one this
        // JSON shows.
        assertReply(onLock("getPassageMode", ""), 200, "获取常开模式数据成功",
                "[{\"modeType\":\"Weekly\",\"repeatWeekOrDays\":\"[1,2,3,4,5,6,7]\",\"startDate\":0,\"endDate\":1440}]");
        // The delete removes the mode set above, so the list reads empty again.
        assertReply(onLock("deletePassageMode", ""), 200, "删除常开模式成功", null);
        assertEquals("[]", ((JSONObject) onLock("getPassageMode", "")).getString("data"));
        onLock("setPassageMode", "");
        assertReply(onLock("clearPassageMode", ""), 200, "清空常开模式成功", null);
        assertEquals("[]", ((JSONObject) onLock("getPassageMode", "")).getString("data"));
    }

    @Test
    public void frozenLockRefusesUntilUnfrozen() {
        addLock();
        assertReply(onLock("setLockFreezeState", ",\"status\":true"), 200, "冻结锁操作成功", null);
        // A frozen lock refuses to open with LOCK_FROZEN as data, and unfreezing lets the next
        // opening succeed.
        assertReply(onLock("unLock", ""), 0, "开锁失败", "LOCK_FROZEN");
        onLock("setLockFreezeState", ",\"status\":false");
        assertEquals(200, ((JSONObject) onLock("unLock", "")).getIntValue("code"));
    }

    @Test
    public void fingerprintsSendTypedEventsAndTheListFollows() {
        addLock();
        List<Object> events = host.call("addFingerprint {" + lock + PERIOD + "}");
        // Six events: entering add mode, four presses, then the finished event.
        assertEquals(6, events.size());
        assertEquals("onEnterAddMode", ((JSONObject) events.get(0)).getString("type"));
        assertEquals("onCollectFingerprint", ((JSONObject) events.get(1)).getString("type"));
        JSONObject done = (JSONObject) events.get(5);
        // The type keeps the callback's spelling, onAddFingerpintFinished.
        assertEquals(Arrays.asList("onAddFingerpintFinished", "添加指纹成功"), Arrays.asList(done.getString("type"), done.getString("msg")));
        Object number = done.get("data");
        assertReply(onLock("modifyFingerprintValidityPeriod", ",\"fingerprintNum\":" + number + ",\"startDate\":1,\"endDate\":2"), 200, "修改指纹有效期成功", null);
        assertReply(onLock("getAllValidFingerprints", ""), 200, "获取所有有效的指纹成功", "[{\"fingerprintNumber\":\"" + number + "\",\"startDate\":1,\"endDate\":2}]");
        assertReply(onLock("deleteFingerprint", ",\"fingerprintNum\":" + number), 200, "删除指纹成功", null);
        host.call("addFingerprint {" + lock + PERIOD + "}");
        assertReply(onLock("clearAllFingerprints", ""), 200, "清空所有指纹成功", null);
        assertEquals("[]", ((JSONObject) onLock("getAllValidFingerprints", "")).getString("data"));
    }

    @Test
    public void findGateways() {
        JSONObject gateway = ((JSONObject) only("startScanGateway")).getJSONObject("data");
        // Every field, numbers and flags included, arrives as a string.
        assertEquals(Arrays.asList("G2_0b7e55", "E1:9A:40:0B:7E:55", "2", "1", "1"), Arrays.asList(gateway.getString("name"),
                gateway.getString("address"), gateway.getString("gatewayType"), gateway.getString("number"), gateway.getString("isSettingMode")));
        assertReply(only("stopScanGateway"), 200, "停止扫描网关成功", null);
    }

    @Test
    public void connectGatewayInRangeOnly() {
        assertReply(only("connectGateway " + GATEWAY), 200, "连接网关成功", null);
        // An address that no scan reports fails with code 0 and no data.
        assertReply(only("connectGateway {\"address\":\"00:11:22:33:44:55\"}"), 0, "扫描连接失败", null);
    }

    @Test
    public void setUpGateway() {
        // initGateway needs a connected gateway; sdkFailuresCarryTheError shows NOT_CONNECTED
        // without this call.
        host.call("connectGateway " + GATEWAY);
        JSONObject info = (JSONObject) only("initGateway {\"uid\":1001,\"userPwd\":\"pw\",\"ssid\":\"office\",\"wifiPwd\":\"secret\",\"address\":\"E1:9A:40:0B:7E:55\"}");
        assertReply(info, 200, "初始化网关成功", JSON.parseObject("{\"modelNum\":\"GW-G2\",\"hardwareRevision\":\"1.2\",\"firmwareRevision\":\"4.1.7\"}"));
    }

    @Test
    public void gatewayWiFiSendsEachSsidThenCloses() {
        host.call("connectGateway " + GATEWAY);
        List<Object> replies = host.call("scanWiFiByGateway " + GATEWAY);
        // There are four replies, and the last two both carry guest, so the closing reply repeats
        // the last SSID.
        assertEquals(4, replies.size());
        assertReply(replies.get(0), 200, "扫描WIFI成功", "home-2.4G");
        assertReply(replies.get(2), 200, "扫描WIFI成功", "guest");
        assertReply(replies.get(3), 200, "扫描WIFI成功", "guest");
    }

    @Test
    public void scanKeepsTheStoredLockUntilItsSettingModeFlips() {
        addLock();
        // This scan records the lock out of setting mode. After resetLock, initLock still uses
        // that record and fails; only the second scan reports setting mode again.
        host.call("startScanLock");
        onLock("resetLock", "");
        assertReply(only("initLock {\"lockMac\":\"" + MAC + "\"}"), 0, "初始化失败", "NOT_IN_SETTING_MODE");
        host.call("startScanLock");
        assertEquals(200, ((JSONObject) only("initLock {\"lockMac\":\"" + MAC + "\"}")).getIntValue("code"));
    }

    @Test
    public void initLockForAMacNoScanReported() {
        // This MAC never appeared in a scan, so the reply has code 0 and no data.
        assertReply(only("initLock {\"lockMac\":\"00:00:00:00:00:00\"}"), 0, "锁不在扫描Map中", null);
    }

    @Test
    public void requestBleEnableWithoutAnActivity() {
        // An Application context instead of an Activity makes requestBleEnable answer code -1.
        host = new ExampleHost(RuntimeEnvironment.getApplication(), System.out);
        assertReply(only("requestBleEnable"), -1, "未知错误", null);
    }

    @Test
    public void sdkFailuresCarryTheError() {
        // "none" matches no lockData ever issued, so the SDK error arrives as data next to the
        // plugin's failure msg.
        assertReply(only("setLockConfig {\"lockData\":\"none\",\"lockMac\":\"" + MAC + "\",\"reset\":true}"), 0, "重置按钮开启失败", "LOCK_DATA_INVALID");
        assertReply(only("initGateway {\"uid\":1,\"address\":\"E1:9A:40:0B:7E:55\"}"), 0, "初始化网关失败", "NOT_CONNECTED");
    }
}
