/*
 * Holds string and int constants for screen features: product names, network probe hosts, USB
 * mount paths, and nested groups of codes for functional tests, picture adjustment, screen power,
 * content source and platform, plus a three-entry enum. The nested classes are non-static inner
 * classes, but their members are compile-time constants. They can therefore be read as
 * ScreenContract.FuncTestType.TYPE_USB1 without any instance.
 */
package novj.platform.vxkit.common.easypluto.contract;

public class ScreenContract {

    /**
     * Each product constant holds a value other than its name's suffix (PRODUCT_T1 is "T3"), so
     * matching must use the stored string, not the name.
     */
    public static final String PRODUCT_T1 = "T3";
    public static final String PRODUCT_T2 = "T5";
    public static final String PRODUCT_T3 = "T6";
    public static final String PRODUCT_JZ_AX100 = "JZ_AX100";

    public static final String PING_URL1 = "8.8.8.8";
    public static final String PING_URL2 = "114.114.114.114";
    public static final String PING_URL3 = "www.baidu.com";

    /**
     * Both paths end in a slash, so a file name can be appended directly: USB1_PATH + "a.mp4"
     * gives "/mnt/usb_storage/USB_DISK0/a.mp4".
     */
    public static final String USB1_PATH = "/mnt/usb_storage/USB_DISK0/";
    public static final String USB2_PATH = "/mnt/usb_storage/USB_DISK1/";

    /**
     * 功能性测试类型
     */
    public class FuncTestType
    {
        public static final String TYPE_INTERNAL_SD = "INTERNAL_SD";
        public static final String TYPE_MEMORY = "MEMORY";
        public static final String TYPE_ETHERNET = "ETHERNET";
        public static final String TYPE_WIFI_STATION = "WIFI_STATION";
        public static final String TYPE_MT_4G = "MT_4G";
        public static final String TYPE_USB1 = "USB1";
        public static final String TYPE_USB2 = "USB2";
        public static final String TYPE_PLAY = "PLAY";
        public static final String TYPE_LIGHT_PROBE = "LIGHT_PROBE";

    }

    /**
     * 功能性测试模式：串行或并行
     */
    public class FuncTestMode
    {
        public static final String MODE_SERIAL = "SERIAL";
        public static final String MODE_PARALLEL = "PARALLEL";
    }

    /**
     * 功能性测试状态
     */
    public class FuncTestState
    {
        public static final String STATE_START = "START";
        public static final String STATE_DONE = "DONE";
    }
    /**
     * 画面调节模式
     */
    public class AdjustMode
    {
        public static final String MODE_MANUALLY = "MANUALLY";
        public static final String MODE_AUTO = "AUTO";
    }
    /**
     * 开关屏状态
     */
    public class ScreenOnOffState
    {
        public static final String STATE_OPEN = "OPEN";
        public static final String STATE_CLOSE = "CLOSE";
    }
    /**
     * 源类型
     */
    public class SourceType
    {
        /**
         * Source types start at 0 while SourcePlatform starts at 1, so a platform value of 0
         * matches no PLATFORM_ constant.
         */
        public static final int TYPE_OTHER = 0;
        public static final int TYPE_NOVA = 1;
    }
    /**
     * 源平台
     */
    public class SourcePlatform {
        public static final int PLATFORM_PHONE = 1;
        public static final int PLATFORM_PC = 2;
        public static final int PLATFORM_PAD = 3;
        public static final int PLATFORM_WEB = 4;
    }

    //screen
    public enum FunctionType {
        /**
         * Declaration order fixes the ordinals: SCREENPOWER is 0, SCREEN_BRIGHTNESS is 1 and
         * VOLUME is 2. The trailing comma after VOLUME is legal and adds no entry.
         */
        SCREENPOWER,
        SCREEN_BRIGHTNESS,//屏幕亮度
        VOLUME,//音量
    }


    public class SourceScreenConfig {
        public static final int SOURCE_PHONE = 0;
        public static final int SOURCE_LCT = 1;
    }
}
