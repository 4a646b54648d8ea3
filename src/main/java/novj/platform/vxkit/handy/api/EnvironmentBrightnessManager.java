package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.svolley.Request.IRequestAsync;

public class EnvironmentBrightnessManager {

    /** The listener gets the ambient brightness as a Float. */
    public IRequestAsync getEnvironmentBrightness(String sn, OnResultListenerN listener) {
        // No own type: the command names the value; TYPE_MANUAL, the first type of the group.
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_ENV_BRIGHTNESS, arg, null, Float.class, listener);
    }
}
