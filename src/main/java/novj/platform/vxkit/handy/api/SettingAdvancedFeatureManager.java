package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.task.BaseTaskItemBean;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.svolley.Request.IRequestAsync;

/** Advanced features of the system-settings (sysset) session, module 1. */
public class SettingAdvancedFeatureManager {

    /** Reboots now, giving the device the reason. */
    public IRequestAsync reboot(String sn, String reason, OnResultListenerN listener) {
        BaseTaskItemBean task = new BaseTaskItemBean();
        task.setExecutionType(ACTION_IMMEDIATELY);
        task.setReason(reason);
        // The contract has no reboot action; ACTION_SET hands the device the reboot task.
        int arg = CommandUtil.jointArgument((short) 0, TYPE_REBOOT, ACTION_SET);
        return Api.getInstance().baseRequest(1, sn, CMD_SYS_ADVANCED, arg, task, listener);
    }
}
