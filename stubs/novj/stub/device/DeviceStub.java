/*
 * Stand-in for the LED display controller (a device these machines lack); not part of the SDK.
 * It answers the UDP search on its address, accepts the business and the system-settings TCP
 * sessions with the SDK's own transceivers in server mode (held in a TransceiverManager), checks
 * login against the account it is started with, keeps every setting it is sent by (command, type)
 * and answers the matching get with it, pushes picker data, and runs two FTP servers over folders
 * of its own. Programs, play state, updates and screenshots are handled by DeviceFiles; the
 * device's own readings, packages, time, Wi-Fi and reboots by DeviceSettings.
 *
 * Start alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=novj.stub.device.DeviceStub
 *   -Dexec.args="--sn SN --user U --password P --key K --root DIR [--address 127.0.0.1] [--udp-port 16600]
 *   [--tcp-port 16603] [--sysset-tcp-port 16605] [--ftp-port 16602] [--sysset-ftp-port 16604]"
 */
package novj.stub.device;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import novj.platform.vxkit.common.bean.DeletePickerInfo;
import novj.platform.vxkit.common.bean.PickerReceiverInfo;
import novj.platform.vxkit.common.bean.login.LoginResultBean;
import novj.platform.vxkit.common.bean.search.SearchResult;
import novj.platform.vxkit.common.easypluto.contract.ScreenManageContract;
import novj.platform.vxkit.common.easypluto.contract.SysSettingContract;
import novj.platform.vxkit.common.easypluto.contract.UdpContract;
import novj.platform.vxkit.handy.api.SearchManager;
import novj.publ.net.speer.LunaDataTransceiver;
import novj.publ.net.speer.PeerUtils;
import novj.publ.net.speer.TransceiverManager;
import novj.publ.net.svolley.executor.IRequestExecutor;
import novj.publ.util.JSONUtil;

public class DeviceStub {
    public static final int ERROR_LOGIN = 1001;
    public static final int ERROR_UNKNOWN_COMMAND = 1002;

    /** Settings; ports 0 take free ones (the search answer tells the SDK which). */
    public static class Config {
        public String sn = "STUB0000000001";
        public String key = "stub-key";
        public String username = "admin";
        public String password = "stub-password";
        public String address = "127.0.0.1";
        public int udpPort = UdpContract.UDP_HAND_LISTEN_PORT;
        public int tcpPort = UdpContract.TCP_SERVER_PORT;
        public int syssetTcpPort = SysSettingContract.TCP_SERVER_PORT;
        public int ftpPort = UdpContract.FTP_SERVER_PORT;
        public int syssetFtpPort = SysSettingContract.FTP_SERVER_PORT;
        public File root = new File("target/device-stub");
        /** A program transfer whose total size is over this is refused (DeviceFiles). */
        public long maxTransferSize = 1L << 30;
    }

    /** One request as the device sees it. */
    public static class Request {
        public final LunaDataTransceiver session;
        public final int module;
        public final int what;
        public final int reserved;
        public final int type;
        public final int action;
        public final String body;

        Request(LunaDataTransceiver session, int module, byte[] packet) {
            this.session = session;
            this.module = module;
            this.what = PeerUtils.getWhat(packet) & 0xFFFF;
            int arg = PeerUtils.getArg(packet);
            this.reserved = arg >>> 16;
            this.type = (arg >> 8) & 0xFF;
            this.action = arg & 0xFF;
            this.body = new String(PeerUtils.getBody(packet), StandardCharsets.UTF_8);
        }
    }

    /** The answer: a status (0 success) and a body, sent as JSON unless it is a String. */
    public static class Answer {
        public final int status;
        public final Object body;

        public Answer(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Handler {
        Answer handle(Request request) throws IOException;
    }

    public final Config config;
    private final Map<Integer, Handler> mHandlers = new HashMap<>();
    private final Map<String, String> mSettings = new ConcurrentHashMap<>();
    private final TransceiverManager mTransceivers = new TransceiverManager();
    private final List<TcpTransceiverListener> mListeners = new ArrayList<>();
    private final List<FtpServer> mFtpServers = new ArrayList<>();
    private final Map<String, ScheduledFuture<?>> mPickers = new ConcurrentHashMap<>();
    private final ScheduledExecutorService mPushTimer = Executors.newSingleThreadScheduledExecutor();
    private DatagramSocket mUdpSocket;
    private int mTcpPort;
    private int mSyssetTcpPort;

    public DeviceStub(Config config) {
        this.config = config;
        mHandlers.put((int) ScreenManageContract.CMD_LOGIN, this::login);
        mHandlers.put((int) ScreenManageContract.CMD_PICKER_RECEIVER, this::picker);
        new DeviceFiles(this).register(mHandlers);
        mDeviceSettings = new DeviceSettings(this).register(mHandlers);
    }

    private final DeviceSettings mDeviceSettings;

    /** The device's own readings, packages and reboots. */
    public DeviceSettings settings() {
        return mDeviceSettings;
    }

    public File bizFolder() {
        return new File(config.root, "biz");
    }

    public File syssetFolder() {
        return new File(config.root, "sysset");
    }

    /** The stored value of a setting as JSON, or null. */
    public String getSetting(int what, int type) {
        return mSettings.get(what + ":" + type);
    }

    public void putSetting(int what, int type, String json) {
        mSettings.put(what + ":" + type, json);
    }

    public synchronized DeviceStub start() throws IOException {
        bizFolder().mkdirs();
        syssetFolder().mkdirs();
        config.ftpPort = startFtp(config.ftpPort, bizFolder());
        config.syssetFtpPort = startFtp(config.syssetFtpPort, syssetFolder());
        mTcpPort = listen(config.tcpPort, 0);
        mSyssetTcpPort = listen(config.syssetTcpPort, 1);
        mUdpSocket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(config.address), config.udpPort));
        Thread udp = new Thread(this::answerSearches, "DeviceStub-UDP");
        udp.setDaemon(true);
        udp.start();
        return this;
    }

    public synchronized void stop() {
        if (mUdpSocket != null) {
            mUdpSocket.close();
        }
        for (TcpTransceiverListener listener : mListeners) {
            listener.close();
        }
        mTransceivers.release();
        for (FtpServer server : mFtpServers) {
            server.stop();
        }
        mPushTimer.shutdownNow();
    }

    /** What the device answers to a search. */
    public SearchResult searchResult() {
        SearchResult result = new SearchResult();
        result.sn = config.sn;
        result.key = config.key;
        result.ipAddress = config.address;
        result.tcpPort = mTcpPort;
        result.ftpPort = config.ftpPort;
        result.syssetTcpPort = mSyssetTcpPort;
        result.syssetFtpPort = config.syssetFtpPort;
        return result;
    }

    private int startFtp(int port, File home) throws IOException {
        if (port == 0) {
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName(config.address))) {
                port = probe.getLocalPort();
            }
        }
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(config.address);
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(SysSettingContract.USERNAME);
        user.setPassword(config.key);
        user.setHomeDirectory(home.getAbsolutePath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        try {
            factory.getUserManager().save(user);
            FtpServer server = factory.createServer();
            server.start();
            mFtpServers.add(server);
        } catch (FtpException e) {
            throw new IOException(e);
        }
        return port;
    }

    private int listen(int port, final int module) {
        final TcpTransceiverListener listener = new TcpTransceiverListener(config.address, port);
        listener.setOnSessionAcceptedListener(channel -> {
            LunaDataTransceiver session = new LunaDataTransceiver(channel, (byte) 0, false, false, 0, null, false);
            IRequestExecutor executor = packet -> dispatch(session, module, packet);
            for (int what = 0; what <= 0xFF; what++) {
                session.registerRequestExecutor(what, executor);
            }
            mTransceivers.addTransceiver(session);
            channel.open();
        });
        listener.start();
        mListeners.add(listener);
        return listener.getLocalPort();
    }

    private void dispatch(LunaDataTransceiver session, int module, byte[] packet) {
        Request request = new Request(session, module, packet);
        Answer answer;
        try {
            Handler handler = mHandlers.get(request.what);
            answer = handler != null ? handler.handle(request) : setting(request);
        } catch (IOException | RuntimeException e) {
            answer = new Answer(ERROR_UNKNOWN_COMMAND, String.valueOf(e.getMessage()));
        }
        String text = answer.body == null ? "" : answer.body instanceof String ? (String) answer.body : JSONUtil.toJsonString(answer.body);
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        session.response(PeerUtils.getSequence(packet), PeerUtils.getWhat(packet), answer.status, body, 0, body.length);
    }

    /** A get answers the stored value of (command, type); a set stores it. */
    private Answer setting(Request request) {
        if (request.action == ScreenManageContract.ACTION_GET) {
            return new Answer(0, getSetting(request.what, request.type));
        }
        if (request.action == ScreenManageContract.ACTION_SET) {
            putSetting(request.what, request.type, request.body);
            return new Answer(0, null);
        }
        return new Answer(ERROR_UNKNOWN_COMMAND, "Unknown_Command");
    }

    private Answer login(Request request) {
        Map<?, ?> body = JSONUtil.fromJson(request.body, Map.class);
        if (body == null || !config.username.equals(body.get(ScreenManageContract.KEY_USERNAME))
                || !config.password.equals(body.get(ScreenManageContract.KEY_PASSWORD))) {
            return new Answer(ERROR_LOGIN, "Login_Failed");
        }
        LoginResultBean result = new LoginResultBean();
        result.setLogined(true);
        result.setAdminAccount(true);
        result.setLoginedUsernames(Collections.singletonList(config.username));
        return new Answer(0, result);
    }

    /**
     * Adding a picker pushes, every 200 ms, its data id and a rising count under the data type the
     * subscription carries; deleting stops the pushes of the ids named.
     */
    private Answer picker(Request request) {
        if (request.action == ScreenManageContract.ACTION_ADD) {
            PickerReceiverInfo info = JSONUtil.fromJson(request.body, PickerReceiverInfo.class);
            for (PickerReceiverInfo.PickerInfo picker : info.getPickers()) {
                final long dataId = picker.getDataId();
                final AtomicLong count = new AtomicLong();
                final short dataType = (short) request.reserved;
                final LunaDataTransceiver session = request.session;
                mPickers.put(String.valueOf(dataId), mPushTimer.scheduleAtFixedRate(() -> {
                    Map<String, Object> data = new HashMap<>();
                    data.put("dataId", dataId);
                    data.put("value", count.incrementAndGet());
                    byte[] body = JSONUtil.toJsonString(data).getBytes(StandardCharsets.UTF_8);
                    session.post(0, dataType, 0, body, 0, body.length);
                }, 0, 200, TimeUnit.MILLISECONDS));
            }
            return new Answer(0, null);
        }
        if (request.action == ScreenManageContract.ACTION_DELETE) {
            for (String id : JSONUtil.fromJson(request.body, DeletePickerInfo.class).getIds()) {
                ScheduledFuture<?> pushes = mPickers.remove(id);
                if (pushes != null) {
                    pushes.cancel(false);
                }
            }
            return new Answer(0, null);
        }
        return new Answer(ERROR_UNKNOWN_COMMAND, "Unknown_Command");
    }

    private void answerSearches() {
        byte[] buffer = new byte[UdpContract.UDP_RCV_BUF_SIZE];
        while (!mUdpSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                mUdpSocket.receive(packet);
                byte[] data = java.util.Arrays.copyOf(packet.getData(), packet.getLength());
                if (SearchManager.getWhat(data) == UdpContract.WHAT_SEARCH_ALL) {
                    byte[] answer = SearchManager.makePacket(UdpContract.WHAT_RESPONSE_SCREEN_INFO, JSONUtil.toJsonString(searchResult()));
                    mUdpSocket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Config config = new Config();
        for (int i = 0; i + 1 < args.length; i += 2) {
            String value = args[i + 1];
            switch (args[i]) {
                case "--sn": config.sn = value; break;
                case "--user": config.username = value; break;
                case "--password": config.password = value; break;
                case "--key": config.key = value; break;
                case "--root": config.root = new File(value); break;
                case "--address": config.address = value; break;
                case "--udp-port": config.udpPort = Integer.parseInt(value); break;
                case "--tcp-port": config.tcpPort = Integer.parseInt(value); break;
                case "--sysset-tcp-port": config.syssetTcpPort = Integer.parseInt(value); break;
                case "--ftp-port": config.ftpPort = Integer.parseInt(value); break;
                case "--sysset-ftp-port": config.syssetFtpPort = Integer.parseInt(value); break;
                default: throw new IllegalArgumentException("unknown setting " + args[i]);
            }
        }
        DeviceStub stub = new DeviceStub(config).start();
        System.out.println("device stand-in " + config.sn + " up: " + JSONUtil.toJsonString(stub.searchResult()));
    }
}
