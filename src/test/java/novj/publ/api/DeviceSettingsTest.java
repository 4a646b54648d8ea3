/*
 * Drives the settings, network, monitoring, picker and device-command calls of NovaOpt,
 * ProgramManager and PickerReceiverManager. They run against one DeviceStub that is connected and
 * logged in once for the whole class. Most checks follow one pattern: ok issues a setter and
 * requires the answer 0, get issues the matching getter, and the test compares the fields with
 * what it set. Values the tests never set, such as ambient brightness, memory, CPU temperature and
 * firmware versions, are the stub's own answers. Reboots and installed packages are also checked
 * through the stub's settings object, and fails covers calls that must end in onError.
 */
package novj.publ.api;

import static novj.publ.api.DeviceFixture.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import novj.platform.vxkit.common.bean.APOpen;
import novj.platform.vxkit.common.bean.AdjustModeInfo;
import novj.platform.vxkit.common.bean.BrightnessAdjustBean;
import novj.platform.vxkit.common.bean.BrightnessAdjustPolicyEntity;
import novj.platform.vxkit.common.bean.CareConfigInfo;
import novj.platform.vxkit.common.bean.EthernetBean;
import novj.platform.vxkit.common.bean.FirmwareInfo;
import novj.platform.vxkit.common.bean.FunctionCardPowerBean;
import novj.platform.vxkit.common.bean.FunctionCardPowerStateBean;
import novj.platform.vxkit.common.bean.GlobalSpotsControlInfo;
import novj.platform.vxkit.common.bean.InsertPlayingConfig;
import novj.platform.vxkit.common.bean.MobileData;
import novj.platform.vxkit.common.bean.PickerReceiverInfo;
import novj.platform.vxkit.common.bean.RatioBean;
import novj.platform.vxkit.common.bean.TimeZoneParam;
import novj.platform.vxkit.common.bean.VideoControlInfo;
import novj.platform.vxkit.common.bean.Volume;
import novj.platform.vxkit.common.bean.WifiApAccount;
import novj.platform.vxkit.common.bean.apn.APNDataBean;
import novj.platform.vxkit.common.bean.edid.EdidInfo;
import novj.platform.vxkit.common.bean.monitor.DiskSizeBean;
import novj.platform.vxkit.common.bean.monitor.ReceiveRegionInfo;
import novj.platform.vxkit.common.bean.monitor.ScreenMonitorDataBaseReceive;
import novj.platform.vxkit.common.bean.monitor.SendCardMonitorInfo;
import novj.platform.vxkit.common.bean.monitor.StateBean;
import novj.platform.vxkit.common.bean.task.BaseTaskItemBean;
import novj.platform.vxkit.common.bean.task.ScreenTaskBean;
import novj.platform.vxkit.common.bean.version.SoftwareBean;
import novj.platform.vxkit.common.bean.wifi.WifiListBean;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourcePlatform;
import novj.platform.vxkit.common.easypluto.contract.ScreenManageContract;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.api.PickerReceiverManager;
import novj.publ.api.actions.ProgramManager;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestBase;
import novj.stub.device.DeviceSettings;

/**
 * Settings, networks, monitoring, pickers and device commands through NovaOpt against the device
 * stand-in: a set followed by a get gives the caller's value back.
 */
public class DeviceSettingsTest {
    /**
     * One device and session are shared by every test in the class, so a value written by one test
     * remains on the stub for the others.
     */
    private static DeviceFixture device;
    private static NovaOpt opt;
    private static String sn;

    @BeforeClass
    public static void connect() throws Exception {
        device = new DeviceFixture().connectAndLogin();
        opt = NovaOpt.GetInstance();
        sn = device.sn;
    }

    @AfterClass
    public static void close() {
        // device stays null when setup failed before the assignment.
        if (device != null) {
            device.close();
        }
    }

    /**
     * Blocks until the call answers and returns its result, failing the test on an error answer.
     */
    private static <T> T get(Consumer<OnResultListenerN<T, ErrorDetail>> request) throws InterruptedException {
        return call(request).get();
    }

    private static void ok(Consumer<OnResultListenerN<Integer, ErrorDetail>> request) throws InterruptedException {
        // Setters answer an Integer status, and 0 counts as success.
        assertEquals(Integer.valueOf(0), get(request));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void fails(Consumer<OnResultListenerN> request) throws InterruptedException {
        DeviceFixture.Outcome<Object> outcome = new DeviceFixture.Outcome<>();
        request.accept(outcome);
        assertNotNull(outcome.await().error());
    }

    /**
     * Builds a task that runs by conditions with a fixed start and the given cron; action or args
     * may be null because brightness policies use args and power policies use action.
     */
    private static BaseTaskItemBean task(String action, String args, String cron) {
        BaseTaskItemBean task = new BaseTaskItemBean();
        task.setAction(action);
        task.setArgs(args);
        task.setExecutionType(ScreenManageContract.ACTION_BY_CONDITIONS);
        BaseTaskItemBean.ConditionsBean condition = new BaseTaskItemBean.ConditionsBean();
        condition.setStart("2024-01-01");
        condition.setCron(cron);
        task.setConditions(Collections.singletonList(condition));
        return task;
    }

    @Test
    public void brightness() throws Exception {
        AdjustModeInfo mode = new AdjustModeInfo();
        mode.setMode("AUTO");
        mode.setValue(35.5f);
        ok(l -> opt.setBrightnessAdjustMode(sn, mode, l));
        AdjustModeInfo gotMode = get(l -> opt.getBrightnessAdjustMode(sn, l));
        assertEquals("AUTO", gotMode.getMode());
        assertEquals(35.5f, gotMode.getValue(), 0f);

        ok(l -> opt.setScreenBrightness(sn, 0.72f, l));
        RatioBean<Float> ratio = get(l -> opt.getScreenBrightness(sn, l));
        assertEquals(0.72f, ratio.getRatio(), 1e-6f); // a Float, not Gson's Double

        BrightnessAdjustPolicyEntity policy = new BrightnessAdjustPolicyEntity();
        policy.setEnable(true);
        policy.setType("TIMING");
        // Two timed policies, 0.8 at 07:00 and 0.2 at 22:00 by their cron strings; the second is
        // read back by index, so the order must be kept.
        policy.setPolicys(Arrays.asList(task(null, "0.8", "0 0 7 * * ?"), task(null, "0.2", "0 0 22 * * ?")));
        ok(l -> opt.setBrightnessPolicy(sn, policy, l));
        // The policy is sent as a BrightnessAdjustPolicyEntity but read back as a
        // BrightnessAdjustBean with the same enable, type and policy fields.
        BrightnessAdjustBean gotPolicy = get(l -> opt.getBrightnessPolicy(sn, l));
        assertTrue(gotPolicy.isEnable());
        assertEquals("TIMING", gotPolicy.getType());
        assertEquals(2, gotPolicy.getPolicys().size());
        assertEquals("0.2", gotPolicy.getPolicys().get(1).getArgs());
        assertEquals("0 0 22 * * ?", gotPolicy.getPolicys().get(1).getConditions().get(0).getCron());

        Float ambient = get(l -> opt.getEnvironmentBrightness(sn, l));
        // The ambient reading of 320 comes from the stub; no call in this class sets it.
        assertEquals(320.0f, ambient, 0f);
    }

    @Test
    public void colourVolumeTimeAndVideo() throws Exception {
        ok(l -> opt.setColorTemperature(sn, 6500, l));
        Integer kelvin = get(l -> opt.getColorTemperature(sn, l));
        assertEquals(6500, kelvin.intValue());

        ok(l -> opt.setVolume(sn, 35, l));
        Volume volume = get(l -> opt.getVolume(sn, l));
        // A volume of 35 comes back as a ratio of 35, not scaled down to a fraction.
        assertEquals(35f, volume.getRatio(), 0f);

        TimeZoneParam time = new TimeZoneParam();
        time.setUtcTimeMillis(1614834367000L);
        time.setTimeZone("Asia/Tokyo");
        TimeZoneParam calibrated = get(l -> opt.calibrateTime(sn, time, l));
        assertEquals("Asia/Tokyo", calibrated.getTimeZone());
        // The calibrated answer may differ by up to 5 s from the time sent; the later read allows
        // 30 s because time passes between the two calls.
        assertEquals(time.getUtcTimeMillis(), calibrated.getUtcTimeMillis(), 5000);
        TimeZoneParam now = get(l -> opt.getCurrentTimeAndZone(sn, l));
        assertEquals("Asia/Tokyo", now.getTimeZone());
        assertEquals(time.getUtcTimeMillis(), now.getUtcTimeMillis(), 30000);

        VideoControlInfo video = new VideoControlInfo();
        video.setMode(ScreenManageContract.TYPE_MODE_TIMING);
        video.setType(ScreenManageContract.TYPE_HDMI);
        ok(l -> opt.setVideoControlInfo(sn, video, l));
        VideoControlInfo gotVideo = get(l -> opt.getVideoControlInfo(sn, l));
        assertEquals(ScreenManageContract.TYPE_MODE_TIMING, gotVideo.getMode());
        assertEquals(ScreenManageContract.TYPE_HDMI, gotVideo.getType());
        EdidInfo edid = new EdidInfo();
        edid.setWidth(3840);
        edid.setHeight(2160);
        edid.setFreq(30);
        ok(l -> opt.setEdidInfo(sn, edid, l));
        EdidInfo gotEdid = get(l -> opt.getEdidInfo(sn, l));
        // Comparing lists checks width, height and frequency in one assertion with a readable
        // failure message.
        assertEquals(Arrays.asList(3840, 2160, 30), Arrays.asList(gotEdid.getWidth(), gotEdid.getHeight(), gotEdid.getFreq()));
    }

    @Test
    public void screenAndFunctionCardPower() throws Exception {
        // Turning the screen off reads back as the contract's ACTION_CLOSE state.
        ok(l -> opt.setScreenPowerState(sn, false, l));
        StateBean<String> powerState = get(l -> opt.getScreenPowerState(sn, l));
        assertEquals(ScreenManageContract.ACTION_CLOSE, powerState.getState());
        ok(l -> opt.setScreenPowerMode(sn, "MANUAL", l));
        AdjustModeInfo powerMode = get(l -> opt.getScreenPowerMode(sn, l));
        assertEquals("MANUAL", powerMode.getMode());
        ScreenTaskBean policy = new ScreenTaskBean();
        policy.setEnable(true);
        // Open at 06:30 and close at 23:00; the tasks are read back by index, so their order must
        // be kept.
        policy.setTasks(Arrays.asList(task(ScreenManageContract.ACTION_OPEN, null, "0 30 6 * * ?"),
                task(ScreenManageContract.ACTION_CLOSE, null, "0 0 23 * * ?")));
        ok(l -> opt.setScreenPowerPolicy(sn, policy, l));
        ScreenTaskBean gotPolicy = get(l -> opt.getScreenPowerPolicy(sn, l));
        assertTrue(gotPolicy.isEnable());
        assertEquals(ScreenManageContract.ACTION_CLOSE, gotPolicy.getTasks().get(1).getAction());
        assertEquals("0 30 6 * * ?", gotPolicy.getTasks().get(0).getConditions().get(0).getCron());

        // Before anything is switched, the stub reports a function card that is present and open.
        FunctionCardPowerStateBean state = get(l -> opt.getFunctionCardPowerState(sn, l));
        assertTrue(state.isExisted());
        assertEquals(ScreenManageContract.ACTION_OPEN, state.getState());
        FunctionCardPowerBean power = new FunctionCardPowerBean();
        power.setState(ScreenManageContract.ACTION_CLOSE);
        // Only cards 1 and 3 are switched off, and getFunctionCardManualPower returns that manual
        // setting with the same ids.
        power.setIds(Arrays.asList(1, 3));
        ok(l -> opt.setFunctionCardPower(sn, power, l));
        FunctionCardPowerBean gotPower = get(l -> opt.getFunctionCardManualPower(sn, l));
        assertEquals(ScreenManageContract.ACTION_CLOSE, gotPower.getState());
        assertEquals(Arrays.asList(1, 3), gotPower.getIds());
    }

    @Test
    public void careSyncPlaySpotsAndInsertPlaySwitch() throws Exception {
        // The enabled flag, address and user name are stored and returned by getiCare, which also
        // takes a language argument.
        ok(l -> opt.setiCare(sn, true, "https://care.example.org/api", "ops-team", l));
        CareConfigInfo care = get(l -> opt.getiCare(sn, "en", l));
        assertTrue(care.isEnabled());
        assertEquals("https://care.example.org/api", care.getUrl());
        assertEquals("ops-team", care.getUsername());

        // Sync play starts off, so this check depends on no earlier call in the class having
        // turned it on.
        assertFalse(DeviceSettingsTest.<Boolean>get(l -> opt.getSyncPlay(sn, l)));
        ok(l -> opt.setSyncPlay(sn, true, l));
        assertTrue(DeviceSettingsTest.<Boolean>get(l -> opt.getSyncPlay(sn, l)));

        GlobalSpotsControlInfo spots = new GlobalSpotsControlInfo();
        spots.setEnable(true);
        ok(l -> opt.setGlobalSpotsEnable(sn, spots, l));
        GlobalSpotsControlInfo gotSpots = get(l -> opt.getGlobalSpotsEnable(sn, l));
        assertTrue(gotSpots.isEnable());

        ProgramManager programs = ProgramManager.getInstance();
        // Insert play goes through ProgramManager rather than NovaOpt, and the read-back reports
        // its source platform as PLATFORM_PC.
        ok(l -> programs.setInsertPlayEnable(sn, true, l));
        InsertPlayingConfig insert = get(l -> programs.getInsertPlayEnabled(sn, l));
        assertTrue(insert.isEnable());
        assertEquals(SourcePlatform.PLATFORM_PC, insert.getSource().getPlatform());
    }

    @Test
    public void networks() throws Exception {
        // With Wi-Fi off the scan lists no SSIDs; after enabling it, the stub's networks appear.
        ok(l -> opt.setWifiEnabled(sn, false, l));
        StateBean<Integer> wifi = get(l -> opt.getWifiEnabled(sn, l));
        assertEquals(Integer.valueOf(0), wifi.getState());
        WifiListBean scan = get(l -> opt.getWifiList(sn, l));
        assertTrue(scan.getSsids().isEmpty());
        ok(l -> opt.setWifiEnabled(sn, true, l));
        wifi = get(l -> opt.getWifiEnabled(sn, l));
        assertEquals(Integer.valueOf(1), wifi.getState());
        scan = get(l -> opt.getWifiList(sn, l));
        assertTrue(scan.getSsids().containsAll(Arrays.asList("Office-2.4G", "Lobby-Guest")));
        // Joining a network makes it the scan's current ssid, and disconnecting sets that back to
        // null.
        ok(l -> opt.connectWifiNetwork(sn, "Lobby-Guest", "welcome-2024", l));
        scan = get(l -> opt.getWifiList(sn, l));
        assertEquals("Lobby-Guest", scan.getSsid());
        ok(l -> opt.disconnectWifiNetwork(sn, "Lobby-Guest", l));
        scan = get(l -> opt.getWifiList(sn, l));
        assertNull(scan.getSsid());

        WifiApAccount ap = new WifiApAccount();
        ap.setSsid("Screen-AP-07");
        ap.setPassword("ap-secret-7");
        ap.setSecurity("WPA2_PSK");
        ok(l -> opt.setAPNetwork(sn, ap, l));
        WifiApAccount gotAp = get(l -> opt.getAPNetwork(sn, l));
        assertEquals(Arrays.asList("Screen-AP-07", "ap-secret-7", "WPA2_PSK"),
                Arrays.asList(gotAp.getSsid(), gotAp.getPassword(), gotAp.getSecurity()));
        ok(l -> opt.setAPNetworkStatus(sn, true, l));
        assertTrue(DeviceSettingsTest.<APOpen>get(l -> opt.getAPNetworkStatus(sn, l)).isEnable());

        EthernetBean ethernet = new EthernetBean();
        ethernet.setIp("192.168.10.20");
        ethernet.setMask("255.255.255.0");
        ethernet.setGateWay("192.168.10.1");
        ethernet.setDns("192.168.10.2");
        // Setting a static address reads back with DHCP off and all four addresses unchanged.
        ok(l -> opt.setEthernetInfo(sn, ethernet, l));
        EthernetBean gotEthernet = get(l -> opt.getEthernetInfo(sn, l));
        assertFalse(gotEthernet.isDhcp());
        assertEquals(Arrays.asList("192.168.10.20", "255.255.255.0", "192.168.10.1", "192.168.10.2"),
                Arrays.asList(gotEthernet.getIp(), gotEthernet.getMask(), gotEthernet.getGateWay(), gotEthernet.getDns()));

        // The mobile module has to be present for the mobile-data calls that follow.
        assertTrue(DeviceSettingsTest.<Boolean>get(l -> opt.isMobileModuleExisted(sn, l)));
        MobileData mobile = new MobileData();
        mobile.setEnabled(true);
        mobile.setNetworkType("LTE");
        ok(l -> opt.setMobileNetwork(sn, mobile, l));
        MobileData gotMobile = get(l -> opt.getMobileNetwork(sn, l));
        assertTrue(gotMobile.isEnabled());
        // Roaming was never set and reads false.
        assertFalse(gotMobile.isRoaming());
        assertEquals("LTE", gotMobile.getNetworkType());
        APNDataBean apn = new APNDataBean();
        apn.setName("Fleet");
        apn.setApn("iot.fleet.example");
        apn.setUsername("fleet");
        apn.setPassword("apn-pass");
        // setMobileNetworkAPN answers with the mobile data, which still has the LTE type set
        // above.
        MobileData afterApn = get(l -> opt.setMobileNetworkAPN(sn, apn, l));
        assertEquals("LTE", afterApn.getNetworkType());
        APNDataBean gotApn = get(l -> opt.getMobileNetworkAPN(sn, l));
        assertEquals(Arrays.asList("Fleet", "iot.fleet.example", "fleet", "apn-pass"),
                Arrays.asList(gotApn.getName(), gotApn.getApn(), gotApn.getUsername(), gotApn.getPassword()));
    }

    @Test
    public void informationAndMonitoring() throws Exception {
        // Firmware and FPGA versions are the stub's own values.
        FirmwareInfo firmware = get(l -> opt.getVersionMessage(sn, l));
        assertEquals("V2.4.0.1203", firmware.getVersionName());
        assertEquals("V1.1.3", firmware.getFpga());

        // A null filter returns every installed package, compared in the stub's order.
        List<SoftwareBean.SoftwareResult> all = get(l -> opt.getInstalledPackageVersions(sn, null, l));
        assertEquals(device.stub.settings().installedPackages(), names(all));
        // With a filter, only installed names come back; the absent name is dropped and the call
        // still succeeds.
        List<SoftwareBean.SoftwareResult> some = get(l -> opt.getInstalledPackageVersions(sn,
                new String[] {"com.ledctl.sysset", "com.absent.app"}, l));
        assertEquals(Collections.singletonList("com.ledctl.sysset"), names(some));
        assertEquals("2.1.0", some.get(0).getVersionName());
        assertEquals(20100, some.get(0).getVersionCode());

        Float memory = get(l -> opt.getAvailableMemoryData(sn, l));
        assertEquals(1024.5f, memory, 0f);
        DiskSizeBean disk = get(l -> opt.getAvailableStorageData(sn, l));
        assertTrue(disk.getDiskAvailableSize() > 0 && disk.getDiskAvailableSize() < disk.getDiskTotalSize());
        Float cpu = get(l -> opt.getCpuTempData(sn, l));
        assertEquals(48.5f, cpu, 0f);
        SendCardMonitorInfo sendCard = get(l -> opt.getSendCardMonitorInfo(sn, l));
        assertEquals("NORMAL", sendCard.getState());
        assertNotNull(sendCard.getModel());

        // The stub's receiving region is 4 by 3 cards, and querying the whole region returns 12
        // temperatures, one for each card.
        ReceiveRegionInfo region = get(l -> opt.getReceiveCardRegionInfo(sn, l));
        assertEquals(Arrays.asList(4, 3), Arrays.asList(region.getXCount(), region.getYCount()));
        ScreenMonitorDataBaseReceive cards = get(l -> opt.getMonitorInfoByReceiveCards(sn, region, l));
        assertEquals("NORMAL", cards.getState());
        assertEquals(12, cards.getTemps().size());
        // Counted from column 0, a start of 3 with two columns would need a fifth column of the
        // 4-wide grid.
        region.setBx(3);
        region.setXCount(2);
        fails(l -> opt.getMonitorInfoByReceiveCards(sn, region, l)); // past the screen's edge
    }

    /**
     * Keeps the order in which the device listed the packages, so comparing lists also checks that
     * order.
     */
    private static List<String> names(List<SoftwareBean.SoftwareResult> packages) {
        List<String> names = new ArrayList<>();
        for (SoftwareBean.SoftwareResult result : packages) {
            names.add(result.getPackageName());
        }
        return names;
    }

    /** A push as the caller's sType reads it. */
    static class Push {
        /**
         * Filled by field name from each pushed body.
         */
        long dataId;
        long value;
    }

    @Test
    public void pickers() throws Exception {
        PickerReceiverManager pickers = new PickerReceiverManager();
        BlockingQueue<Object> pushes = new LinkedBlockingQueue<>();
        BlockingQueue<ErrorDetail> errors = new LinkedBlockingQueue<>();
        OnResultListenerN<Object, ErrorDetail> listener = new OnResultListenerN<Object, ErrorDetail>() {
            @Override
            public void onSuccess(IRequestBase base, Object result) {
                pushes.add(result);
            }

            @Override
            public void onError(IRequestBase base, ErrorDetail error) {
                errors.add(error);
            }
        };
        // Each sType is given when a picker is added and again, keyed by picker id, when it is
        // deleted.
        short cpu = 0x0501;
        short cards = 0x0502;
        // One picker by uri and id: a Map converted to a label.
        pickers.<Map<String, Double>, Object>addSystemParamPicker(sn, "/monitor/cpu", cpu, 7L, listener, Map.class,
                map -> "cpu#" + map.get("dataId").longValue());
        // Two pickers in one body, read as Push and converted to their id.
        List<PickerReceiverInfo.ReceiverInfo> receivers = Collections.singletonList(new PickerReceiverInfo.ReceiverInfo("TCP_NET_WORK", true));
        PickerReceiverInfo info = new PickerReceiverInfo(Arrays.asList(
                new PickerReceiverInfo.PickerInfo("/monitor/cards", "PERIOD", 11L, receivers),
                new PickerReceiverInfo.PickerInfo("/monitor/cards", "PERIOD", 12L, receivers)));
        // Both pickers share one sType and the listener; each push is read as Push and reduced to
        // its dataId.
        pickers.<Push, Object>addSystemParamPicker(sn, cards, info, listener, Push.class, push -> push.dataId);

        // Pushes repeat, so a set gathers distinct values until all three pickers have been heard
        // from or five seconds have passed.
        Set<Object> seen = new HashSet<>();
        long end = System.currentTimeMillis() + 5000;
        while (seen.size() < 3 && System.currentTimeMillis() < end) {
            Object push = pushes.poll(200, TimeUnit.MILLISECONDS);
            if (push != null) {
                seen.add(push);
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("cpu#7", 11L, 12L)), seen);

        // Deletion maps each picker id, as a string, to its sType; LinkedHashMap keeps the
        // insertion order.
        Map<String, Short> delete = new LinkedHashMap<>();
        delete.put("7", cpu);
        delete.put("11", cards);
        delete.put("12", cards);
        ok(l -> pickers.deletePicker(sn, delete, l));
        // The 300 ms pause lets pushes already sent arrive, then the queue is emptied and 600 ms
        // without pushes shows the pickers are gone.
        Thread.sleep(300);
        pushes.clear();
        Thread.sleep(600);
        assertTrue("pushes after delete: " + pushes, pushes.isEmpty());
        assertTrue("errors: " + errors, errors.isEmpty());

        // A null or an empty map makes deletePicker return null.
        assertNull(pickers.deletePicker(sn, null, listener));
        assertNull(pickers.deletePicker(sn, new HashMap<>(), listener));
    }

    @Test
    public void rebootClearAndUninstall() throws Exception {
        // The short reboot call is recorded by the stub as an immediate reboot of module 1 with
        // the reason sdk_invoke.
        ok(l -> opt.reboot(sn, l));
        // The stub keeps every reboot request, so the latest one is read from the end of the list.
        List<DeviceSettings.Reboot> reboots = device.stub.settings().reboots();
        DeviceSettings.Reboot now = reboots.get(reboots.size() - 1);
        assertEquals(1, now.module);
        assertEquals(ScreenManageContract.ACTION_IMMEDIATELY, now.task.getExecutionType());
        assertEquals("sdk_invoke", now.task.getReason());

        BaseTaskItemBean nightly = task(null, null, "0 0 3 * * ?");
        // With a reason, conditions and false, the record shows module 0, the conditional
        // execution type, the given reason and the cron.
        ok(l -> opt.reboot(sn, "nightly", nightly.getConditions(), false, l));
        reboots = device.stub.settings().reboots();
        DeviceSettings.Reboot planned = reboots.get(reboots.size() - 1);
        assertEquals(0, planned.module);
        assertEquals(ScreenManageContract.ACTION_BY_CONDITIONS, planned.task.getExecutionType());
        assertEquals("nightly", planned.task.getReason());
        assertEquals("0 0 3 * * ?", planned.task.getConditions().get(0).getCron());

        // Both clear commands only need to answer 0.
        ok(l -> opt.clearOtherPrograms(sn, l));
        ok(l -> opt.clearAllPrograms(sn, l));

        // Uninstalling removes the package from the installed list, and a second uninstall of the
        // same package ends in an error.
        ok(l -> opt.uninstallPackage(sn, "com.ledctl.launcher", l));
        List<SoftwareBean.SoftwareResult> left = get(l -> opt.getInstalledPackageVersions(sn, null, l));
        assertFalse(names(left).contains("com.ledctl.launcher"));
        fails(l -> opt.uninstallPackage(sn, "com.ledctl.launcher", l));
    }
}
