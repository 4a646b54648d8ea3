package novj.platform.vxkit.common.bean;

import java.util.List;

/** Function card manual power: state "OPEN" or "CLOSE" for the outputs in ids. */
public class FunctionCardPowerBean {

    private String state;
    private List<Integer> ids;

    public FunctionCardPowerBean() {
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
