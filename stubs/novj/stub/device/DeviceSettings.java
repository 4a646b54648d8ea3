/*
 * Part of the display-controller stand-in (stubs/, not shipped with the SDK): the device's own
 * readings (firmware, installed packages, memory, storage, CPU temperature, send and receive cards,
 * ambient light, mobile module, Wi-Fi networks in range) and the settings commands that the generic
 * (command, type) store cannot answer: time calibration, APN, Wi-Fi connect and disconnect, reboots
 * and package removal. Anything else reaching its commands goes on to the handler registered before
 * it (DeviceFiles, for the clear-programs actions) or to the generic store.
 */
package novj.stub.device;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import novj.platform.vxkit.common.bean.FirmwareInfo;
import novj.platform.vxkit.common.bean.FunctionCardPowerStateBean;
import novj.platform.vxkit.common.bean.TimeZoneParam;
import novj.platform.vxkit.common.bean.monitor.DiskSizeBean;
import novj.platform.vxkit.common.bean.monitor.ReceiveRegionInfo;
import novj.platform.vxkit.common.bean.monitor.ScreenMonitorDataBaseReceive;
import novj.platform.vxkit.common.bean.monitor.SendCardMonitorInfo;
import novj.platform.vxkit.common.bean.monitor.StateBean;
import novj.platform.vxkit.common.bean.task.BaseTaskItemBean;
import novj.platform.vxkit.common.bean.version.SoftwareBean;
import novj.platform.vxkit.common.bean.wifi.WifiListBean;
import novj.publ.util.JSONUtil;
import novj.stub.device.DeviceStub.Answer;
import novj.stub.device.DeviceStub.Handler;
import novj.stub.device.DeviceStub.Request;

public class DeviceSettings {
    public static final int ERROR_BAD_BODY = 1101;
    public static final int ERROR_NO_SUCH_PACKAGE = 1102;
    public static final int ERROR_WIFI = 1103;
    public static final int ERROR_OUT_OF_SCREEN = 1104;

    /** One reboot the device was asked for: the session (module) it came on and its task. */
    public static class Reboot {
        public final int module;
        public final BaseTaskItemBean task;

        Reboot(int module, BaseTaskItemBean task) {
            this.module = module;
            this.task = task;
        }
    }

    /** Handles the requests of one command it knows; null passes the request on. */
    private interface Route {
        Answer handle(Request request) throws IOException;
    }

    private final DeviceStub mDevice;
    private final Map<String, SoftwareBean.SoftwareResult> mPackages = new LinkedHashMap<>();
    private final List<String> mWifiInRange = new ArrayList<>(Arrays.asList("Office-2.4G", "Office-5G", "Lobby-Guest"));
    private String mWifiConnected = "Office-5G";
    private long mClockOffset;
    private String mTimeZone = TimeZone.getDefault().getID();
    private final List<Reboot> mReboots = new ArrayList<>();

    DeviceSettings(DeviceStub device) {
        mDevice = device;
        installPackage("com.ledctl.player", "3.8.2");
        installPackage("com.ledctl.sysset", "2.1.0");
        installPackage("com.ledctl.launcher", "1.5.7");

        FirmwareInfo firmware = new FirmwareInfo();
        firmware.setProductName("STUB-C1");
        firmware.setMainVersion("2.4.0");
        firmware.setVersionName("V2.4.0.1203");
        firmware.setFpga("V1.1.3");
        seed(CMD_VERSION, TYPE_FIREWARE, firmware);
        seed(CMD_MONITOR, TYPE_AVAILABLE_MEMORY, 1024.5f);
        seed(CMD_MONITOR, TYPE_CPU_TEMP, 48.5f);
        DiskSizeBean disk = new DiskSizeBean();
        disk.setDiskTotalSize(7_818_182_656L);
        disk.setDiskAvailableSize(5_312_000_000L);
        seed(CMD_MONITOR, TYPE_STORAGE, disk);
        SendCardMonitorInfo sendCard = new SendCardMonitorInfo();
        sendCard.setModel("STUB-S2");
        sendCard.setVersion("4.6.2.0");
        sendCard.setState("NORMAL");
        seed(CMD_DIAGNOSE, TYPE_MONITOR_HRADWARE, sendCard);
        ReceiveRegionInfo screen = new ReceiveRegionInfo();
        screen.setXCount(4);
        screen.setYCount(3);
        seed(CMD_SCREEN_ATTRIBUTE, TYPE_SCREEN_PROPERTY, screen);
        seed(CMD_ENV_BRIGHTNESS, TYPE_MANUAL, 320.0f);
        seed(CMD_MOBILE_DATA, TYPE_EXISTED, true);
        FunctionCardPowerStateBean functionCard = new FunctionCardPowerStateBean();
        functionCard.setExisted(true);
        functionCard.setState(ACTION_OPEN);
        seed(WHAT_FUNC_TEST, TYPE_MONITOR_HRADWARE, functionCard);
        seed(CMD_SYS_ADVANCED, TYPE_SYNC_PLAY, false);
        StateBean<Integer> wifiOn = new StateBean<>();
        wifiOn.setState(1);
        seed(CMD_WIFI, TYPE_ENABLED, wifiOn);
    }

    /** Registers its commands over those already there, which get what it passes on. */
    DeviceSettings register(Map<Integer, Handler> handlers) {
        on(handlers, CMD_VERSION, this::version);
        on(handlers, CMD_PACKAGE_MANAGER, this::packages);
        on(handlers, CMD_TIME_ZONE, this::time);
        on(handlers, CMD_WIFI, this::wifi);
        on(handlers, CMD_MOBILE_DATA, this::mobile);
        on(handlers, CMD_SYS_ADVANCED, this::advanced);
        on(handlers, CMD_SCREEN_UNIT_TEMP, this::receiveCards);
        return this;
    }

    /** Installs or replaces a package (the update path); versionCode follows the dotted versionName. */
    public synchronized void installPackage(String packageName, String versionName) {
        SoftwareBean.SoftwareResult result = new SoftwareBean.SoftwareResult();
        result.setPackageName(packageName);
        result.setVersionName(versionName);
        int code = 0;
        for (String part : versionName.split("\\.")) {
            code = code * 100 + (part.matches("\\d+") ? Integer.parseInt(part) % 100 : 0);
        }
        result.setVersionCode(code);
        mPackages.put(packageName, result);
    }

    public synchronized List<String> installedPackages() {
        return new ArrayList<>(mPackages.keySet());
    }

    /** The reboots asked for, oldest first. */
    public synchronized List<Reboot> reboots() {
        return new ArrayList<>(mReboots);
    }

    private void seed(int what, int type, Object value) {
        mDevice.putSetting(what, type, JSONUtil.toJsonString(value));
    }

    private void on(Map<Integer, Handler> handlers, short what, Route route) {
        final Handler before = handlers.get((int) what);
        handlers.put((int) what, request -> {
            Answer answer = route.handle(request);
            if (answer != null) {
                return answer;
            }
            return before != null ? before.handle(request) : store(request);
        });
    }

    /** The generic store, as DeviceStub answers commands no handler takes. */
    private Answer store(Request request) {
        if (request.action == ACTION_GET) {
            return new Answer(0, mDevice.getSetting(request.what, request.type));
        }
        if (request.action == ACTION_SET) {
            mDevice.putSetting(request.what, request.type, request.body);
            return new Answer(0, null);
        }
        return new Answer(DeviceStub.ERROR_UNKNOWN_COMMAND, "Unknown_Command");
    }

    private static Answer bad(String what) {
        return new Answer(ERROR_BAD_BODY, "Bad_Body: " + what);
    }

    private synchronized Answer version(Request request) {
        if (request.type != TYPE_INSTALLED_PACKAGEINFOS || request.action != ACTION_GET) {
            return null;
        }
        SoftwareBean asked = request.body.isEmpty() ? null : JSONUtil.fromJson(request.body, SoftwareBean.class);
        List<String> names = asked == null || asked.getPackageNames() == null || asked.getPackageNames().isEmpty()
                ? new ArrayList<>(mPackages.keySet()) : asked.getPackageNames();
        List<SoftwareBean.SoftwareResult> results = new ArrayList<>();
        for (String name : names) {
            if (mPackages.containsKey(name)) {
                results.add(mPackages.get(name));
            }
        }
        return new Answer(0, results);
    }

    private synchronized Answer packages(Request request) {
        if (request.type != TYPE_UNINSTALL_PACKAGE || request.action != ACTION_DELETE) {
            return null;
        }
        SoftwareBean body = JSONUtil.fromJson(request.body, SoftwareBean.class);
        if (body == null || body.getPackageNames() == null || body.getPackageNames().isEmpty()) {
            return bad("packageNames");
        }
        if (!mPackages.keySet().containsAll(body.getPackageNames())) {
            return new Answer(ERROR_NO_SUCH_PACKAGE, "Package_Not_Installed");
        }
        mPackages.keySet().removeAll(body.getPackageNames());
        return new Answer(0, null);
    }

    /** The device clock runs on from what it was set to; a get reads it now. */
    private synchronized Answer time(Request request) {
        if (request.type != TYPE_MANUAL) {
            return null;
        }
        if (request.action == ACTION_SET) {
            TimeZoneParam param = JSONUtil.fromJson(request.body, TimeZoneParam.class);
            if (param == null || param.getUtcTimeMillis() <= 0) {
                return bad("utcTimeMillis");
            }
            if (param.getTimeZone() != null && !param.getTimeZone().isEmpty()) {
                mTimeZone = param.getTimeZone();
            }
            mClockOffset = param.getUtcTimeMillis() - System.currentTimeMillis();
        } else if (request.action != ACTION_GET) {
            return null;
        }
        TimeZoneParam now = new TimeZoneParam();
        now.setUtcTimeMillis(System.currentTimeMillis() + mClockOffset);
        now.setTimeZone(mTimeZone);
        return new Answer(0, now);
    }

    private boolean wifiEnabled() {
        StateBean<?> state = JSONUtil.fromJson(mDevice.getSetting(CMD_WIFI, TYPE_ENABLED), StateBean.class);
        return state == null || !(state.getState() instanceof Number) || ((Number) state.getState()).intValue() != 0;
    }

    private synchronized Answer wifi(Request request) {
        if (request.action != ACTION_SET && request.action != ACTION_GET) {
            return null;
        }
        boolean set = request.action == ACTION_SET;
        if (request.type == TYPE_SCANRESULT && !set) {
            WifiListBean list = new WifiListBean();
            boolean on = wifiEnabled();
            list.setSsid(on ? mWifiConnected : null);
            list.setSsids(on ? new ArrayList<>(mWifiInRange) : Collections.<String>emptyList());
            return new Answer(0, list);
        }
        if (request.type == TYPE_ENABLED && set) {
            StateBean<?> state = JSONUtil.fromJson(request.body, StateBean.class);
            if (state == null || !(state.getState() instanceof Number)) {
                return bad("state");
            }
            mDevice.putSetting(CMD_WIFI, TYPE_ENABLED, request.body);
            if (!wifiEnabled()) {
                mWifiConnected = null;
            }
            return new Answer(0, null);
        }
        if ((request.type == TYPE_CONNECT || request.type == TYPE_DISCONNECT) && set) {
            Map<?, ?> body = JSONUtil.fromJson(request.body, Map.class);
            Object ssid = body == null ? null : body.get(KEY_SSID);
            if (!(ssid instanceof String) || ((String) ssid).isEmpty()) {
                return bad(KEY_SSID);
            }
            if (request.type == TYPE_DISCONNECT) {
                if (!ssid.equals(mWifiConnected)) {
                    return new Answer(ERROR_WIFI, "Not_Connected_To " + ssid);
                }
                mWifiConnected = null;
                return new Answer(0, null);
            }
            if (!wifiEnabled()) {
                return new Answer(ERROR_WIFI, "Wifi_Disabled");
            }
            if (!mWifiInRange.contains(ssid)) {
                mWifiInRange.add((String) ssid); // a hidden network, joined by name
            }
            mWifiConnected = (String) ssid;
            return new Answer(0, null);
        }
        return null;
    }

    /** Setting the APN answers the mobile network data the device now holds. */
    private Answer mobile(Request request) {
        if (request.type != TYPE_APN || request.action != ACTION_SET) {
            return null;
        }
        mDevice.putSetting(CMD_MOBILE_DATA, TYPE_APN, request.body);
        return new Answer(0, mDevice.getSetting(CMD_MOBILE_DATA, TYPE_CONFIGURATION));
    }

    /** Reboots (on either session) are accepted and kept; the clear actions go on to DeviceFiles. */
    private synchronized Answer advanced(Request request) {
        if (request.type != TYPE_REBOOT || request.action != ACTION_SET) {
            return null;
        }
        BaseTaskItemBean task = JSONUtil.fromJson(request.body, BaseTaskItemBean.class);
        if (task == null || !ACTION_IMMEDIATELY.equals(task.getExecutionType())
                && !(ACTION_BY_CONDITIONS.equals(task.getExecutionType()) && task.getConditions() != null
                && !task.getConditions().isEmpty())) {
            return bad("executionType/conditions");
        }
        mReboots.add(new Reboot(request.module, task));
        return new Answer(0, null);
    }

    /** Monitor data of the receiving cards in the region asked, which must lie on the screen. */
    private Answer receiveCards(Request request) {
        if (request.type != TYPE_MONITOR_HRADWARE || request.action != ACTION_GET) {
            return null;
        }
        ReceiveRegionInfo region = JSONUtil.fromJson(request.body, ReceiveRegionInfo.class);
        ReceiveRegionInfo screen = JSONUtil.fromJson(mDevice.getSetting(CMD_SCREEN_ATTRIBUTE, TYPE_SCREEN_PROPERTY),
                ReceiveRegionInfo.class);
        if (region == null) {
            return bad("region");
        }
        if (region.getBx() < 0 || region.getBy() < 0 || region.getXCount() < 1 || region.getYCount() < 1
                || region.getBx() + region.getXCount() > screen.getBx() + screen.getXCount()
                || region.getBy() + region.getYCount() > screen.getBy() + screen.getYCount()) {
            return new Answer(ERROR_OUT_OF_SCREEN, "Region_Out_Of_Screen");
        }
        List<Float> temps = new ArrayList<>();
        for (int y = region.getBy(); y < region.getBy() + region.getYCount(); y++) {
            for (int x = region.getBx(); x < region.getBx() + region.getXCount(); x++) {
                temps.add(36.0f + 0.5f * x + 0.25f * y);
            }
        }
        ScreenMonitorDataBaseReceive data = new ScreenMonitorDataBaseReceive();
        data.setState("NORMAL");
        data.setTemps(temps);
        return new Answer(0, data);
    }
}
