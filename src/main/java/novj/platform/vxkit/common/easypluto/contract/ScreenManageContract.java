/*
 * Collects the numeric and string codes of the device management protocol. A short cmd picks the
 * feature area, a byte action says what to do, a byte type narrows the request within the area,
 * and KEY_ strings name the values exchanged. Type values restart at 0x1 in each group, so a type
 * byte means something only alongside its group. The cmd list and the action list, by contrast,
 * hold no repeated value. Int report codes and display, login and input-mode codes sit beside
 * them.
 */
package novj.platform.vxkit.common.easypluto.contract;

public class ScreenManageContract {


    /**
     * Shares the value 0 with CMD_LOGIN and ACTION_NOT_USED, so it can't be told from them by
     * value alone.
     */
    public static final int SEQUENCE_HEART_BEAT = 0;


    /**
     * 基本的cmd
     */
    public static final short CMD_LOGIN = 0;//登录认证管理
    /**
     * Decimal cmd codes run 0 to 4, then 12 and 16 to 21. The hex block below starts at 0x16,
     * which is 22, so it continues on from 21 without overlapping.
     */
    public static final short CMD_VERSION = 1;//设备信息管理
    public static final short CMD_FILE = 2;//文件管理
    public static final short CMD_HEART_BEAT=3;//心跳
    public static final short CMD_PACKAGE_MANAGER = 4;//应用管理
    public static final short CMD_UPDATE= 12;//升级
    public static final short CMD_TIME_ZONE = 16;//时区
    public static final short CMD_WIFI_AP = 17;//wifi热点
    public static final short CMD_ACCOUNT = 18;//登录账号
    public static final short CMD_WIFI = 19;//wifi
    public static final short CMD_DISPLAY_TEST=20;//显示测试
    public static final short WHAT_SCREEN_USER_INFO = 21;//屏幕用户信息

    /**
     * From here cmd codes are written in hex. 0x16 to 0x1b are 22 to 27, and all of them are
     * shorts in the same range as the decimal ones above.
     */
    public final static short CMD_SYS_ADVANCED=0x16;//系统高级设置
    public final static short CMD_SCREEN_SHOT=0x17;//截图
    public final static short CMD_SCREEN_BRIGHTNESS=0x18;//屏幕亮度
    public final static short CMD_COLOR_TEMPERATURE=0x19;//颜色温度
    public final static short CMD_ENV_BRIGHTNESS=0x1a;//环境亮度
    public final static short CMD_SCREEN_ATTRIBUTE=0x1b;//屏幕属性

    /**
     * 0x1c to 0x20 are 28 to 32. CMD_MONITOR 0x21 (33) and the network codes 0x22 to 0x24 (34 to
     * 36) follow on from them.
     */
    public final static short CMD_SCREEN_COLOR_DIFF=0x1c;// 保存颜色差异系数
    public final static short CMD_SCREEN_UNIT_TEMP =0x1D;// 屏温
    public final static short CMD_PLAYLIST=0x1e;//播放列表
    public final static short CMD_SCREEN_POWER = 0x1f;//开关屏
    public final static short CMD_PLAYER_BINDING=0x20;//绑定

    public final static short CMD_MONITOR=0x21;//异常监控

    public final static short CMD_ETHERNET=0x22;//以太网
    public final static short CMD_MOBILE_DATA=0x23;//移动数据
    public final static short CMD_PICKER_RECEIVER=0x24;//拾音拔音消息上报节点

    /**
     * These WHAT_ codes are shorts like the CMD_ codes and share their number space. 0x26 is 38,
     * 0x27 is 39, 0x31 is 49, 0x32 is 50, 0x33 is 51, 0x35 is 53 and 0x38 is 56, and no CMD_
     * constant uses any of these values.
     */
    public final static short WHAT_VOLUME=0x26;//音量
    public final static short WHAT_VIDEO_CONTROL=0x27;//HDMI

    public final static short WHAT_FUNC_TEST=0x31;//功能性测试

    public final static short WHAT_NET_TIMING=0x32; //网络对时

    public final static short WHAT_CUSTOM_FONT=0x33;//自定义字库节点

    public final static short WHAT_LOG=0x35;//日志

    public final static short WHAT_PRODUCT_DEVICE=0x38;//获得产品类型


    /**
     * 0x30 is 48, one below WHAT_FUNC_TEST (0x31), even though it is declared after it. The list
     * isn't in value order, so check the whole class before reusing a value.
     */
    public static final short CMD_DIAGNOSE = 0x30;//故障诊断

    /**
     * Action指令
     */
    public static final byte ACTION_MODIFY = 0x1;//修改
    /**
     * Action bytes run 0x1 to 0xd, then 0xf to 0x17. All of them fit in a signed byte without a
     * cast, because the largest, 0x17, is 23.
     */
    public static final byte ACTION_ADD=0x2;//添加
    public static final byte ACTION_DELETE=0x3;//删除
    public static final byte ACTION_SET=0x4;//设置
    public static final byte ACTION_GET=0x5;//获取
    public static final byte ACTION_OPEND=0x6;//打开
    public static final byte ACTION_CLOSED=0x7;//关闭
    public static final byte ACTION_UPDATE=0x8;//更新
    public static final byte ACTION_START=0x9;//开始
    public static final byte ACTION_RESUME=0xa;//继续
    public static final byte ACTION_STOP=0xb;//停止
    public static final byte ACTION_PAUSE=0xc;//暂停
    public static final byte ACTION_END=0xd;//结束
    public static final byte ACTION_NOTIFY=0xf;//报告某事
    public static final byte ACTION_CONFIRM=0x10;//确认报告收到
    public static final byte ACTION_CANCEL=0x11;//取消
    public static final byte ACTION_RENAME=0x12;//重命名
    public static final byte ACTION_VERIFY = 0x13;//验证
    public static final byte ACTION_SHOW=0x14;//显示
    public static final byte ACTION_CREATE = 0x15;//创建
    public static final byte ACTION_READ = 0x16;//读
    public static final byte ACTION_WRITE = 0x17;//写

    /**
     * Lies below the lowest real action, 0x1, so a zeroed action byte reads as not used.
     */
    public static final byte ACTION_NOT_USED = 0x0;



    /**
     * 设备信息管理 类型
     */
    public static final byte TYPE_MANUAL = 0x1;//手工
    /**
     * Every byte type group below also starts at 0x1 except the monitor group, so TYPE_MANUAL,
     * TYPE_DVI, TYPE_ENABLED and TYPE_REBOOT are all equal to 1.
     */
    public static final byte TYPE_POLICY=0x2;//策略

    public static final byte TYPE_MODE=0x3;//模式





    /**
     * 文件管理类型
     */
    public static final byte TYPE_DVI = 0x1;//点显滚动字幕配置文件
    /**
     * Equals TYPE_POLICY and TYPE_FORGET (both 0x2); only the group the byte belongs to tells them
     * apart.
     */
    public static final byte TYPE_UPLOAD=0x2;//上传文件


    /**
     * WIFI 更新状态的 类型
     */
    public static final byte TYPE_ENABLED = 0x1;
    public static final byte TYPE_FORGET = 0x2;
    public static final byte TYPE_CONNECT = 0x3;
    public static final byte TYPE_DISCONNECT = 0x4;
    public static final byte TYPE_SCANRESULT = 0x5;
    /**
     * The WiFi types use 0x1 to 0x6 in order, with no gap.
     */
    public static final byte TYPE_CHANNEL = 0x6;//信道


    /**
     * 高级设置 类型
     */
    public static final byte TYPE_REBOOT = 0x1;//重启
    /**
     * Advanced-setting types run without a gap from 0x1 to 0xE. TYPE_AUTO_SETZONE 0xA is 10 and
     * TYPE_VPN 0xE is 14.
     */
    public static final byte TYPE_RESET = 0x2;//出厂设置
    public static final byte TYPE_REBOOT_WIPE_USERDATA = 0x3;//清除用户数据并重启
    public static final byte TYPE_HDMI_OUTPUT = 0x4;// 切换HDMI输出
    public static final byte TYPE_CLEAR_ALL_MEDIAS = 0x5;//清除所有的媒体文件
    public static final byte TYPE_OTG_USB_MODE = 0x6;// 切换OTG USB模式
    public static final byte TYPE_CURRENT_RESOLUTION = 0x7;// 获取当前分辨率设置
    public static final byte TYPE_SUPPORTED_RESOLUTION = 0x8;// 获取支持的分辨率类型数组
    public static final byte TYPE_AUTO_SETTIME = 0x9;//自动获取时间
    public static final byte TYPE_AUTO_SETZONE = 0xA;//自动获取时区
    public static final byte TYPE_SYNC_PLAY  = 0xB;//播放同步时钟
    public static final byte TYPE_NTP_TIME = 0xC;//NTP获取时间
    public static final byte TYPE_UDISK_AUTHENTIC = 0xD;//u盘鉴权
    public static final byte TYPE_VPN = 0xE;//vpn

    /**
     * 性能指标获取 类型
     */
    public static final byte TYPE_CPU_USAGE = 0x1;//CPU使用率
    /**
     * TYPE_CARE, TYPE_CARE_USERNAME and TYPE_CARE_SERVER (0x5 to 0x7) continue the same numbering
     * as the CPU, memory and storage types, so one type byte chooses among all seven.
     */
    public static final byte TYPE_CPU_TEMP = 0x2;//CPU温度
    public static final byte TYPE_AVAILABLE_MEMORY = 0x3;//可用内存
    public static final byte TYPE_STORAGE = 0x4;//存储空间
    public static final byte TYPE_CARE = 0x5;//网管解绑关键字
    public static final byte TYPE_CARE_USERNAME = 0x6;//网管用户名
    public static final byte TYPE_CARE_SERVER = 0x7;//网管服务器地址


    /**
     * 运行日志 类型
     */
    public static final byte TYPE_PLAYLOG = 0x1;//播放日志
    /**
     * 视频控制 类型
     */
    public static final byte TYPE_VIDEO_CONTROL = 0x1;//video control
    public static final byte TYPE_EDID = 0x2;//edid


    /**
     * 无线Wi-Fi状态变更  类型
     */
    public static final short REPORT_TYPE_CONNECTED = 0x1;//wifi连接成功
    /**
     * Declared short, unlike the byte type groups around them, so assigning them to a byte needs a
     * cast even though their values 1 to 3 would fit.
     */
    public static final short REPORT_TYPE_FAILED = 0x2;//wifi连接失败
    public static final short REPORT_TYPE_SCAN_RESULT = 0x3;//扫描的wifi列表结果


    /**
     * 播放列表 类型
     */
    public static final byte TYPE_PLAYLIST = 0x1;//播放列表
    /**
     * The playlist types are 0x1 to 0x3. TYPE_PLAY here is a byte and is unrelated to
     * ScreenContract.FuncTestType.TYPE_PLAY, which is the string "PLAY".
     */
    public static final byte TYPE_PLAY = 0x2;//播放
    public static final byte TYPE_TRANSFER = 0x3;//上传

    /**
     * 绑定 类型
     */
    public static final byte TYPE_BINDING=0x1;




    /**
     * 应用管理 类型
     */
    public static final byte TYPE_INSTALLED_PACKAGEINFOS = 0x1;//已安装的应用列表
    /**
     * The app-management types run 0x1 to 0x6 without a gap.
     */
    public static final byte TYPE_FIREWARE = 0x2;//按键精灵
    public static final byte TYPE_INSTALL_PACKAGE = 0x3;//安装应用
    public static final byte TYPE_UNINSTALL_PACKAGE = 0x4;//卸载应用
    public static final byte TYPE_FORCE_STOP_PACKAGE = 0x5;//强制停止某个应用
    public static final byte TYPE_RUNNING_PACKAGEINFOS = 0x6;//运行中的应用列表



    /**
     * 屏幕上的六种颜色属性(红绿蓝白青,品红)
     */
    public final static byte TYPE_COLOR=0x1;

    /**
     * 拾音
     */
    public final static byte TYPE_PICKER = 0x1;//拾音


    /**
     * 文件查询类型
     */
    public static final byte TYPE_MD5 = 0x1;
    /**
     * TYPE_RENAME is a file-query type byte (0x3) and is separate from the action byte
     * ACTION_RENAME (0x12).
     */
    public static final byte TYPE_EXISTED = 0x2;//是否存在当前文件
    public static final byte TYPE_RENAME = 0x3;//是否需要重命名
    public static final byte TYPE_IS_DIR = 0x4;//是不是目录



    /**
     * 移动数据获取和设置类型
     */
    public final static byte TYPE_CONFIGURATION = 0x1;
    public final static byte TYPE_APN = 0x3;


    /**
     * 屏幕管理
     */
    public static final byte TYPE_SCREEN_ATTR=0x01;//屏幕属性，分辨率，刷新率，扫描方式，颜色深度，显示范围，像素间距
    /**
     * The two-digit form 0x01 has the same value as the 0x1 used elsewhere, so TYPE_SCREEN_ATTR
     * equals TYPE_COLOR and TYPE_PICKER.
     */
    public static final byte TYPE_SCREEN_PROPERTY=0x02;//屏体分配，圆屏打支持否，行数，行数，模组运向N口寄存器地址，
    public static final byte TYPE_SCREEN_SUPPORTED_BOX_MODELS=0x03;//支持的盒子类型



    /**
     * 升级
     */
    public static final byte TYPE_APK = 0x01;
    public static final byte TYPE_SYS = 0x02;
    public static final byte TYPE_FPGA = 0x03;

    /**
     * TYPE_RECV_CRAD_FILE (0x04) and TYPE_NUZIP (0x05, below) continue the update numbering after
     * TYPE_FPGA (0x03).
     */
    public static final byte TYPE_RECV_CRAD_FILE = 0x04;

    /**
     * 升级的同时升级 nuzip 包
     */

    public static final byte TYPE_NUZIP = 0x05;

    /**
     * 监控开关设置
     */
    public static final byte TYPE_POINT_DETACH=0X0;
    /**
     * TYPE_POINT_DETACH uses the uppercase prefix 0X, which Java accepts, and equals 0. With 1 and
     * 2 here, the monitor types are the only byte type group that starts at zero.
     */
    public static final byte TYPE_MONITOR_COLLECT_PERIOD = 1;
    public static final byte TYPE_MONITOR_HRADWARE = 2;

    /**
     * The KEY_ strings are compared as exact, case-sensitive text. Constant names don't always
     * spell their strings (KEY_UTC_TIME_MILLSC holds "utcTimeMillis"), so use the constant rather
     * than rebuilding the text from its name.
     */
    public static final String KEY_UTC_TIME_MILLSC = "utcTimeMillis";//时间
    public static final String KEY_TIME_ZONE = "timeZone";//时区
    public static final String KEY_SN = "sn";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_IS_ADMIN = "isAdminAccount";
    public static final String KEY_VALIDITION = "validition";
    public static final String KEY_LOGINED = "logined";
    public static final String KEY_LOGINED_USERNAME = "loginedUsernames";
    public static final String KEY_NEW_PASSWORD = "newPassword";
    public static final String KEY_LOGIN_TYPE = "loginType";


    public static final String KEY_UNITE_TEMP = "unitTemperature";//温度单位
    public static final String KEY_IS_DELETE_FILE = "isDeleteFile";
    public static final String KEY_PROGRAM_PATH = "programPath";
    public static final String KEY_PROGRAM_THUMBNAIL_PATH = "programThunmnailPath";
    public static final String KEY_IS_IMMEDIATE_PLAY = "isImmediatePlay";

    public static final String KEY_PROGRAM_SOURCE = "programSource";
    public static final String KEY_ALIAS_NAME = "aliasName";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_URL = "url";
    public static final String KEY_REASON = "reason";
    public static final String KEY_NAME = "name";
    public static final String KEY_ERR_DISCRIPTION = "errorDiscription";
    public static final String KEY_RATIO = "ratio";
    public static final String KEY_COLOR_TEMPERATURE = "colorTemperature";
    public static final String KEY_MODEL = "model";
    public static final String KEY_X_COUNT = "xCount";//屏体宽度
    public static final String KEY_Y_COUNT = "yCount";//屏体高度
    public static final String KEY_X_PIXEL = "xPixel";//每个模组宽度
    public static final String KEY_Y_PIXEL = "yPixel";//每个模组高度
    public static final String KEY_MAX_COUNT = "maxCount";//最大单元格点数
    public static final String KEY_LINE_ORDERS = "lineOrders";
    public static final String KEY_REGISTER_ADDRESS = "registerAddress";
    public static final String KEY_MODELS = "models";
    public static final String KEY_MODEL_PROPERTY = "modelProperty";//模组属性
    public static final String KEY_DISPLAY_MODE = "displayMode";//显示模式
    public static final String KEY_RESOLUTION_VALUE = "resolutionValue";//分辨率结构
    public static final String KEY_CPU_USEAGE = "cpuUseage";//CPU使用率
    public static final String KEY_CPU_TEMPERATURE = "cpuTemperature";//CPU温度
    public static final String KEY_MEMORY_SIZE = "memorySize";//内存大小
    public static final String KEY_DISK_TOTAL_SIZE = "diskTotalSize";//磁盘数据大小
    public static final String KEY_DISK_AVAILABLE_SIZE = "diskAvailableSize";//磁盘可用大小





    /**
     * KEY_ETHERNET_IP and KEY_IP both hold "ip", so either constant reaches the same entry.
     */
    public static final String KEY_ETHERNET = "ethernets";
    public static final String KEY_ETHERNET_SCOPE_ID = "scopeId";
    public static final String KEY_ETHERNET_DHCP = "dhcp";
    public static final String KEY_ETHERNET_IP = "ip";
    public static final String KEY_ETHERNET_MASK = "mask";
    public static final String KEY_ETHERNET_GATEWAY = "gateWay";
    public static final String KEY_ETHERNET_DNS = "dns";
    public static final String KEY_BX = "bx";
    public static final String KEY_BY = "by";
    public static final String KEY_PX = "px";
    public static final String KEY_PY = "py";

    /**
     * Each primary colour has its own key plus two keys pairing it with the other two primaries,
     * nine keys in all. Each string matches only in exactly the form written here.
     */
    public static final String KEY_RED = "red";//屏幕red状态
    public static final String KEY_RED_CP_GREEN = "red.cp:green";
    public static final String KEY_RED_CP_BLUE = "red.cp:blue";
    public static final String KEY_GREEN = "green";//屏幕green状态
    public static final String KEY_GREEN_CP_RED = "green.cp.red";
    public static final String KEY_GREEN_CP_BLUE = "green.cp.blue";
    public static final String KEY_BLUE = "blue";//屏幕blue状态
    public static final String KEY_BLUE_CP_RED = "blue.cp:red";
    public static final String KEY_BLUE_CP_GREEN = "blue.cp.green";


    public static final String KEY_BRIGHTNESS = "brightnesss";//屏幕亮度
    public static final String KEY_ACTION = "action";
    public static final String KEY_VALUE = "value";
    public static final String KEY_ARGS = "args";//自定义参数
    public static final String KEY_SOURCE = "source";
    public static final String KEY_PLATFORM = "platform";//平台 1-phone 2-pc 3-pad 4-web
    public static final String KEY_NTP_SERVER = "ntpServer";
    public static final String KEY_UNIT_TEMP = "temps";
    public static final String KEY_STATE = "state";
    public static final String KEY_DIR = "dir";
    public static final String KEY_MD5 = "md5";
    public static final String KEY_BSSID = "bssid";
    public static final String KEY_SSID = "ssid";
    public static final String KEY_IP = "ip";
    public static final String KEY_EXISTED = "existed";
    public static final String KEY_ON = "on";
    public static final String KEY_OFF = "off";
    public static final String KEY_POLICYS = "policys";
    public static final String KEY_ID = "id";
    public static final String KEY_IDS = "ids";//调度id集合
    public static final String KEY_REPEAT = "repeat";
    public static final String KEY_ENABLE = "enable";
    public static final String KEY_ENABLED = "enabled";
    public static final String KEY_COLOR = "color";
    public static final String KEY_RECT = "rect";
    public static final String KEY_DEFAULT = "default";
    public static final String KEY_EXPECT = "expect";
    public static final String KEY_TYPE = "type";
    public static final String KEY_RESULT = "result";
    public static final String KEY_SECURITY = "security";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_LINK_SPEED = "linkSpeed";
    public static final String KEY_FREQ = "freq";
    public static final String KEY_MAC = "mac";
    public static final String KEY_SUFFIX = "suffix";
    public static final String KEY_HEADER = "header";





    public static final String KEY_VERSION_NAME = "versionName";
    public static final String KEY_VERSION_CODE = "versionCode";
    public static final String KEY_FPGA = "fpga";
    public static final String KEY_PACKAGE_NAME = "packageName";
    public static final String KEY_PRODUCT_NAME = "productName";
    public static final String KEY_SIZE = "size";
    public static final String KEY_MAIN_VERSION = "mainVersion";

    public static final String KEY_ENCRYPT = "encrypt";//是否加密
    public static final String KEY_START = "start";
    public static final String KEY_CRON = "cron";
    public static final String KEY_EXE_TYPE = "executionType";
    public static final String KEY_CONDITIONS = "conditions";
    public static final String KEY_TASKS = "tasks";
    public static final String KEY_VERSION = "version";
    public static final String KEY_PACKAGE_TYPE = "packageType";
    public static final String KEY_UPDATE_TYPE = "updateType";
    public static final String KEY_START_UP = "startupAfterInstalled";
    public static final String KEY_PICKERS = "pickers";

    public static final String KEY_LANGUAGE = "language";//语言

    public static final String KEY_PATH = "path";//路径

    /**
     * Declared int, unlike the short WHAT_ codes above. The high byte groups the reports and the
     * low byte numbers them within the group: 0x0103 is 259, that is 1 * 256 + 3, the third
     * performance code. 0x0201 opens the log group.
     */
    public static final int WHAT_PERFORMANCE_CPU_USAGE = 0x0101;//cpu使用率
    public static final int WHAT_PERFORMANCE_CPU_TEMPERATURE = 0x0102;//cpu温度
    public static final int WHAT_PERFORMANCE_CPU_MEM_USAGE = 0x0103;//内存使用率
    public static final int WHAT_RUNNING_LOG = 0x0201;//运行日志
    public static final int WHAT_WIFI_STATE_CHANGE = 0x0301;//wifi状态改变
    public static final int WHAT_FUNC_TEST_RESULT = 0x0401;//功能性测试结果

    /**
     * These are Strings equal to ScreenContract.ScreenOnOffState's "OPEN" and "CLOSE". They are
     * separate from the byte action codes ACTION_OPEND (0x6) and ACTION_CLOSED (0x7).
     */
    public static final String ACTION_IMMEDIATELY = "IMMEDIATELY";
    public static final String ACTION_BY_CONDITIONS = "BY_CONDITIONS";
    public static final String ACTION_OPEN = "OPEN";
    public static final String ACTION_CLOSE = "CLOSE";

    // 显示类型
    public static final int TYPE_INSIDE = 0; // LED屏幕
    /**
     * The display, login and input-mode groups all start at 0, so they share values. TYPE_HDMI,
     * TYPE_LOGIN_SYSTEM and TYPE_MODE_MANUAL are all 1, and an int field left at its default of 0
     * reads as TYPE_INSIDE.
     */
    public static final int TYPE_HDMI = 1;  // LCD


    // LCD 登陆设置分类
    public static final int TYPE_LOGIN_TERMINAL = 0;   // 盒子管理工程端设置的登陆密码
    public static final int TYPE_LOGIN_SYSTEM = 1;     // 开发定制的用户名和密码
    public static final int TYPE_LOGIN_TEST_TOOL = 2;  // 测试工具生产的密码

    // LCD 信号输入模式
    public static final int TYPE_MODE_HDMI_FIRST = 0;  // 优先进入HDMI输入(默认)
    public static final int TYPE_MODE_MANUAL= 1;  // 手工模式设置
    public static final int TYPE_MODE_TIMING = 2;  // 定时模式设置


    /**
     * These are text forms of the display kinds, separate from the int TYPE_INSIDE and TYPE_HDMI
     * codes.
     */
    public static final String DISPLAY_DEVICE_LED="LED";//表示设备是led显示屏
    public static final String DISPLAY_DEVICE_LCD="LCD";//表示设备是lcd显示屏


}
