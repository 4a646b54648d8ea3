package novj.publ.api;

import java.io.File;
import java.io.IOException;
import java.util.List;

import novj.platform.vxkit.common.SessionManager;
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
import novj.platform.vxkit.common.bean.MobileData;
import novj.platform.vxkit.common.bean.RatioBean;
import novj.platform.vxkit.common.bean.TimeZoneParam;
import novj.platform.vxkit.common.bean.TransferInfo;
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
import novj.platform.vxkit.common.bean.programinfo.Constraints;
import novj.platform.vxkit.common.bean.programinfo.PageItem;
import novj.platform.vxkit.common.bean.programinfo.PlaySolutionRelation;
import novj.platform.vxkit.common.bean.programinfo.Playlist;
import novj.platform.vxkit.common.bean.programinfo.Widget;
import novj.platform.vxkit.common.bean.search.SearchResult;
import novj.platform.vxkit.common.bean.task.BaseTaskItemBean;
import novj.platform.vxkit.common.bean.task.ScreenTaskBean;
import novj.platform.vxkit.common.bean.version.SoftwareBean;
import novj.platform.vxkit.common.bean.wifi.WifiListBean;
import novj.platform.vxkit.common.result.DefaultOnResultListener;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.api.ProgramSendManager;
import novj.platform.vxkit.handy.api.SearchManager;
import novj.platform.vxkit.handy.net.transfer.ITransfer;
import novj.platform.vxkit.handy.net.transfer.OnFileTransferListener;
import novj.publ.api.actions.DeviceManager;
import novj.publ.api.actions.ProgramManager;
import novj.publ.api.beans.ProgramInfoBean;
import novj.publ.api.beans.TimingParamBean;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;
import novj.publ.net.svolley.Request.IRequestBase;

/**
 * 对外操作接口类
 */
public class NovaOpt {
    /**
     * This holds the single shared instance, which stays null until the first GetInstance call.
     * NovaOpt keeps no other state of its own. Every method below forwards to the DeviceManager or
     * ProgramManager singleton.
     */
    private static NovaOpt opt = null;

    /**
     * 获取NovaOpt实例
     */
    public static NovaOpt GetInstance() {
        // Once the instance exists, this unlocked check lets every later call skip the lock. Only
        // calls that still see opt as null contend for the class lock.
        if (null == opt) {
            synchronized (NovaOpt.class) {
                // This second check runs under the lock because two threads can both pass the
                // first check. The thread that gets the lock second must reuse the instance the
                // first one created, not replace it.
                if (null == opt) {
                    opt = new NovaOpt();
                }
            }
        }
        return opt;
    }

    /**
     * 初始化
     *
     * @param platform 平台编号
     */
    public void initialize(int platform) {
        // The platform number goes to DeviceManager unchanged. NovaOpt itself does nothing with
        // it.
        DeviceManager.getInstance().initialize(platform);
    }

    /**
     * 搜索设备
     *
     * @param listener 搜索监听器
     */
    public void searchScreen(SearchManager.OnScreenSearchListener listener) {
        // The three searchScreen overloads reach the same DeviceManager method. They differ only
        // in which of remoteIp and localIp they leave null. Here both are null.
        DeviceManager.getInstance().searchScreen(listener, null, null);
    }

    /**
     * 指定ip地址搜索设备
     *
     * @param listener 搜索监听器
     * @param remoteIp 目标ip
     */
    public void searchScreen(SearchManager.OnScreenSearchListener listener, String remoteIp) {
        // Only localIp is left null here.
        DeviceManager.getInstance().searchScreen(listener, remoteIp, null);
    }

    /**
     * 指定ip地址搜索设备（同一个局域网,多个网卡的情况）
     *
     * @param listener 搜索监听器
     * @param remoteIp 目标ip
     * @param localIp  本地ip
     */
    public void searchScreen(SearchManager.OnScreenSearchListener listener, String remoteIp, String localIp) {
        DeviceManager.getInstance().searchScreen(listener, remoteIp, localIp);
    }

    /**
     * 请求连接设备
     *
     * @param sn                  设备sn
     * @param key                 密钥
     * @param ipAddress           ip地址
     * @param tcpPort             端口号
     * @param ftpPort             传输端口号
     * @param syssetFtpPort       升级端口号
     * @param syssetTcpPort       升级端口号
     * @param encodeType          the encode type
     * @param resultListener      连接监听器 {@link DefaultOnResultListener}
     * @param disconnectedListener 断开连接监听器 {@link SessionManager.DisconnectedListener}
     */
    public void connectDevice(String sn,
                              String key,
                              String ipAddress,
                              int tcpPort,
                              int ftpPort,
                              int syssetFtpPort,
                              int syssetTcpPort,
                              byte encodeType,
                              DefaultOnResultListener resultListener,
                              SessionManager.DisconnectedListener<String> disconnectedListener) {
        // The four int ports are passed in a fixed order, and any swap still compiles.
        // syssetFtpPort comes before syssetTcpPort, which is the reverse of the tcpPort, ftpPort
        // order ahead of them.
        DeviceManager.getInstance().connectDevice(sn, key, ipAddress, tcpPort, ftpPort, syssetFtpPort, syssetTcpPort, encodeType, resultListener, disconnectedListener);
    }

    /**
     * 请求连接设备
     *
     * @param info                设备搜索信息
     * @param resultListener      连接监听器 {@link DefaultOnResultListener}
     * @param disconnectedListener 断开连接监听器 {@link SessionManager.DisconnectedListener}
     */
    public void connectDevice(SearchResult info,
                              DefaultOnResultListener resultListener,
                              SessionManager.DisconnectedListener<String> disconnectedListener) {
        // info is dereferenced here, so a null info throws NullPointerException before
        // DeviceManager is reached. Its fields are read once, at this call. Later reassignment of
        // info's fields is not passed on.
        DeviceManager.getInstance().connectDevice(info.sn, info.key, info.ipAddress, info.tcpPort, info.ftpPort, info.syssetFtpPort, info.syssetTcpPort, info.encodeType, resultListener, disconnectedListener);
    }

    /**
     * 登录设备
     *
     * @param sn       设备SN
     * @param username 登录用户名
     * @param password 登录密码
     * @param listener 登录回调监听
     *
     * @return {@link IRequestBase}
     */
    public IRequestBase login(String sn, String username, String password, OnResultListenerN<LoginResultBean, ErrorDetail> listener) {
        return DeviceManager.getInstance().login(sn, username, password, listener);
    }

    /**
     * 重启设备
     *
     * @param sn       设备sn
     * @param listener result listener
     *
     * @return {@link IRequestBase}
     */
    public IRequestBase reboot(String sn, OnResultListenerN listener) {
        // The listener is raw, so the result type is not fixed here. The overload below adds
        // reason, conditions and isImmediate.
        return DeviceManager.getInstance().reboot(sn, listener);
    }

    /**
     * 重启设备
     *
     * @param sn          设备sn
     * @param reason      重启原因
     * @param conditions  计划重启条件
     * @param isImmediate 是否立即重启
     * @param listener    操作回调监听
     *
     * @return 请求 {@link IRequestBase}
     */
    public IRequestBase reboot(String sn, String reason, List<BaseTaskItemBean.ConditionsBean> conditions,
                               boolean isImmediate, OnResultListenerN listener) {
        return DeviceManager.getInstance().reboot(sn, reason, conditions, isImmediate, listener);
    }

    /**
     * 删除所有节目
     *
     * @param sn 设备sn
     */
    public IRequestBase clearAllPrograms(String sn, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().clearAllPrograms(sn, listener);
    }

    /**
     * 删除其他节目
     *
     * @param sn 设备sn
     */
    public IRequestBase clearOtherPrograms(String sn, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().clearOtherPrograms(sn, listener);
    }

    /**
     * 获取版本信息
     *
     * @param sn       设备sn
     * @param listener result listener
     *
     * @return {@link IRequestAsync}
     */
    public IRequestAsync getVersionMessage(String sn, OnResultListenerN<FirmwareInfo, ErrorDetail> listener) {
        // The public name differs from the DeviceManager method it calls, getFirmwareInfos. This
        // one returns IRequestAsync, while most device getters return IRequestBase.
        return DeviceManager.getInstance().getFirmwareInfos(sn, listener);
    }

    /**
     * 获取版本信息
     *
     * @param sn           设备sn
     * @param packageNames device system app package names
     * @param listener     result listener
     *
     * @return {@link IRequestBase}
     */
    public IRequestBase getInstalledPackageVersions(String sn, String[] packageNames, OnResultListenerN<List<SoftwareBean.SoftwareResult>, ErrorDetail> listener) {
        return DeviceManager.getInstance().getInstalledPackageVersions(sn, packageNames, listener);
    }

    /**
     * 获取可用内存
     *
     * @param sn       设备sn
     * @param listener result listener
     *
     * @return {@link IRequestBase}
     */
    public IRequestBase getAvailableMemoryData(String sn, OnResultListenerN<Float, ErrorDetail> listener) {
        return DeviceManager.getInstance().getAvailableMemoryData(sn, listener);
    }

    /**
     * 获取可用磁盘
     *
     * @param sn       设备sn
     * @param listener result listener
     *
     * @return {@link IRequestBase}
     */
    public IRequestBase getAvailableStorageData(String sn, OnResultListenerN<DiskSizeBean, ErrorDetail> listener) {
        // This forwards to getAvailableStorage; the names differ.
        return DeviceManager.getInstance().getAvailableStorage(sn, listener);
    }


    /**
     * 获取发送卡信息
     *
     * @param sn       设备sn
     * @param listener result listener
     *
     * @return {@link IRequestBase}
     */
    public IRequestBase getSendCardMonitorInfo(String sn, OnResultListenerN<SendCardMonitorInfo, ErrorDetail> listener) {
        return DeviceManager.getInstance().getSendCardMonitorInfo(sn, listener);
    }

    /**
     * 获取接收卡区域信息
     *
     * @param sn       设备sn
     * @param listener result listener
     *
     * @return {@link IRequestBase}
     */
    public IRequestBase getReceiveCardRegionInfo(String sn, OnResultListenerN<ReceiveRegionInfo, ErrorDetail> listener) {
        return DeviceManager.getInstance().getReceiveCardRegionInfo(sn, listener);
    }

    /**
     * 根据接收卡区域配置获取接收卡显示信息
     *
     * @param sn                设备sn
     * @param receiveRegionInfo 接收卡区域配置
     * @param listener          result listener callback
     *
     * @return Result listener
     */
    public IRequestBase getMonitorInfoByReceiveCards(String sn, ReceiveRegionInfo receiveRegionInfo, OnResultListenerN<ScreenMonitorDataBaseReceive, ErrorDetail> listener) {
        return DeviceManager.getInstance().getMonitorInfoByReceiveCards(sn, receiveRegionInfo, listener);
    }


    /**
     * 获取屏幕缩略图
     *
     * @param sn                    设备sn
     * @param width                 图片宽度
     * @param height                图片高度
     * @param pictureType           图片类型
     * @param downLoadDirectoryPath 下载地址
     * @param saveFileName          文件名称
     * @param listener              进度监听
     *
     * @return {@link IRequestBase}
     */
    public IRequestBase downLoadScreenshot(String sn, int width, int height, int pictureType, String downLoadDirectoryPath, String saveFileName, OnFileTransferListener listener) {
        return DeviceManager.getInstance().downLoadScreenshot(sn, width, height, pictureType, downLoadDirectoryPath, saveFileName, listener);
    }

    /**
     * 获取环境亮度
     *
     * @param sn       设备sn
     * @param listener result listener
     *
     * @return {@link IRequestBase}
     */
    public IRequestBase getEnvironmentBrightness(String sn, OnResultListenerN listener) {
        return DeviceManager.getInstance().getEnvironmentBrightness(sn, listener);
    }

    /**
     * 矫正设备时间
     *
     * @param sn       设备SN
     * @param timezone 时区
     * @param listener result listener callback
     *
     * @return {@link IRequestBase}
     */
    public IRequestBase calibrateTime(String sn, TimeZoneParam timezone, OnResultListenerN<TimeZoneParam, ErrorDetail> listener) {
        return DeviceManager.getInstance().calibrateTime(sn, timezone, listener);
    }

    /**
     * 获取屏幕显示日期、星期、时间、时区信息
     *
     * @param sn       设备sn
     * @param listener result listener
     *
     * @return {@link IRequestAsync}
     */
    public IRequestAsync getCurrentTimeAndZone(String sn, OnResultListenerN<TimeZoneParam, ErrorDetail> listener) {
        return DeviceManager.getInstance().getCurrentTimeAndZone(sn, listener);
    }


    /**
     * 设置亮度调节模式
     *
     * @param sn    设备sn
     * @param param 调节模式以及背光值或分量
     */
    public IRequestBase setBrightnessAdjustMode(String sn, AdjustModeInfo param, OnResultListenerN listener) {
        return DeviceManager.getInstance().setBrightnessAdjustMode(sn, param, listener);
    }

    /**
     * 获取亮度调节模式
     */
    public IRequestBase getBrightnessAdjustMode(String sn, OnResultListenerN<AdjustModeInfo, ErrorDetail> listener) {
        return DeviceManager.getInstance().getBrightnessAdjustMode(sn, listener);
    }

    /**
     * 设置屏幕亮度
     *
     * @param sn    设备sn
     * @param ratio 亮度比例
     */
    public IRequestBase setScreenBrightness(String sn, float ratio, OnResultListenerN listener) {
        // The float ratio is passed through unchanged, and no range is checked at this level.
        return DeviceManager.getInstance().setScreenBrightness(sn, ratio, listener);
    }

    /**
     * 获取屏幕亮度
     *
     * @param sn 设备sn
     */
    public IRequestBase getScreenBrightness(String sn, OnResultListenerN<RatioBean<Float>, ErrorDetail> listener) {
        return DeviceManager.getInstance().getScreenBrightness(sn, listener);
    }

    /**
     * 设置智能调节策略
     *
     * @param sn     目标设备sn
     * @param policy 调节策略
     */
    public IRequestBase setBrightnessPolicy(String sn, BrightnessAdjustPolicyEntity policy, OnResultListenerN listener) {
        return DeviceManager.getInstance().setBrightnessPolicy(sn, policy, listener);
    }

    /**
     * 获取智能调节策略
     *
     * @param sn       目标设备sn
     * @param listener result listener
     */
    public IRequestBase getBrightnessPolicy(String sn, OnResultListenerN<BrightnessAdjustBean, ErrorDetail> listener) {
        return DeviceManager.getInstance().getBrightnessPolicy(sn, listener);
    }


    /**
     * 获取视频调节设置
     *
     * @param sn       目标设备sn
     * @param listener result listener
     */
    public IRequestAsync getVideoControlInfo(String sn, OnResultListenerN<VideoControlInfo, ErrorDetail> listener) {
        return DeviceManager.getInstance().getVideoControlInfo(sn, listener);
    }

    /**
     * 修改视频调节设置
     *
     * @param sn    目标设备sn
     * @param param 视频设置
     */
    public IRequestAsync setVideoControlInfo(String sn, VideoControlInfo param, OnResultListenerN listener) {
        return DeviceManager.getInstance().setVideoControlInfo(sn, param, listener);
    }

    /**
     * 获取录屏模块扩展的edid信息
     *
     * @param sn       目标设备sn
     * @param listener result listener
     */
    public IRequestAsync getEdidInfo(String sn, OnResultListenerN<EdidInfo, ErrorDetail> listener) {
        return DeviceManager.getInstance().getEdidInfo(sn, listener);
    }

    /**
     * 设置录屏模块扩展的edid 信息
     *
     * @param sn       目标设备sn
     * @param info    设置插件拓展edid参数
     */
    public IRequestAsync setEdidInfo(String sn,EdidInfo info, OnResultListenerN listener) {
        return DeviceManager.getInstance().setEdidInfo(sn,info, listener);
    }

    /**
     * 启动节目传输
     *
     * @param sn                             设备SN
     * @param sendProgramFilePath            发布文件路径（加密程序的路径）
     * @param originalProgramName            节目名称
     * @param deviceIdentifier               节目标识
     * @param startPlayAfterTransferred      传输完成后是否播放
     * @param onProgramTransferListener 发布监听
     *
     * @throws IOException the io exception 异常
     */
    public void startTransfer(String sn,
                              String sendProgramFilePath,
                              String originalProgramName,
                              String deviceIdentifier,
                              boolean startPlayAfterTransferred,
                              ProgramSendManager.OnProgramTransferListener onProgramTransferListener) throws IOException {
        // An IOException from ProgramManager is not caught here and reaches the caller. Transfer
        // progress and results go to onProgramTransferListener.
        ProgramManager.getInstance().startTransfer(
                sn,
                sendProgramFilePath,
                originalProgramName,
                deviceIdentifier,
                startPlayAfterTransferred,
                onProgramTransferListener
        );
    }


    /**
     * 从播放列表中播放某个节目
     *
     * @param sn                              设备sn
     * @param programIdentifier          节目id
     * @param listener listener
     */
    public IRequestBase startPlay(String sn, String programIdentifier, OnResultListenerN listener) {
        return ProgramManager.getInstance().startPlay(sn, programIdentifier, listener);
    }

    /**
     * 停止播放某个节目
     *
     * @param sn              设备sn
     * @param programIdentifier 节目id
     * @param listener   listener
     */
    public IRequestBase stopPlay(String sn, String programIdentifier, OnResultListenerN listener) {
        return ProgramManager.getInstance().stopPlay(sn, programIdentifier, listener);
    }

    /**
     * 暂停节目播放
     *
     * @param sn       设备sn
     * @param nodeId   节目id
     * @param listener listener
     */
    public IRequestBase pausePlay(String sn, String nodeId, OnResultListenerN listener) {
        return ProgramManager.getInstance().pausePlay(sn, nodeId, listener);
    }

    /**
     * 继续节目播放
     *
     * @param sn       设备sn
     * @param nodeId   节目id
     * @param listener listener
     */
    public IRequestBase resumePlay(String sn, String nodeId, OnResultListenerN listener) {
        return ProgramManager.getInstance().resumePlay(sn, nodeId, listener);
    }

    /**
     * 删除播放列表
     *
     * @param sn       设备sn
     * @param programList 要删除的节目列表
     * @param listener listener
     */
    public IRequestBase deletePlayList(String sn, List<ProgramInfoBean> programList, OnResultListenerN listener) {
        return ProgramManager.getInstance().deletePlayList(sn, programList, listener);
    }

    /**
     * 获取播放列表
     *
     * @param sn       设备sn
     * @param listener result listener
     */
    public IRequestBase getProgramInfo(String sn, OnResultListenerN<TransferInfo.ProgramInfos, ErrorDetail> listener) {
        return ProgramManager.getInstance().getProgramInfo(sn, listener);
    }

    /**
     * 设置同步播放
     *
     * @param sn 目标设备sn
     * @param syncPlay 是否同步播放
     */
    public IRequestAsync setSyncPlay(String sn, boolean syncPlay, OnResultListenerN listener) {
        return ProgramManager.getInstance().setSyncPlay(sn, syncPlay, listener);
    }

    /**
     * 获取同步播放
     *
     * @param sn 目标设备sn
     */
    public IRequestAsync getSyncPlay(String sn, OnResultListenerN<Boolean, ErrorDetail> listener) {
        return ProgramManager.getInstance().getSyncPlay(sn, listener);
    }

    /**
     * 获取动态水印开关
     */
    public IRequestBase getGlobalSpotsEnable(String sn, OnResultListenerN<GlobalSpotsControlInfo, ErrorDetail> listener) {
        return ProgramManager.getInstance().getGlobalSpotsEnable(sn, listener);
    }
    /**
     * This is the setter paired with getGlobalSpotsEnable. The same GlobalSpotsControlInfo type
     * goes both ways, and the result arrives as an Integer.
     */
    public IRequestBase setGlobalSpotsEnable(String sn, GlobalSpotsControlInfo info, OnResultListenerN<Integer, ErrorDetail> listener) {
        return ProgramManager.getInstance().setGlobalSpotsEnable(sn, info, listener);
    }

    /**
     * 创建节目
     *
     * @param programName 节目名称
     * @param horizontal  屏幕分辨率横向值
     * @param vertical    屏幕分辨率纵向值
     *
     * @return 是否创建节目成功 return 0表示成功，负数表示失败
     */
    public int createProgram(String programName, double horizontal, double vertical) {
        // This maps to ProgramManager.initProgram. The program-building methods below take no
        // program handle. They all act on state held inside the one ProgramManager instance rather
        // than on anything passed in.
        return ProgramManager.getInstance().initProgram(programName, horizontal, vertical);
    }

    /**
     * 添加页
     *
     * @param page 页面
     */
    public int addPage(PageItem page) {
        return ProgramManager.getInstance().addPage(page);
    }

    /**
     * 添加默认类型 时长 背景色的页面
     */
    public int addPage() {
        return ProgramManager.getInstance().addPage();
    }

    /**
     * 删除页面
     *
     * @param pageID 页面id
     */
    public void deletePage(int pageID) {
        // This returns nothing, so the caller gets no status, unlike addPage and setPageParam,
        // which return an int.
        ProgramManager.getInstance().deletePage(pageID);
    }

    /**
     * 删除widget
     *
     * @param pageID   页面id
     * @param widgetID the widget id
     */
    public void deleteWidget(int pageID, int widgetID) {
        // Like deletePage, this returns no status.
        ProgramManager.getInstance().deleteWidget(pageID, widgetID);
    }

    /**
     * 添加媒体资源
     *
     * @param pageId         页面id
     * @param widgetMediaType 媒体类型
     * @param param          媒体参数，根据不同媒体类型传入对应的bean
     */
    public int addWidget(int pageId, ProgramManager.WidgetMediaType widgetMediaType, Object param) {
        return ProgramManager.getInstance().addWidget(pageId, widgetMediaType, param);
    }

    /**
     * 生成节目文件
     *
     * @param outPutPath 输出目录
     *
     * @return 是否生成节目文件成功 return 0表示成功，负数表示生成失败
     */
    public int makeProgram(String outPutPath) {
        return ProgramManager.getInstance().makeProgram(outPutPath);
    }

    /**
     * 获取媒体资源参数
     *
     * @param pageID         页面id
     * @param widgetID       媒体资源id
     *
     * @return 媒体参数
     */
    public Widget getWidgetParam(int pageID, int widgetID) {
        return ProgramManager.getInstance().getWidgetParam(pageID, widgetID);
    }

    /**
     * 设置媒体资源
     *
     * @param pageID   页面ID
     * @param widgetID 资源ID
     * @param param    媒体参数
     *
     * @return int
     */
    public int setWidgetParam(int pageID, int widgetID, Widget param) {
        return ProgramManager.getInstance().setWidgetParam(pageID, widgetID, param);
    }

    /**
     * 获取页面参数
     *
     * @param pageID 页面id
     */
    public PageItem getPageItem(int pageID) {
        return ProgramManager.getInstance().getPageItem(pageID);
    }

    /**
     * 设置页面
     *
     * @param pageID 页面ID
     * @param param  页面参数
     *
     * @return int int
     */
    public int setPageParam(int pageID, PageItem param) {
        return ProgramManager.getInstance().setPageParam(pageID, param);
    }

    /**
     * 定时开关机初始化设置
     */
    public int initTimingProgram() {
        return ProgramManager.getInstance().initTimingProgram();
    }

    /**
     * 创建默认的定时参数
     */
    public TimingParamBean createDefaultTimingParam() {
        return ProgramManager.getInstance().createDefaultTimingParam();
    }

    /**
     * 获取定时开关机参数
     */
    public List<TimingParamBean> getTimingPlayParams() {
        return ProgramManager.getInstance().getTimingPlayParams();
    }

    /**
     * Add timing play param  添加开关机设置
     */
    public int addTimingPlayParam(TimingParamBean param) {
        return ProgramManager.getInstance().addTimingPlayParam(param);
    }

    /**
     * Make timing program  生成配置文件
     *
     * @param programName 节目名称
     * @param outPutPath  输出路径
     *
     * @return 是否成功 return 0表示成功，负数表示失败
     */
    public int makeTimingProgram(String programName, String outPutPath) {
        return ProgramManager.getInstance().makeTimingProgram(programName, outPutPath);
    }
    /**
     * Start transfer timing program  定时开关机下发
     *
     * @param sn                        设备sn
     * @param sendProgramOutputPath     生成定时开关机文件路径
     * @param name                      节目名称
     * @param identification            节目唯一标识
     * @param playNow                   是否立即播放
     * @param onProgramTransferListener 监听传输进度
     *
     * @throws IOException 文件传输异常
     */
    public void startTransferTimingProgram(String sn,
                                           String sendProgramOutputPath,
                                           String name,
                                           String identification,
                                           boolean playNow,
                                           ProgramSendManager.OnProgramTransferListener onProgramTransferListener) throws IOException {
        // As with startTransfer, an IOException is not caught here and reaches the caller.
        ProgramManager.getInstance().startTransferTimingProgram(
                sn,
                sendProgramOutputPath,
                name,
                identification,
                playNow,
                onProgramTransferListener);
    }

    /**
     * 上传安装包到解码器端
     *
     * @param sn               设备的sn
     * @param apkFile          被上传安装包
     * @param packageName      被上传安装包的包名
     * @param startAfterInstall 是否安装后启动程序
     * @param listener          上传安装包状态的回调
     *
     * @return 传输控制接口 {@link ITransfer}
     */
    public ITransfer startUploadApk(String sn, File apkFile, String packageName, boolean startAfterInstall, OnFileTransferListener listener) {
        // The public name says upload, but it forwards to DeviceManager.startUpdateApk. The
        // returned ITransfer is the caller's handle on that transfer.
        return DeviceManager.getInstance().startUpdateApk(sn, apkFile, packageName, startAfterInstall, listener);
    }

    /**
     * 退出登录
     *
     * @param sn 设备sn
     */
    public boolean logOut(String sn) {
        // Logging out answers with a boolean directly, not through a listener, and returns no
        // request object.
        return DeviceManager.getInstance().logOut(sn);
    }

    /**
     * 设置音量
     *
     * @param sn          目标设备sn
     * @param volumeRatio 音量比例
     * @param listenerN   result listener
     */
    public IRequestAsync setVolume(String sn, int volumeRatio, OnResultListenerN<Integer, ErrorDetail> listenerN) {
        // Volume is given as an int ratio, while setScreenBrightness takes a float ratio. Values
        // are passed through without range checks here.
        return DeviceManager.getInstance().setVolume(sn, volumeRatio, listenerN);
    }

    /**
     * 获取音量
     *
     * @param sn         目标设备sn
     * @param listenerN result listener
     */
    public IRequestAsync getVolume(String sn, OnResultListenerN<Volume, ErrorDetail> listenerN) {
        return DeviceManager.getInstance().getVolume(sn, listenerN);
    }

    /**
     * 播放器软件升级包传输接口
     *
     * @param sn       设备sn
     * @param updateFile  升级文件
     * @param listener 上传升级包状态的回调
     *
     * @return 传输软件更新包控制接口 {@link ITransfer}
     */
    public ITransfer startUpdateSoftware(String sn, File updateFile, OnFileTransferListener listener) {
        return DeviceManager.getInstance().startUpdateSoftware(sn, updateFile, listener);
    }

    /**
     * 系统升级包传输接口
     *
     * @param sn    设备sn
     * @param updateFile 升级文件
     * @param listener   升级文件回调
     *
     * @return {@link ITransfer}
     */
    public ITransfer startUpdateSystem(String sn, File updateFile, OnFileTransferListener listener) {
        return DeviceManager.getInstance().startUpdateSystem(sn, updateFile, listener);
    }

    /**
     * 卸载APP安装包
     */
    public IRequestAsync uninstallPackage(String sn,
                                          String packageName,
                                          OnResultListenerN listener) {
        return DeviceManager.getInstance().uninstallPackage(sn, packageName, listener);
    }

    /**
     * 读取节目文件到内存
     *
     * @param filePath 加密节目文件
     *
     * @return 是否读取节目文件成功   return 0表示成功，负数表示读取节目文件失败
     */
    public int readProgram(String filePath) {
        return ProgramManager.getInstance().readProgram(filePath);
    }

    /**
     * 获取节目内容到内存
     */
    public Playlist getPlayList() {
        return ProgramManager.getInstance().getPlaylist();
    }

    /**
     * 获取页面播放策略参数列表
     */
    public PlaySolutionRelation getPlaySolutionRelation() {
        return ProgramManager.getInstance().getPlaySolutionRelation();
    }

    /**
     * 获取播放限制规则
     */
    public Constraints getConstraints() {
        return ProgramManager.getInstance().getConstraints();
    }

    /**
     * Get function card power state
     *
     * @param sn       目标设备sn
     * @param listener the listener
     *
     * @return the function card power state
     */
    public IRequestAsync getFunctionCardPowerState(String sn, OnResultListenerN<FunctionCardPowerStateBean, ErrorDetail> listener) {
        return DeviceManager.getInstance().getFunctionCardPowerState(sn, listener);
    }

    /**
     * Gets function card manual power.
     *
     * @param sn       目标设备sn
     * @param listener the listener
     *
     * @return the function card manual power
     */
    public IRequestAsync getFunctionCardManualPower(String sn, OnResultListenerN<FunctionCardPowerBean, ErrorDetail> listener) {
        return DeviceManager.getInstance().getFunctionCardManualPower(sn, listener);
    }

    /**
     * Sets function card power.
     *
     * @param sn                     目标设备sn
     * @param functionCardPowerBean the function card power bean
     * @param listener              the listener
     */
    public IRequestAsync setFunctionCardPower(String sn, FunctionCardPowerBean functionCardPowerBean, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().setFunctionCardPower(sn, functionCardPowerBean, listener);
    }

    /**
     * 设置 i眼护
     *
     * @param sn       设备sn
     * @param state    状态
     * @param url      URL
     * @param username 用户名
     * @param listener 结果监听器
     *
     * @return {@link IRequestAsync}
     */
    public IRequestAsync setiCare(String sn, boolean state, String url, String username, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().setiCare(sn, state, url, username, listener);
    }

    /**
     * 获取 i眼护
     *
     * @param sn       设备sn
     * @param language the language
     * @param listener the listener
     *
     * @return {@link IRequestAsync}
     */
    public IRequestAsync getiCare(String sn, String language, OnResultListenerN<CareConfigInfo, ErrorDetail> listener) {
        return DeviceManager.getInstance().getiCare(sn, language, listener);
    }

    /**
     * Gets cloud player list.
     *
     * @param host       the host
     * @param username   the username
     * @param password   the password
     * @param playerType the player type
     *
     * @return the cloud player list
     *
     * @throws IOException the io exception
     */
    public PlayerListBean getCloudPlayerList(String host, String username, String password, String playerType) throws IOException {
        // This returns the list directly rather than through a listener, so the result is ready
        // when the call returns. An IOException from DeviceManager reaches the caller unchanged.
        return DeviceManager.getInstance().getCloudPlayerList(host, username, password, playerType);
    }

    /**
     * Gets cloud player stack structure
     */
    public PlayerNodeBean getCloudPlayerNodes() {
        // This takes no host or credentials, so what it returns depends only on state inside
        // DeviceManager.
        return DeviceManager.getInstance().getCloudPlayerNodes();
    }

    /**
     * 设置绑定关系
     *
     * @param sn       设备sn
     * @param info     绑定信息
     * @param listener 监听
     */
    public IRequestAsync setBindPlayer(String sn, PlayerBindingInfo info, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().setBindPlayer(sn, info, listener);
    }

    /**
     * Gets bind player.
     *
     * @param sn       设备sn
     * @param listener 绑定监听
     *
     * @return the bind player
     */
    public IRequestAsync getBindPlayer(String sn, OnResultListenerN<PlayerBindingInfo, ErrorDetail> listener) {
        return DeviceManager.getInstance().getBindPlayer(sn, listener);
    }

    /**
     * 获取WIFI开启状态
     *
     * @param sn       目标设备sn
     * @param listener result listener
     */
    public IRequestAsync getWifiEnabled(String sn, OnResultListenerN<StateBean<Integer>, ErrorDetail> listener) {
        return DeviceManager.getInstance().getWifiEnabled(sn, listener);
    }

    /**
     * 设置WIFI开启状态
     *
     * @param sn       目标设备sn
     * @param flag     是否开启开关
     * @param listener result listener
     */
    public IRequestAsync setWifiEnabled(String sn, boolean flag, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().setWifiEnabled(sn, flag, listener);
    }

    /**
     * 获取 get scan result（获取WIFI网络列表）
     *
     * @param sn       目标设备sn
     * @param listener result listener
     */
    public IRequestAsync getWifiList(String sn, OnResultListenerN<WifiListBean, ErrorDetail> listener) {
        // This forwards to getScanResult; the names differ.
        return DeviceManager.getInstance().getScanResult(sn, listener);
    }

    /**
     * 连接WIFI接口
     *
     * @param sn       目标设备sn
     * @param ssid     WIFI账号
     * @param password WIFI密码
     */
    public IRequestAsync connectWifiNetwork(String sn, String ssid, String password, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().connectWifiNetwork(sn, ssid, password, listener);
    }

    /**
     * 断开WIFI接口
     *
     * @param sn       目标设备sn
     * @param ssid     WIFI账号
     * @param listener result listener
     */
    public IRequestAsync disconnectWifiNetwork(String sn, String ssid, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().disconnectWifiNetwork(sn, ssid, listener);
    }

    /**
     * 获取以太网接口属性
     *
     * @param sn       目标设备sn
     * @param listener result listener
     */
    public IRequestAsync getEthernetInfo(String sn, OnResultListenerN<EthernetBean, ErrorDetail> listener) {
        return DeviceManager.getInstance().getEthernetInfo(sn, listener);
    }

    /**
     * 设置以太网
     *
     * @param sn          目标设备sn
     * @param ethernetBean ethernet bean
     * @param listener    结果回调
     */
    public IRequestAsync setEthernetInfo(String sn, EthernetBean ethernetBean, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().setEthernetInfo(sn, ethernetBean, listener);
    }

    /**
     * 判断移动网络是否存在
     *
     * @param sn       目标设备sn
     * @param listener the listener
     *
     * @return the result
     */
    public IRequestAsync isMobileModuleExisted(String sn, OnResultListenerN<Boolean, ErrorDetail> listener) {
        // This forwards to isMobileExisted; the names differ.
        return DeviceManager.getInstance().isMobileExisted(sn, listener);
    }

    /**
     * 获取移动网络属性
     *
     * @param sn       目标设备sn
     * @param listener the listener
     *
     * @return the mobile network
     */
    public IRequestAsync getMobileNetwork(String sn, OnResultListenerN<MobileData, ErrorDetail> listener) {
        return DeviceManager.getInstance().getMobileNetwork(sn, listener);
    }

    /**
     * 设置移动网络属性
     *
     * @param sn       目标设备sn
     * @param mobileData      移动网络参数
     * @param listener the listener
     *
     * @return the mobile network
     */
    public IRequestAsync setMobileNetwork(String sn, MobileData mobileData, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().setMobileNetwork(sn, mobileData, listener);
    }

    /**
     * Get mobile network apn settings
     *
     * @param sn       目标设备sn
     * @param listener the listener
     */
    public IRequestAsync getMobileNetworkAPN(String sn, OnResultListenerN<APNDataBean, ErrorDetail> listener) {
        // This forwards to getMobileNetworkAPNSettings; the names differ.
        return DeviceManager.getInstance().getMobileNetworkAPNSettings(sn, listener);
    }

    /**
     * Set mobile network apn settings
     *
     * @param sn          目标设备sn
     * @param apnDataBean the APN settings
     * @param listener    the listener
     */
    public IRequestAsync setMobileNetworkAPN(String sn, APNDataBean apnDataBean, OnResultListenerN<MobileData, ErrorDetail> listener) {
        // The APN setter reports its result as MobileData, not APNDataBean. The listener is handed
        // to setMobileNetworkAPNSettings with that type unchanged.
        return DeviceManager.getInstance().setMobileNetworkAPNSettings(sn, apnDataBean, listener);
    }

    /**
     * 获取AP设置
     *
     * @param sn              目标设备sn
     * @param listener        the listener
     *
     * @return the ap network
     */
    public IRequestAsync getAPNetwork(String sn, OnResultListenerN<WifiApAccount, ErrorDetail> listener) {
        return DeviceManager.getInstance().getAPNetwork(sn, listener);
    }

    /**
     * 设置AP参数
     *
     * @param sn           目标设备sn
     * @param wifiApAccount the ap
     * @param listener     the listener
     *
     * @return the ap network
     */
    public IRequestAsync setAPNetwork(String sn, WifiApAccount wifiApAccount, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().setAPNetwork(sn, wifiApAccount, listener);
    }

    /**
     * 获取AP网络开关状态
     *
     * @param sn       目标设备sn
     * @param listener the listener
     */
    public IRequestAsync getAPNetworkStatus(String sn, OnResultListenerN<APOpen, ErrorDetail> listener) {
        return DeviceManager.getInstance().getAPNetworkStatus(sn, listener);
    }

    /**
     * 设置AP网络开关状态
     *
     * @param sn           目标设备sn
     * @param openStatus   true 表示开启
     * @param listener     the listener
     *
     * @return the ap network
     */
    public IRequestAsync setAPNetworkStatus(String sn, boolean openStatus, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().setAPNetworkStatus(sn, openStatus, listener);
    }

    /**
     * 获取屏幕电源状态接口
     *
     * @param sn       目标设备sn
     * @param listener the listener
     *
     * @return the string
     */
    public IRequestAsync getScreenPowerState(String sn, OnResultListenerN<StateBean<String>, ErrorDetail> listener) {
        return DeviceManager.getInstance().getScreenPowerState(sn, listener);
    }

    /**
     * 设置屏电源模式接口
     *
     * @param sn       目标设备sn
     * @param mode     the mode
     * @param listener the listener
     */
    public IRequestAsync setScreenPowerMode(String sn, String mode, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().setScreenPowerMode(sn, mode, listener);
    }

    /**
     * 打开/关闭屏电源
     *
     * @param sn       目标设备sn
     * @param flag     the flag
     * @param listener the listener
     */
    public IRequestAsync setScreenPowerState(String sn, boolean flag, OnResultListenerN<Integer, ErrorDetail> listener) {
        // On and off is a boolean here. setScreenPowerMode takes a separate String mode, and the
        // two calls are independent.
        return DeviceManager.getInstance().setScreenPowerState(sn, flag, listener);
    }

    /**
     * 获取电源模式
     *
     * @param sn       目标设备sn
     * @param listener the listener
     */
    public IRequestAsync getScreenPowerMode(String sn, OnResultListenerN<AdjustModeInfo, ErrorDetail> listener) {
        // The power mode comes back as AdjustModeInfo, the same type getBrightnessAdjustMode uses.
        // setScreenPowerMode, by contrast, takes the mode as a String.
        return DeviceManager.getInstance().getScreenPowerMode(sn, listener);
    }

    /**
     * 获取屏幕开关机查询接口
     *
     * @param sn       目标设备sn
     * @param listener the listener
     */
    public IRequestAsync getScreenPowerPolicy(String sn, OnResultListenerN<ScreenTaskBean, ErrorDetail> listener) {
        return DeviceManager.getInstance().getScreenPowerPolicy(sn, listener);
    }

    /**
     * 设置屏幕开关机查询接口
     *
     * @param sn       目标设备sn
     * @param taskBean the task bean
     * @param listener the listener
     */
    public IRequestAsync setScreenPowerPolicy(String sn, ScreenTaskBean taskBean, OnResultListenerN<Integer, ErrorDetail> listener) {
        return DeviceManager.getInstance().setScreenPowerPolicy(sn, taskBean, listener);
    }

    /**
     * 生成插播类型的节目
     *
     * @param outPutPath 加密文件生成路径
     * @param background 背景节目文件
     * @param start      插播的开始时间
     * @param duration   插播持续时间
     *
     * @return int
     */
    public int makeInsertPlayProgram(String outPutPath, String background, long start, long duration) {
        // start and duration are passed to ProgramManager unchanged as longs. The int result is
        // ProgramManager's status.
        return ProgramManager.getInstance().makeInsertPlayProgram(outPutPath, background, start, duration);
    }

    /**
     * 传输插播节目
     *
     * @param sn                        目标设备sn
     * @param sendProgramFilePath       插播节目文件路径
     * @param programName               节目名称
     * @param deviceIdentifier          节目唯一标识
     * @param local                     是否为本地节目
     * @param normalProgramPlay         是否播放普通节目
     * @param onProgramTransferListener 监听节目发送状态
     *
     * @throws IOException 传输异常
     */
    public void startInsertplayTransfer(String sn,
                                        String sendProgramFilePath,
                                        String programName,
                                        String deviceIdentifier,
                                        boolean local,
                                        boolean normalProgramPlay,
                                        ProgramSendManager.OnProgramTransferListener onProgramTransferListener) throws IOException {
        // As with the other transfers, an IOException propagates to the caller. Both local and
        // normalProgramPlay are passed through unchanged.
        ProgramManager.getInstance().startInsertplayTransfer(sn, sendProgramFilePath, programName, deviceIdentifier, local, normalProgramPlay, onProgramTransferListener);
    }

    /**
     * 停止插播节目
     *
     * @param sn                目标设备sn
     * @param programIdentifier 节目标识
     * @param planListUrl       播放计划地址
     * @param listener          the listener
     */
    public IRequestAsync stopInsertPlay(String sn, String programIdentifier, String planListUrl, OnResultListenerN<Integer, ErrorDetail> listener) {
        return ProgramManager.getInstance().stopInsertPlay(sn, programIdentifier, planListUrl, listener);
    }

    /**
     * 设置色温
     *
     * @param sn    目标设备sn
     * @param param 色温值
     * @param listener the listener
     */
    public IRequestAsync setColorTemperature(String sn, int param, OnResultListenerN listener){
        return DeviceManager.getInstance().setColorTemperature(sn,param, listener);
    }
    /**
     * This is the read counterpart of setColorTemperature. The listener is raw, so no result type
     * is fixed at this level.
     */
    public IRequestAsync getColorTemperature(String sn, OnResultListenerN listener){
        return DeviceManager.getInstance().getColorTemperature(sn, listener);
    }

    /**
     * 获取CPU温度
     *
     * @param sn    目标设备sn
     * @param listener the listener
     */
    public IRequestAsync getCpuTempData(String sn,OnResultListenerN<Float, ErrorDetail> listener){
        return DeviceManager.getInstance().getCpuTempData(sn, listener);
    }
}
