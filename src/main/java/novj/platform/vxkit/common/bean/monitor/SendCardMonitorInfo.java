/*
 * Records a sending card's model, version and state as three strings, each null until set. They
 * are read and written through plain getters and setters, with no parsing or checks.
 */
package novj.platform.vxkit.common.bean.monitor;

public class SendCardMonitorInfo {

    private String model;
    private String version;
    private String state;

    public SendCardMonitorInfo() {
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
