package novj.publ.api.actions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nova.platform.novasdklibrary.BootUtil;

import novj.platform.vxkit.common.SessionManager;
import novj.platform.vxkit.common.SessionWrapper;
import novj.platform.vxkit.common.bean.APOpen;
import novj.platform.vxkit.common.bean.AdjustModeInfo;
import novj.platform.vxkit.common.bean.BrightnessAdjustBean;
import novj.platform.vxkit.common.bean.BrightnessAdjustPolicyEntity;
import novj.platform.vxkit.common.bean.CareConfigInfo;
import novj.platform.vxkit.common.bean.EthernetBean;
import novj.platform.vxkit.common.bean.FirmwareInfo;
import novj.platform.vxkit.common.bean.FunctionCardPowerBean;
import novj.platform.vxkit.common.bean.FunctionCardPowerStateBean;
import novj.platform.vxkit.common.bean.MobileData;
import novj.platform.vxkit.common.bean.RatioBean;
import novj.platform.vxkit.common.bean.TimeZoneParam;
import novj.platform.vxkit.common.bean.VideoControlInfo;
import novj.platform.vxkit.common.bean.Volume;
import novj.platform.vxkit.common.bean.WifiApAccount;
import novj.platform.vxkit.common.bean.apn.APNDataBean;
import novj.platform.vxkit.common.bean.edid.EdidInfo;
import novj.platform.vxkit.common.bean.login.LoginResultBean;
import novj.platform.vxkit.common.bean.monitor.DiskSizeBean;
import novj.platform.vxkit.common.bean.monitor.ReceiveRegionInfo;
import novj.platform.vxkit.common.bean.monitor.ScreenMonitorDataBaseReceive;
import novj.platform.vxkit.common.bean.monitor.SendCardMonitorInfo;
import novj.platform.vxkit.common.bean.monitor.StateBean;
import novj.platform.vxkit.common.bean.player.PlayerBindingInfo;
import novj.platform.vxkit.common.bean.player.PlayerListBean;
import novj.platform.vxkit.common.bean.player.PlayerNodeBean;
import novj.platform.vxkit.common.bean.programinfo.Source;
import novj.platform.vxkit.common.bean.search.SearchResult;
import novj.platform.vxkit.common.bean.task.BaseTaskItemBean;
import novj.platform.vxkit.common.bean.task.ScreenTaskBean;
import novj.platform.vxkit.common.bean.version.SoftwareBean;
import novj.platform.vxkit.common.bean.wifi.WifiListBean;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourcePlatform;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourceType;
import novj.platform.vxkit.common.result.DefaultOnResultListener;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.ConnectionInfo;
import novj.platform.vxkit.handy.api.AdvancedFeatureManager;
import novj.platform.vxkit.handy.api.BrightnessAdjustManager;
import novj.platform.vxkit.handy.api.ColorTemperatureManager;
import novj.platform.vxkit.handy.api.EnvironmentBrightnessManager;
import novj.platform.vxkit.handy.api.EthernetManager;
import novj.platform.vxkit.handy.api.FunctionCardPowerManager;
import novj.platform.vxkit.handy.api.LoginManager;
import novj.platform.vxkit.handy.api.MobileNetworkManager;
import novj.platform.vxkit.handy.api.MonitorManager;
import novj.platform.vxkit.handy.api.NovaTaurusApi;
import novj.platform.vxkit.handy.api.PackageManager;
import novj.platform.vxkit.handy.api.PlayerBindingManager;
import novj.platform.vxkit.handy.api.ScreenPowerManager;
import novj.platform.vxkit.handy.api.ScreenShotManager;
import novj.platform.vxkit.handy.api.SearchManager;
import novj.platform.vxkit.handy.api.SettingAdvancedFeatureManager;
import novj.platform.vxkit.handy.api.TimeManager;
import novj.platform.vxkit.handy.api.UpdateManager;
import novj.platform.vxkit.handy.api.VersionManager;
import novj.platform.vxkit.handy.api.VideoControlManager;
import novj.platform.vxkit.handy.api.VolumeManager;
import novj.platform.vxkit.handy.api.WifiApManager;
import novj.platform.vxkit.handy.api.WifiManager;
import novj.platform.vxkit.handy.net.transfer.ITransfer;
import novj.platform.vxkit.handy.net.transfer.OnFileTransferListener;
import novj.publ.net.NetworkUtil;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;
import novj.publ.net.svolley.Request.IRequestBase;
import novj.publ.os.ISystemClock;
import novj.publ.util.StringUtil;

/**
 * 设备管理类(单例)
 */
public class DeviceManager {


    //region 获取单例

    private static DeviceManager deviceManager = null;
    /**
     * 获取单例
     *
     * @return 单例
     */
    public static synchronized DeviceManager getInstance() {
        // The instance is created on the first call and then reused. Every synchronized block in
        // this class locks on that one object.
        if (null == deviceManager) {
            deviceManager = new DeviceManager();
        }
        return deviceManager;
    }

    //endregion

    //region 初始化

    /**
     * 当前使用哪个平台的库
     * @return platform
     */
    public int getCurrentPlatform(){
        // Until initialize runs, this returns the platform held by the Source built in the field
        // initializer.
        return source.getPlatform();
    }
    /*
    * 平台在初始化时动态修改
    * */
    private static Source source = new Source(SourceType.TYPE_OTHER, SourcePlatform.PLATFORM_PHONE);
    /**
     * 初始化
     * @param platform 当前使用哪个平台的库(nova / vx)
     */
    public void initialize(int platform){
        // initialize is an instance method, so getInstance has already created deviceManager and
        // the lock object is not null.
        synchronized (deviceManager) {
            // Source is static, so this platform value is shared by every caller and is sent with
            // every login below.
            source.setPlatform(platform);
            NovaTaurusApi.build()
                    .setMainThreadExecutor(NovaTaurusApi.getInstance().getExecutor())
                    .setSystemClock(
                            new ISystemClock() {
                                @Override
                                public long uptimeMillis() {
                                    // The clock uses the platform value passed to this call, not
                                    // the shared source. A later change to source does not switch
                                    // the clock. Platform 1 uses the nova BootUtil, and any other
                                    // value uses the novj one.
                                    if (SourcePlatform.PLATFORM_PHONE == platform){
                                        return BootUtil.getBootTime();
                                    }else{
                                        return novj.platform.novjsdklibrary.BootUtil.getBootTime();
                                    }
                                }
                            }
                    );
        }
    }

    //endregion

    //region 搜索设备

    // 存放搜索设备管理器
    List<SearchManager> searchManagers = new ArrayList<>();

    /**
     * 搜索设备，设备在列表中是唯一的(即:唯一序列号)
     * @param listener 搜索的监听回调
     * @param broadcastAddr 广播地址 192.168.43.110
     * @param localAddr 本地IP地址 192.168.43.1,传空默认获取相应局域网的全部地址
     */
    public void searchScreen(SearchManager.OnScreenSearchListener listener, String broadcastAddr, String localAddr){
        synchronized (deviceManager) {
            // Earlier searches are closed and dropped first, so only managers from the latest call
            // stay in the list.
            if (searchManagers.size()>0){
                for (SearchManager searchManager : searchManagers){
                    searchManager.close();
                }
                searchManagers.clear();
            }
            // With an empty localAddr, one SearchManager is started per local address, all sharing
            // the same listener. With a given localAddr, only the matching address is searched. If
            // no address matches, this call starts no search.
            List<String> ips = NetworkUtil.getLocalIpAddressList();
            for (String ip : ips) {
                if (StringUtil.isEmpty(localAddr)){
                    SearchManager searchManager = new SearchManager(ip, broadcastAddr);
                    searchManager.setScreenSearchListener(listener);
                    searchManager.search(null);
                    searchManagers.add(searchManager);
                    continue;
                }
                //本地ip地址不为null时，绑定指定的局域网地址去搜索。
                if (ip.equals(localAddr)){
                    SearchManager searchManager = new SearchManager(ip, broadcastAddr);
                    searchManager.setScreenSearchListener(listener);
                    searchManager.search(null);
                    searchManagers.add(searchManager);
                    // Stops at the first match, so at most one manager is created when localAddr
                    // is given, even if the list repeats an address.
                    break;
                }
            }
        }
    }

    //endregion

    //region 连接设备

    /**
     * 连接设备
     * @param sn 序列号(绑定使用)
     * @param key 连接设备的key
     * @param connectAddr 连接设备的ip地址
     * @param bizLogicTcpPort 业务逻辑的端口(< 2048  or  ==  6000)
     * @param bizLogicFtpPort 文件传输的端口(此端口一般和连接信息卡回复的端口是不一样的)
     * @param syssetFtpPort Sysset 文件传输的端口
     * @param syssetTcpPort Sysset 的端口
     * @param encodeType 加密类型 1：AES 加密 2华为加密 3：RSA 加密
     * @param listener 回调
     */
    public void connectDevice(
            String sn,
            String key,
            String connectAddr,
            int bizLogicTcpPort,
            int bizLogicFtpPort,
            int syssetFtpPort,
            int syssetTcpPort,
            byte encodeType,
            DefaultOnResultListener listener,
            SessionManager.DisconnectedListener<String> disconnectedListener){
        synchronized (deviceManager) {
            //上一次连接仍在进行中，则直接返回错误。
            if (null != m_resultListener){
                listener.onError(new ErrorDetail(-3, "Connect_Busy"));
                return;
            }
            //先连接去Nova业务库，然后再去连接Sysset库。前面连接上后才连接下一个。
            // 1, connect bizLogic.
            SearchResult info = new SearchResult();
            info.sn = sn;
            info.key = key;
            info.ipAddress = connectAddr;
            info.tcpPort = bizLogicTcpPort;
            info.ftpPort = bizLogicFtpPort;
            info.syssetFtpPort = syssetFtpPort;
            info.syssetTcpPort = syssetTcpPort;
            info.encodeType = encodeType;
            // The connection details and both listeners are kept in fields because the
            // asynchronous callbacks read them later. The busy check above stops a second call
            // from overwriting them while a connect is in progress.
            m_info = info;
            m_resultListener = listener;
            m_disconnectedListener = disconnectedListener;
            // The file-transfer endpoints, key and encode type are registered for this sn before
            // any TCP connect starts. The two FTP ports are used here, and the TCP ports are used
            // for the sessions below.
            NovaTaurusApi.getInstance().setBizLogicTransfer(sn, new ConnectionInfo(connectAddr, bizLogicFtpPort))
                                        .setSyssetTransfer(sn, new ConnectionInfo(connectAddr, syssetFtpPort))
                                        .setTransferKey(sn, key)
                                        .setEncodeType(sn,encodeType);
            // Only the business-logic connect starts here. The Sysset connect is started from its
            // success callback, so the two sessions are always opened in that order.
            connectBizLogic(m_info.sn, new ConnectionInfo(m_info.ipAddress, m_info.tcpPort));
        }
    }


    /*升级Apk
     * @param file 升级文件File
     * @param fileName 升级文件名称PackName 《=6000可不填
     * @param openAfterUpdated 升级完成后是否打开 《=6000可不填
     * @param fileTransferListener 文件传输回调
     * */
    public ITransfer startUpdateApk(String sn, File file, String fileName, boolean openAfterUpdated, OnFileTransferListener fileTransferListener){
        UpdateManager updateManager = new UpdateManager();
        // The returned ITransfer comes from updateApk. fileName and openAfterUpdated are passed
        // through as given.
        return updateManager.updateApk(sn, file,fileName, openAfterUpdated, fileTransferListener);
    }

    /*升级软件
     * @param file 升级文件File
     * @param fileTransferListener 文件传输回调
     * */
    public ITransfer startUpdateSoftware(String sn,File file,  OnFileTransferListener fileTransferListener){
        UpdateManager updateManager = new UpdateManager();
        // Sends the file through updateNuzip.
        return updateManager.updateNuzip(sn, file, fileTransferListener);
    }

    /*升级系统
     * @param file 升级文件File
     * @param fileTransferListener 文件传输回调
     * */
    public ITransfer startUpdateSystem(String sn,File file,  OnFileTransferListener fileTransferListener){
        UpdateManager updateManager = new UpdateManager();
        // Makes the same updateNuzip call with the same arguments as startUpdateSoftware, so both
        // methods behave the same.
        return updateManager.updateNuzip(sn, file, fileTransferListener);
    }

    public IRequestAsync uninstallPackage(String sn, String packageName, OnResultListenerN listener) {
        PackageManager packageManager = new PackageManager();
        return packageManager.uninstallPackage(sn, packageName, listener);
    }

    /**
     * A non-null value means a connect is in progress. Both listeners are always cleared together.
     */
    private DefaultOnResultListener m_resultListener = null;
    private SessionManager.DisconnectedListener<String> m_disconnectedListener = null;
    /**
     * Replaced on each accepted connectDevice call and read by the callbacks of that connect.
     */
    private SearchResult m_info = null;
    private void connectBizLogic(String sn, ConnectionInfo connectionInfo){
        NovaTaurusApi.getInstance()
                .connectBizLogic(
                        sn,
                        connectionInfo,
                        new DefaultOnResultListener() {
                            @Override
                            public void onSuccess(Integer response) {
                                //2, connect syssetModule.
                                connectSysset(m_info.sn, new ConnectionInfo(m_info.ipAddress, m_info.syssetTcpPort));
                            }

                            @Override
                            public void onError(ErrorDetail error) {
                                // The null check makes sure the caller hears about a connect at
                                // most once. A result arriving after a disconnect has already
                                // cleared the listener is ignored.
                                if (null != m_resultListener) {
                                    m_resultListener.onError(error);
                                    m_resultListener = null;
                                    m_disconnectedListener = null;
                                }
                            }
                        }, new SessionManager.DisconnectedListener<String>() {
                            @Override
                            public void onDisconnected(SessionWrapper<String> session) {
                                // A drop during connecting is forwarded once, and both listeners
                                // are cleared. This releases the busy guard, and any later onError
                                // for this attempt is swallowed. After a successful connect
                                // m_disconnectedListener is already null, so drops of an
                                // established session are not forwarded from here.
                                if (null != m_disconnectedListener) {
                                    m_disconnectedListener.onDisconnected(session);
                                    m_resultListener = null;
                                    m_disconnectedListener = null;
                                }
                            }
                        }
                );
    }

    private void connectSysset(String sn, ConnectionInfo connectionInfo){
        NovaTaurusApi.getInstance()
                .connectSysset(
                        sn,
                        connectionInfo,
                        new DefaultOnResultListener() {
                            @Override
                            public void onSuccess(Integer response) {
                                // The overall connect succeeds only here, once both sessions are
                                // up. The caller receives the Sysset response code.
                                if (null != m_resultListener) {
                                    m_resultListener.onSuccess(response);
                                    m_resultListener = null;
                                    m_disconnectedListener = null;
                                }
                            }

                            @Override
                            public void onError(ErrorDetail error) {
                                if (null != m_resultListener) {
                                    m_resultListener.onError(error);
                                    m_resultListener = null;
                                    m_disconnectedListener = null;
                                }
                            }
                        }, new SessionManager.DisconnectedListener<String>() {
                            @Override
                            public void onDisconnected(SessionWrapper<String> session) {
                                if (null != m_disconnectedListener) {
                                    m_disconnectedListener.onDisconnected(session);
                                    m_resultListener = null;
                                    m_disconnectedListener = null;
                                }
                            }
                        }
                );
    }

    //endregion

    //region 登录

    private Timer loginTimer = new Timer(true);
    /** The timeout of the latest login; an earlier login's timeout finds it replaced. */
    private TimerTask m_loginTimeout = null;
    /**
     * Login timeout in milliseconds. It also serves as the minimum for the overload that takes a
     * timeout.
     */
    private static final int defaultTimeOutMillis = 3000;
    /**
     * 登录
     * @param sn 登录的设备序列号(同连接时的序列号关联)
     * @param username 用户名
     * @param password 密码
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestBase login(String sn, String username, String password, final OnResultListenerN<LoginResultBean, ErrorDetail> listener) {
        synchronized (deviceManager) {
            // A non-null m_listener marks a login in progress, and another login is refused with
            // code -5 on the caller's thread. The method then returns null, so callers must allow
            // for a null request.
            if (null != m_listener){
                listener.onError(null, new ErrorDetail(-5, "Login_Busy"));
                return null;
            }
            m_sn = sn;
            m_username = username;
            m_password = password;
            m_listener = listener;
            // start timer
            loginTimer.schedule(m_loginTimeout = new TimerTask() {
                @Override
                public void run() {
                    // Only the login that set this timer times out; a later login, even with the
                    // same listener, is left alone.
                    if (null != m_listener && m_loginTimeout == this){
                        m_listener.onError(null, new ErrorDetail(-34, "Login Timeout"));
                        m_listener = null;
                    }
                }
            }, defaultTimeOutMillis);
            // Only the business-logic login (module 0) is started here. The returned request
            // belongs to that step, and the Sysset login (module 1) follows from its success
            // callback.
            return login_BizLogic(m_sn, m_username, m_password);
        }
    }

    /**
     * 登录
     * @param sn 登录的设备序列号(同连接时的序列号关联)
     * @param username 用户名
     * @param password 密码
     * @param listener 回调
     * @param timeOutMillis 超时时间(毫秒)，小于默认值时使用默认值
     * @return 请求/null
     */
    public IRequestBase login(String sn, String username, String password, final OnResultListenerN<LoginResultBean, ErrorDetail> listener, int timeOutMillis) {
        synchronized (deviceManager) {
            if (null != m_listener){
                listener.onError(null, new ErrorDetail(-5, "Login_Busy"));
                return null;
            }
            m_sn = sn;
            m_username = username;
            m_password = password;
            m_listener = listener;
            // start timer
            loginTimer.schedule(m_loginTimeout = new TimerTask() {
                @Override
                public void run() {
                    if (null != m_listener && m_loginTimeout == this){
                        m_listener.onError(null, new ErrorDetail(-34, "Login Timeout"));
                        m_listener = null;
                    }
                }
            }, timeOutMillis > defaultTimeOutMillis ? timeOutMillis : defaultTimeOutMillis);
            return login_BizLogic(m_sn, m_username, m_password);
        }
    }
    //endregion

    //region 登出

    /**
     * 断开连接
     * @param sn 连接的设备序列号(同连接时的序列号关联)
     * @return true/false
     */
    public boolean logOut(String sn) {
        // 1,disconnect bizLogic
        final boolean bizLogicClosed = disconnectBizLogic(sn);
        // 2,disconnect Sysset
        final boolean syssetClosed = disconnectSysset(sn);
        // Both disconnects run before the results are combined, so Sysset is disconnected even
        // when the business-logic disconnect fails. The result is true only if both succeed.
        return bizLogicClosed && syssetClosed;
    }
    // 断开 业务模块
    private boolean disconnectBizLogic(String sn){
        // Module 0 is the business-logic session, matching login module 0.
        return NovaTaurusApi.getInstance().disconnect(sn, 0);
    }
    // 断开系统模块
    private boolean disconnectSysset(String sn){
        // Module 1 is the Sysset session, matching login module 1.
        return NovaTaurusApi.getInstance().disconnect(sn, 1);
    }

    //endregion

    //region 业务

    private IRequestBase login_BizLogic(String sn, String username, String password){
        return loginManager.login(
                sn,
                username,
                password,
                0,
                source,
                new OnResultListenerN<LoginResultBean, ErrorDetail>() {
                    @Override
                    public void onSuccess(IRequestBase base, LoginResultBean result) {
                        // 2,Login Sysset info.
                        login_Sysset(m_sn, m_username, m_password);
                    }

                    @Override
                    public void onError(IRequestBase base, ErrorDetail error) {
                        // 登录超时后回调已被清空
                        if (null != m_listener) {
                            m_listener.onError(base, error);
                        }
                        // Cleared even when already null, so a failed first step always ends the
                        // login and frees the busy guard.
                        m_listener = null;
                    }
                }
        );
    }
    // 登录系统
    private void login_Sysset(String sn, String username, String password){
        loginManager.login(
                sn,
                username,
                password,
                1,
                source,
                new OnResultListenerN<LoginResultBean, ErrorDetail>() {
                    @Override
                    public void onSuccess(IRequestBase base, LoginResultBean result) {
                        // Success is reported only after both module logins succeed. The caller
                        // receives the Sysset LoginResultBean.
                        if (null != m_listener) {
                            m_listener.onSuccess(base, result);
                        }
                        m_listener = null;
                    }

                    @Override
                    public void onError(IRequestBase base, ErrorDetail error) {
                        if (null != m_listener) {
                            m_listener.onError(base, error);
                        }
                        m_listener = null;
                    }
                }
        );
    }

    /**
     * Logs in to module 2 and reports straight to m_listener, with the same at-most-once rule as
     * the Sysset step.
     */
    private void login_Diagnostic(String sn, String username, String password){
        loginManager.login(
                sn,
                username,
                password,
                2,
                source,
                new OnResultListenerN<LoginResultBean, ErrorDetail>() {
                    @Override
                    public void onSuccess(IRequestBase base, LoginResultBean result) {
                        if (null != m_listener) {
                            m_listener.onSuccess(base, result);
                        }
                        m_listener = null;
                    }

                    @Override
                    public void onError(IRequestBase base, ErrorDetail error) {
                        if (null != m_listener) {
                            m_listener.onError(base, error);
                        }
                        m_listener = null;
                    }
                }
        );
    }

    /**
     * One LoginManager is shared by all logins, unlike the other managers, which are created per
     * call.
     */
    private LoginManager loginManager = new LoginManager();
    /**
     * A non-null value means a login is in progress. It is set in login and cleared by the final
     * response, an error, or the timeout.
     */
    private OnResultListenerN<LoginResultBean, ErrorDetail> m_listener = null;
    private String m_sn = null;
    private String m_username = null;
    private String m_password = null;


    //endregion

    /**
     *  立即重启 (设置中的立即重启)
     * @param sn 要重启的序列号
     * @param listenerN 回调
     * @return 请求/null
     */
    public IRequestBase reboot(String sn, OnResultListenerN listenerN) {
        // The lock serializes this call with connect, login, search and the other
        // deviceManager-locked calls while the request is created.
        synchronized (deviceManager) {
            SettingAdvancedFeatureManager settingAdvancedFeatureManager = new SettingAdvancedFeatureManager();
            // The fixed string "sdk_invoke" is passed for every reboot started through this
            // method.
            return settingAdvancedFeatureManager.reboot(sn,"sdk_invoke", listenerN);
        }
    }

    /**
     * 根据设置的条件重启
     * @param sn 要重启的序列号
     * @param reason 重启原因
     * @param conditionsBeans 要重启所需要的条件
     * @param immediately 是否立即生效 true: 立即生效
     * @param listenerN 回调
     * @return 请求/null
     */
    public IRequestBase reboot(String sn, String reason, List<BaseTaskItemBean.ConditionsBean> conditionsBeans, boolean immediately, OnResultListenerN listenerN) {
        synchronized (deviceManager) {
            // A new manager is created per call. Conditions, mode and the immediately flag are
            // passed through unchecked.
            AdvancedFeatureManager advancedFeatureManager = new AdvancedFeatureManager();
            return advancedFeatureManager.reboot(sn, reason, conditionsBeans, immediately, listenerN);
        }
    }

    /**
     * 清空所有节目（包括当前节目）
     * @param sn 要清空的序列号
     * @param listenerN 回调
     * @return 请求/null
     */
    public IRequestBase clearAllPrograms(String sn, OnResultListenerN listenerN) {
        synchronized (deviceManager) {
            AdvancedFeatureManager advancedFeatureManager = new AdvancedFeatureManager();
            return advancedFeatureManager.clearAllMedia(sn, listenerN);
        }
    }

    /**
     * 清空除当前以外的所有节目
     * @param sn 要清空的序列号
     * @param listenerN 回调
     * @return 请求/null
     */
    public IRequestBase clearOtherPrograms(String sn, OnResultListenerN listenerN) {
        synchronized (deviceManager) {
            AdvancedFeatureManager advancedFeatureManager = new AdvancedFeatureManager();
            return advancedFeatureManager.clearOtherMedia(sn, listenerN);
        }
    }

    /**
     * 获取固件信息
     * @param sn 要获取的序列号
     * @param listener 回调的接口
     * @return 请求
     */
    public IRequestAsync getFirmwareInfos(String sn, OnResultListenerN<FirmwareInfo, ErrorDetail> listener) {
        VersionManager versionManager = new VersionManager();
        return versionManager.getFirmwareInfos(sn, listener);
    }

    /**
     * 获取应用安装包版本信息
     * @param sn 要获取的序列号
     * @param packageNames 要获取的应用包名集合 空则获取手机上所有应用的版本信息
     * @param listener 回调的接口
     * @return 请求
     */
    public IRequestBase getInstalledPackageVersions(String sn, String[] packageNames, OnResultListenerN<List<SoftwareBean.SoftwareResult>, ErrorDetail> listener) {
        VersionManager versionManager = new VersionManager();
        return versionManager.getInstalledPackageVersions(sn, packageNames, listener);
    }

    /**
     * 获取可用运存
     * @param sn 要获取的序列号
     * @param listener 回调的接口
     * @return 请求
     */
    public IRequestBase getAvailableMemoryData(String sn, OnResultListenerN<Float, ErrorDetail> listener) {
        MonitorManager monitorManager = new MonitorManager();
        return monitorManager.getAvailableMemoryData(sn, listener);
    }

    /**
     * 获取可用、总共存储空间
     * @param sn 要获取的序列号
     * @param listener 回调的接口
     * @return 请求
     */
    public IRequestBase getAvailableStorage(String sn, OnResultListenerN<DiskSizeBean, ErrorDetail> listener) {
        MonitorManager monitorManager = new MonitorManager();
        return monitorManager.getMonitorStorageInfo(sn, listener);
    }

    /**
     * 发送卡监控信息（发送卡小于4副板，仅部分x系列）
     * @param sn 要获取的序列号
     * @param listener 回调的接口
     * @return 请求
     */
    public IRequestBase getSendCardMonitorInfo(String sn, OnResultListenerN<SendCardMonitorInfo, ErrorDetail> listener) {
        MonitorManager monitorManager = new MonitorManager();
        return monitorManager.getSendCardMonitorInfo(sn, listener);
    }

    /**
     * 查询接收卡区域信息
     * @param sn 要获取的序列号
     * @param listener 回调的接口
     * @return 请求
     */
    public IRequestBase getReceiveCardRegionInfo(String sn, OnResultListenerN<ReceiveRegionInfo, ErrorDetail> listener) {
        MonitorManager monitorManager = new MonitorManager();
        return monitorManager.getReceiveCardRegionInfo(sn, listener);
    }

    /**
     * 获取接收卡监控信息
     * @param sn 要获取的序列号
     * @param receiveRegionInfo 获取到的接收卡区域信息
     * @param listener 回调的接口
     * @return 请求
     */
    public IRequestBase getMonitorInfoByReceiveCards(String sn, ReceiveRegionInfo receiveRegionInfo, OnResultListenerN<ScreenMonitorDataBaseReceive, ErrorDetail> listener) {
        MonitorManager monitorManager = new MonitorManager();
        return monitorManager.getMonitorInfoByReceiveCards(sn, receiveRegionInfo, listener);
    }

    /**
     *  下载屏幕截图
     * @param sn 要获取的序列号
     * @param width 缩放宽度(不填写时使用的是屏幕宽高比例)
     * @param height 缩放高度
     * @param type 获取的类型
     * @param destDirectory 保存文件夹
     * @param destFileName 保存文件名称
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestBase downLoadScreenshot(String sn, int width, int height, int type, String destDirectory, String destFileName, OnFileTransferListener listener) {
        // type:
        // 0  指定范围截图拿本地当前的,本地没有就去截取.
        // 1  指定范围截图去屏幕获取(原图)
        // 2  整屏截图拿本地当前的,本地没有就去截取.
        // 3  整屏截图去屏幕获取(原图)
        ScreenShotManager screenShotManager = new ScreenShotManager();
        // width, height and type are forwarded unchanged. The type values are listed in the
        // comment above.
        return screenShotManager.downLoadScreenshot(sn,width,height,type, destDirectory, destFileName, listener);
    }

    /**
     * 获取系统设置的时间和时区
     * @param sn 要获取的序列号
     * @param listenerN 回调
     * @return 请求
     */
    public IRequestAsync getCurrentTimeAndZone(String sn, OnResultListenerN<TimeZoneParam, ErrorDetail> listenerN){
        TimeManager timeManager = new TimeManager();
        return timeManager.getCurrentTimeAndZone(sn, listenerN);
    }

    /**
     * 校准设备时间
     * @param sn 要设置的序列号
     * @param timeZoneParam 时间和时区信息
     * @param listenerN 回调
     * @return 请求/null
     */
    public IRequestBase calibrateTime(String sn, TimeZoneParam timeZoneParam, OnResultListenerN<TimeZoneParam, ErrorDetail> listenerN){
        TimeManager timeManager = new TimeManager();
        // The listener receives a TimeZoneParam on success.
        return timeManager.calibrateTime(sn, timeZoneParam, listenerN);
    }

    //region 屏幕亮度调节

    /**
     * 获取环境亮度
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestBase getEnvironmentBrightness(String sn, OnResultListenerN listener) {
        synchronized (deviceManager) {
            EnvironmentBrightnessManager environmentBrightnessManager = new EnvironmentBrightnessManager();
            return environmentBrightnessManager.getEnvironmentBrightness(sn, listener);
        }
    }

    /**
     * 设置周期模式
     * @param sn 要设置的序列号
     * @param adjustModeInfo 模式的信息
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestBase setBrightnessAdjustMode(String sn, AdjustModeInfo adjustModeInfo, OnResultListenerN listener) {
        synchronized (deviceManager) {
            BrightnessAdjustManager brightnessAdjustManager = new BrightnessAdjustManager();
            return brightnessAdjustManager.setBrightnessAdjustMode(sn, adjustModeInfo, listener);
        }
    }

    /**
     * 获取周期模式
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestBase getBrightnessAdjustMode(String sn, OnResultListenerN<AdjustModeInfo, ErrorDetail> listener) {
        synchronized (deviceManager) {
            BrightnessAdjustManager brightnessAdjustManager = new BrightnessAdjustManager();
            return brightnessAdjustManager.getBrightnessAdjustMode(sn, listener);
        }
    }

    /**
     * 设置手动调节的屏幕亮度百分比(0-100)
     * @param sn 要设置的序列号
     * @param brightness 设置的亮度 0-100
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestBase setScreenBrightness(String sn, float brightness, OnResultListenerN listener) {
        synchronized (deviceManager) {
            BrightnessAdjustManager brightnessAdjustManager = new BrightnessAdjustManager();
            // brightness is forwarded without clamping, so values outside 0 to 100 reach the
            // manager as given.
            return brightnessAdjustManager.setScreenBrightness(sn, brightness, listener);
        }
    }

    /**
     * 获取手动调节的屏幕亮度百分比(0-100)
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestBase getScreenBrightness(String sn, OnResultListenerN<RatioBean<Float>, ErrorDetail> listener) {
        synchronized (deviceManager) {
            BrightnessAdjustManager brightnessAdjustManager = new BrightnessAdjustManager();
            return brightnessAdjustManager.getScreenBrightness(sn, listener);
        }
    }

    /**
     * 设置亮度策略
     * @param sn 要设置的序列号
     * @param policyEntity 策略的信息
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestBase setBrightnessPolicy(String sn, BrightnessAdjustPolicyEntity policyEntity, OnResultListenerN listener) {
        synchronized (deviceManager) {
            BrightnessAdjustManager brightnessAdjustManager = new BrightnessAdjustManager();
            return brightnessAdjustManager.setBrightnessPolicy(sn, policyEntity, listener);
        }
    }

    /**
     * 获取屏幕亮度策略
     * @param sn 要获取的序列号
     * @param listener 设置回调
     * @return 请求/null
     */
    public IRequestBase getBrightnessPolicy(String sn, OnResultListenerN<BrightnessAdjustBean, ErrorDetail> listener) {
        synchronized (deviceManager) {
            BrightnessAdjustManager brightnessAdjustManager = new BrightnessAdjustManager();
            return brightnessAdjustManager.getBrightnessPolicy(sn, listener);
        }
    }


    //endregion

    //region 视频控制
    private VideoControlManager videoControlManager = new VideoControlManager();
    /**
     * 获取视频控制信息
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getVideoControlInfo(String sn, OnResultListenerN<VideoControlInfo, ErrorDetail> listener){
        // Video control calls share one VideoControlManager and lock on it. They are serialized
        // with each other but not with calls that lock on deviceManager.
        synchronized (videoControlManager) {
            return videoControlManager.getVideoControlInfo(sn, listener);
        }
    }

    /**
     * 设置视频控制信息
     * @param sn 要设置的序列号
     * @param videoControlInfo 设置的视频信息
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestAsync setVideoControlInfo(String sn, VideoControlInfo videoControlInfo, OnResultListenerN listener){
        synchronized (videoControlManager) {
            return videoControlManager.setVideoControlInfo(sn, videoControlInfo, listener);
        }
    }

    /**
     * 获取当前EDID信息
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getEdidInfo(String sn, OnResultListenerN<EdidInfo, ErrorDetail> listener){
        synchronized (videoControlManager) {
            return videoControlManager.getEdidInfo(sn, listener);
        }
    }

    /**
     * 手动设置EDID
     * @param sn 要设置的序列号
     * @param edidInfo 设置的edid信息
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync setEdidInfo(String sn, EdidInfo edidInfo, OnResultListenerN listener){
        synchronized (videoControlManager) {
            return videoControlManager.setEdidInfo(sn, edidInfo, listener);
        }
    }
    //endregion

    //region 声音控制

    /**
     * 获取当前系统的音量信息
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getVolume(String sn, OnResultListenerN<Volume, ErrorDetail> listener){
        VolumeManager volumeManager = new VolumeManager();
        return volumeManager.getVolume(sn, listener);
    }

    /**
     * x系列， V3 设置音量百分比：0 ~ 1.0f （静音 ~ 最大音量）  其他系列：1~35 占比
     * @param sn 要设置的序列号
     * @param volumeRatio 音频百分比0 ~ 100对应0 ~ 1.0f
     * @param listenerN 回调
     * @return 请求
     */
    public IRequestAsync setVolume(String sn, float volumeRatio, OnResultListenerN<Integer, ErrorDetail> listenerN){
        VolumeManager volumeManager = new VolumeManager();
        // volumeRatio is passed on unchanged. Its valid range depends on the device series
        // described above.
        return volumeManager.setVolume(sn, volumeRatio, listenerN);
    }
    //endregion


    //region 功能卡设置（断电通电）

    /**
     * 获取功能卡断电重启状态
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getFunctionCardPowerState(String sn, OnResultListenerN<FunctionCardPowerStateBean, ErrorDetail> listener) {
        FunctionCardPowerManager powerManager = new FunctionCardPowerManager();
        return powerManager.getFunctionCardPowerState(sn, listener);
    }

    /**
     * 获取功能卡手动开关电状态
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getFunctionCardManualPower(String sn, OnResultListenerN<FunctionCardPowerBean, ErrorDetail> listener) {
        FunctionCardPowerManager powerManager = new FunctionCardPowerManager();
        return powerManager.getFunctionCardManualPower(sn, listener);
    }

    /**
     * 设置功能卡断电（上电）
     * @param sn 要设置的序列号
     * @param functionCardPowerBean 设置上电策略所要求的对象
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync setFunctionCardPower(String sn, FunctionCardPowerBean functionCardPowerBean, OnResultListenerN<Integer, ErrorDetail> listener) {
        FunctionCardPowerManager functionCardPowerManager = new FunctionCardPowerManager();
        // A new manager is created per call, and the bean is passed through without checks.
        return functionCardPowerManager.setFunctionCardPower(sn, functionCardPowerBean, listener);
    }

    //endregion


    //region iCare

    public IRequestAsync setiCare(
            String sn,
            boolean enabled,
            String url,
            String username,
            OnResultListenerN<Integer, ErrorDetail> listenerN
    ){
        MonitorManager monitorManager = new MonitorManager();
        // The three settings are packed into one CareConfigInfo and sent together, so all three
        // are written on every call.
        CareConfigInfo careConfigInfo = new CareConfigInfo(enabled, url, username);
        return monitorManager.setCareConfigInfo(sn, careConfigInfo, listenerN);
    }

    public IRequestAsync getiCare(
            String sn,
            String language,
            OnResultListenerN<CareConfigInfo, ErrorDetail> listenerN
    ){
        MonitorManager monitorManager = new MonitorManager();
        // language is passed through to the query unchanged.
        return monitorManager.getCareConfigInfo(sn,language,  listenerN);
    }


    //region BindPlayer

    /**
     * 设置播控
     * @param sn 要设置的序列号
     * @param playerBindingInfo 播控设置的信息
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync setBindPlayer(String sn, PlayerBindingInfo playerBindingInfo, OnResultListenerN<Integer, ErrorDetail> listener) {
        PlayerBindingManager manager = new PlayerBindingManager();
        return manager.setBindPlayer(sn, playerBindingInfo, listener);
    }

    /**
     * 获取云平台的播控列表 （用在设置播控之前获取到playerId）
     * @param platformIp 云平台ip
     * @param username 用户名
     * @param password 密码
     * @param platformType 平台类型
     * @return 获取是否有异常，将以抛IOException异常的方式给出。
     * @throws IOException 抛出IOException异常。
     */
    public PlayerListBean getCloudPlayerList(String platformIp, String username, String password, String platformType)  throws IOException {
        // Returns the list directly instead of through a listener, so the caller's thread waits
        // for the result. Errors reach the caller as IOException.
        PlayerBindingManager manager = new PlayerBindingManager();
        return manager.getCloudPlayerList(platformIp, username, password, platformType);
    }

    /**
     * 获取到播控所有绑定的信息
     * @return PlayerNodeBean 获取到的播控节点信息
     */
    public PlayerNodeBean getCloudPlayerNodes() {
        PlayerBindingManager manager = new PlayerBindingManager();
        // Takes no device sn and returns the node data directly from a new PlayerBindingManager.
        return manager.getCloudPlayerNodes();
    }

    /**
     * 获取绑定播控信息
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getBindPlayer(String sn, OnResultListenerN<PlayerBindingInfo, ErrorDetail> listener) {
        PlayerBindingManager manager = new PlayerBindingManager();
        return manager.getBindPlayer(sn, listener);
    }
    //endregion

    //endregion


    //region 无线网络

    /**
     * 获取WiFi是否启用
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getWifiEnabled(String sn, OnResultListenerN<StateBean<Integer>, ErrorDetail> listener) {
        WifiManager wifiManager = new WifiManager();
        return wifiManager.getWifiEnabled(sn, listener);
    }

    /**
     * 设置WiFi是否启用
     * @param sn 要设置的序列号
     * @param enabled WiFi是否启用
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync setWifiEnabled(String sn, boolean enabled, OnResultListenerN<Integer, ErrorDetail> listener) {
        WifiManager wifiManager = new WifiManager();
        // A new WifiManager is created per call, so no state is kept between WiFi calls.
        return wifiManager.setWifiEnabled(sn, enabled, listener);
    }

    /**
     * 获取无线连接扫描结果
     * @param sn 要获取的序列号
     * @param listener 回调（连接WiFi丢失不触发，WiFi从未打开不触发）
     * @return 请求
     */
    public IRequestAsync getScanResult(String sn, OnResultListenerN<WifiListBean, ErrorDetail> listener) {
        WifiManager wifiManager = new WifiManager();
        return wifiManager.getScanResult(sn, listener);
    }

    /**
     * 连接WiFi
     * @param sn 要连接的序列号
     * @param ssid ssid 网络名称
     * @param key key 密码
     * @param listener 设置回调
     * @return 请求/null
     */
    public IRequestAsync connectWifiNetwork(String sn, String ssid, String key, OnResultListenerN<Integer, ErrorDetail> listener) {
        WifiManager wifiManager = new WifiManager();
        // ssid and key are passed through as given, with no empty check here.
        return wifiManager.connectWifiNetwork(sn, ssid, key, listener);
    }

    /**
     * 断开已连接WiFi
     * @param sn 要断开的序列号
     * @param ssid ssid 网络名称
     * @param listener 设置回调
     * @return 请求/null
     */
    public IRequestAsync disconnectWifiNetwork(String sn, String ssid,  OnResultListenerN<Integer, ErrorDetail> listener) {
        WifiManager wifiManager = new WifiManager();
        return wifiManager.disconnectWifiNetwork(sn, ssid, listener);
    }

    //endregion


    //以太网

    /**
     * 获取以太网信息
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getEthernetInfo(String sn, OnResultListenerN<EthernetBean, ErrorDetail> listener) {
        EthernetManager ethernetManager = new EthernetManager();
        return ethernetManager.getEthernetInfo(sn, listener);
    }

    /**
     * 设置以太网信息
     * @param sn 要设置的序列号
     * @param ethernetBean 以太网 信息
     * @param listener 设置回调
     * @return 请求/null
     */
    public IRequestAsync setEthernetInfo(String sn, EthernetBean ethernetBean,  OnResultListenerN<Integer, ErrorDetail> listener) {
        EthernetManager ethernetManager = new EthernetManager();
        // The bean is forwarded unchanged, and the listener receives the Integer result.
        return ethernetManager.setEthernetInfo(sn, ethernetBean, listener);
    }
    //region 移动网络

    /**
     * 判断移动网络是否存在
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync isMobileExisted(String sn, OnResultListenerN<Boolean, ErrorDetail> listener) {
        MobileNetworkManager mobileNetworkManager = new MobileNetworkManager();
        return mobileNetworkManager.isMobileExisted(sn, listener);
    }


    /**
     * 获取所有移动网络信息
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getMobileNetwork(String sn, OnResultListenerN<MobileData, ErrorDetail> listener) {
        MobileNetworkManager mobileNetworkManager = new MobileNetworkManager();
        return mobileNetworkManager.getMobileNetwork(sn, listener);
    }

    /**
     * 设置所有移动网络信息
     * @param sn 要设置的序列号
     * @param mobileData 移动网络信息
     * @param listener 设置回调
     * @return 请求/null
     */
    public IRequestAsync setMobileNetwork(String sn, MobileData mobileData,  OnResultListenerN<Integer, ErrorDetail> listener) {
        MobileNetworkManager mobileNetworkManager = new MobileNetworkManager();
        // The whole MobileData object is sent in one request.
        return mobileNetworkManager.setMobileNetwork(sn, mobileData, listener);
    }

    /**
     * 获取移动网络APN设置
     * 注意：设备支持的APN配置根据设备所在的国家、地区、国家代码而有所不同
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getMobileNetworkAPNSettings(String sn, OnResultListenerN<APNDataBean, ErrorDetail> listener) {
        MobileNetworkManager mobileNetworkManager = new MobileNetworkManager();
        return mobileNetworkManager.getMobileNetworkAPNSettings(sn, listener);
    }

    /**
     * 设置移动网络APN设置
     * 注意：设备支持的APN配置根据设备所在的国家、地区、国家代码而有所不同
     * @param sn 要设置的序列号
     * @param apnSettings apn详细设置
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestAsync setMobileNetworkAPNSettings(String sn, APNDataBean apnSettings, OnResultListenerN<MobileData, ErrorDetail> listener) {
        MobileNetworkManager mobileNetworkManager = new MobileNetworkManager();
        // The listener for the APN write receives MobileData, not an Integer like the other
        // setters.
        return mobileNetworkManager.setMobileNetworkAPNSettings(sn, apnSettings, listener);
    }


    //endregion

    //无线AP


    /**
     * 获取无线AP详细设置
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getAPNetwork(String sn, OnResultListenerN<WifiApAccount, ErrorDetail> listener) {
        WifiApManager wifiApManager = new WifiApManager();
        return wifiApManager.getAPNetwork(sn, listener);
    }

    /**
     * 设置无线AP详细设置
     * @param sn 要设置的序列号
     * @param wifiApAccount 无线AP详细设置
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestAsync setAPNetwork(String sn, WifiApAccount wifiApAccount,  OnResultListenerN<Integer, ErrorDetail> listener) {
        WifiApManager wifiApManager = new WifiApManager();
        return wifiApManager.setAPNetwork(sn, wifiApAccount, listener);
    }

    /**
     * 获取无线AP网络状态
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getAPNetworkStatus(String sn, OnResultListenerN<APOpen, ErrorDetail> listener) {
        WifiApManager wifiApManager = new WifiApManager();
        return wifiApManager.getAPNetworkStatus(sn, listener);
    }

    /**
     * 设置无线AP网络打开关闭
     * @param sn 要设置的序列号
     * @param apEnable 无线热点状态
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestAsync setAPNetworkStatus(String sn, boolean apEnable,  OnResultListenerN<Integer, ErrorDetail> listener) {
        WifiApManager wifiApManager = new WifiApManager();
        // apEnable is forwarded as a boolean, while the status getter returns an APOpen.
        return wifiApManager.setAPNetworkStatus(sn, apEnable, listener);
    }

    //endregion 热点


    //region 屏幕电源设置

    /**
     * 获取屏幕电源状态解析时间模式
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getScreenPowerMode(String sn, OnResultListenerN<AdjustModeInfo, ErrorDetail> listener) {
        ScreenPowerManager screenPowerManager = new ScreenPowerManager();
        return screenPowerManager.getPowerMode(sn, listener);
    }

    /**
     * 设置屏幕电源状态解析时间模式
     * @param sn 要设置的序列号
     * @param modeInfo 状态解析详细信息
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestAsync setScreenPowerMode(String sn, String modeInfo, OnResultListenerN<Integer, ErrorDetail> listener) {
        ScreenPowerManager screenPowerManager = new ScreenPowerManager();
        // modeInfo is a string here, while getScreenPowerMode returns an AdjustModeInfo.
        return screenPowerManager.setPowerMode(sn, modeInfo, listener);
    }

    /**
     * 获取屏幕电源（显示/关闭）状态
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getScreenPowerState(String sn, OnResultListenerN<StateBean<String>, ErrorDetail> listener) {
        ScreenPowerManager screenPowerManager = new ScreenPowerManager();
        return screenPowerManager.getPowerState(sn, listener);
    }

    /**
     * 设置屏幕电源（屏幕顺序点亮/屏幕顺序熄灭）
     * @param sn 要设置的序列号
     * @param state 屏幕电源状态
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestAsync setScreenPowerState(String sn, boolean state, OnResultListenerN<Integer, ErrorDetail> listener) {
        ScreenPowerManager screenPowerManager = new ScreenPowerManager();
        // state is forwarded as a boolean, while getScreenPowerState returns a string state.
        return screenPowerManager.setPowerState(sn, state, listener);
    }

    /**
     * 获取屏幕电源策略
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getScreenPowerPolicy(String sn, OnResultListenerN<ScreenTaskBean, ErrorDetail> listener) {
        ScreenPowerManager screenPowerManager = new ScreenPowerManager();
        return screenPowerManager.getPowerPolicy(sn, listener);
    }

    /**
     * 设置屏幕电源策略
     * @param sn 要设置的序列号
     * @param screenTaskBean 电源策略 详细信息
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestAsync setScreenPowerPolicy(String sn, ScreenTaskBean screenTaskBean, OnResultListenerN<Integer, ErrorDetail> listener) {
        ScreenPowerManager screenPowerManager = new ScreenPowerManager();
        return screenPowerManager.setPowerPolicy(sn, screenTaskBean, listener);
    }

    //endregion


    //region 色温

    /**
     * 手动设置色温(调色温)
     * @param sn 要设置的序列号
     * @param colorTemperature 色温
     * @param listener 回调
     * @return 请求/null
     */
    public IRequestAsync setColorTemperature(String sn, int colorTemperature, OnResultListenerN listener) {
        ColorTemperatureManager colorTemperatureManager = new ColorTemperatureManager();
        // The colour temperature is passed on as given, with no range check here.
        return colorTemperatureManager.setColorTemperature(sn, colorTemperature, listener);
    }

    /**
     * 获取当前使用的色温
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getColorTemperature(String sn, OnResultListenerN listener) {
        ColorTemperatureManager colorTemperatureManager = new ColorTemperatureManager();
        return colorTemperatureManager.getColorTemperature(sn, listener);
    }

    //endregion


    /**
     * 获取处理器监控数据
     * @param sn 要获取的序列号
     * @param listener 回调
     * @return 请求
     */
    public IRequestAsync getCpuTempData(String sn, OnResultListenerN<Float, ErrorDetail> listener) {
        MonitorManager monitorManager = new MonitorManager();
        // Returns the request from a fresh MonitorManager, and the listener receives the value as
        // Float.
        return monitorManager.getCpuTempData(sn, listener);
    }
}
