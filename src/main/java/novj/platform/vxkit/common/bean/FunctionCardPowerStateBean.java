package novj.platform.vxkit.common.bean;

/** Whether a function card is present, and its power-loss restart state. */
public class FunctionCardPowerStateBean {

    private boolean existed;
    private String state;

    public FunctionCardPowerStateBean() {
    }

    public boolean isExisted() {
        return existed;
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
