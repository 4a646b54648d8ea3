package novj.platform.vxkit.common.bean.monitor;

/** Holder of data types shared by the display descriptions. */
public class CommonData {

    /** 屏体校正规则参数: the screen's correction parameters. */
    public static class ScreenAdjustParams {
        public ScreenAdjustParams() {
        }
    }
}
