/*
 * Mutable holder with one flag; enable stays false until setEnable changes it.
 */
package novj.platform.vxkit.common.bean;

/** Global spots (ad) switch. */
public class GlobalSpotsControlInfo {

    private boolean enable;

    public GlobalSpotsControlInfo() {
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
