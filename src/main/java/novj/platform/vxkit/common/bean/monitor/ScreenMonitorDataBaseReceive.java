/*
 * Pairs a status string for a region's receiving cards with a list of temperature readings. Both
 * are passed through plain getters and setters.
 */
package novj.platform.vxkit.common.bean.monitor;

import java.util.List;

/** Monitor data of the receiving cards in a region. */
public class ScreenMonitorDataBaseReceive {

    private String state;
    /**
     * This is null until set. The setter keeps the caller's list reference, so later changes to
     * that list show here.
     */
    private List<Float> temps;

    public ScreenMonitorDataBaseReceive() {
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<Float> getTemps() {
        return temps;
    }

    public void setTemps(List<Float> temps) {
        this.temps = temps;
    }
}
