package novj.platform.vxkit.common.bean;

import java.util.List;
import novj.platform.vxkit.common.bean.task.BaseTaskItemBean;

/** Brightness policy as the device reports it; same shape as BrightnessAdjustPolicyEntity. */
public class BrightnessAdjustBean {

    private boolean enable;
    private String type;
    private List<BaseTaskItemBean> policys;

    public BrightnessAdjustBean() {
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<BaseTaskItemBean> getPolicys() {
        return policys;
    }

    public void setPolicys(List<BaseTaskItemBean> policys) {
        this.policys = policys;
    }
}
