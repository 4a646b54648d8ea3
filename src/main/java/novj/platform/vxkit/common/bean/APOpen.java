/*
 * Mutable holder with a no-arg constructor; enable stays false until setEnable is called.
 */
package novj.platform.vxkit.common.bean;

/** Wi-Fi AP on/off state. */
public class APOpen {

    private boolean enable;

    public APOpen() {
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
