/*
 * Mobile network state: a flag for enabled data, a roaming flag and a network type string. A new
 * instance has both flags false and networkType null.
 */
package novj.platform.vxkit.common.bean;

public class MobileData {

    private boolean enabled;
    private boolean roaming;
    private String networkType;

    public MobileData() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public void setRoaming(boolean roaming) {
        this.roaming = roaming;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}
