// Stand-in, part of the TTLock simulation in stubs/ (no SDK class): the locks and gateways in range
// and the state they keep, read from ttlock-devices.json, or from the file that the system property
// ttlock.devices names, and kept in memory while the program runs.
package com.ttlock.bl.sdk.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ttlock.bl.sdk.entity.PassageModeConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Devices {
    public static class Lock {
        String name;
        String mac;
        JsonElement lockVersion;
        boolean settingMode;
        int battery;
        /** The lockData issued last, and how many were issued; null while the lock is not added. */
        transient String lockData;
        transient int issued;
        /** The last number given to a log record; a new card or fingerprint takes its record's. */
        transient int serial;
        transient boolean frozen;
        transient String adminPasscode;
        transient Map<String, Map<String, Object>> passcodes = new LinkedHashMap<>();
        transient Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
        transient Map<String, Map<String, Object>> fingerprints = new LinkedHashMap<>();
        /** Passage modes, keyed by their JSON. */
        transient Map<String, PassageModeConfig> passageModes = new LinkedHashMap<>();
        transient List<Map<String, Object>> log = new ArrayList<>();
        /** How many records of the log getOperationLog has answered. */
        transient int logRead;
    }

    public static class Gateway {
        public String name;
        public String address;
        public int gatewayType;
        public int number;
        public boolean settingMode;
        public String modelNum;
        public String hardwareRevision;
        public String firmwareRevision;
        public List<String> ssids;
        public transient boolean connected;
    }

    private static Devices current;

    public List<Lock> locks;
    public List<Gateway> gateways;

    public static synchronized Devices get() {
        if (current == null) {
            reload();
        }
        return current;
    }

    /** Reads the devices file anew, so that every lock and gateway is as it first was. */
    public static synchronized void reload() {
        String file = System.getProperty("ttlock.devices");
        try (InputStream in = file != null ? new FileInputStream(file) : Devices.class.getResourceAsStream("/ttlock-devices.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            current = new Gson().fromJson(reader, Devices.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Lock lock(String mac) {
        for (Lock lock : locks) {
            if (lock.mac.equals(mac)) {
                return lock;
            }
        }
        return null;
    }

    public Gateway gateway(String address) {
        for (Gateway gateway : gateways) {
            if (gateway.address.equals(address)) {
                return gateway;
            }
        }
        return null;
    }
}
