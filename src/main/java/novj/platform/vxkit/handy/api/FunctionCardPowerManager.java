/*
 * Reads a function card's power state, reads its manual power setting and sets that power, all on
 * module 0 under WHAT_FUNC_TEST. The state read uses TYPE_MONITOR_HRADWARE. The manual read and
 * the set share TYPE_MANUAL, with ACTION_GET or ACTION_SET, and both use FunctionCardPowerBean,
 * once as the answer type and once as the body.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.FunctionCardPowerBean;
import novj.platform.vxkit.common.bean.FunctionCardPowerStateBean;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

// No function-card command: WHAT_FUNC_TEST, nearest by name, clear of CMD_SCREEN_POWER's types.
public class FunctionCardPowerManager {

    /**
     * The state comes back as a FunctionCardPowerStateBean, which is a different type from the
     * manual setting's FunctionCardPowerBean.
     */
    public IRequestAsync getFunctionCardPowerState(String sn, OnResultListenerN<FunctionCardPowerStateBean, ErrorDetail> listener) {
        // No power-state type: TYPE_MONITOR_HRADWARE, the state of a piece of hardware.
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MONITOR_HRADWARE, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, WHAT_FUNC_TEST, arg, null, FunctionCardPowerStateBean.class, listener);
    }

    public IRequestAsync getFunctionCardManualPower(String sn, OnResultListenerN<FunctionCardPowerBean, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, WHAT_FUNC_TEST, arg, null, FunctionCardPowerBean.class, listener);
    }

    public IRequestAsync setFunctionCardPower(String sn, FunctionCardPowerBean powerBean, OnResultListenerN<Integer, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_SET);
        // powerBean is the body; no answer class is passed, and the listener expects an Integer.
        return Api.getInstance().baseRequest(0, sn, WHAT_FUNC_TEST, arg, powerBean, listener);
    }
}
