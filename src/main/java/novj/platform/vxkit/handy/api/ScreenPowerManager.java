/*
 * Reads and sets a screen's power mode, on/off state and timed policy as get/set pairs of
 * CMD_SCREEN_POWER requests through the shared Api. Each pair shares one type (mode, manual or
 * policy) and differs only in the get or set action. Gets send no body and name the type the
 * answer parses into; sets send a bean and hear an Integer.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import com.google.gson.reflect.TypeToken;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.AdjustModeInfo;
import novj.platform.vxkit.common.bean.monitor.StateBean;
import novj.platform.vxkit.common.bean.task.ScreenTaskBean;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class ScreenPowerManager {

    public IRequestAsync getPowerMode(String sn, OnResultListenerN<AdjustModeInfo, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MODE, ACTION_GET);
        // The mode is wrapped in an AdjustModeInfo in both directions, so setPowerMode builds the
        // same bean this request parses.
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_POWER, arg, null, AdjustModeInfo.class, listener);
    }

    /** Sends the mode as the mode of an AdjustModeInfo, which getPowerMode returns. */
    public IRequestAsync setPowerMode(String sn, String mode, OnResultListenerN<Integer, ErrorDetail> listener) {
        AdjustModeInfo modeInfo = new AdjustModeInfo();
        modeInfo.setMode(mode);
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MODE, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_POWER, arg, modeInfo, listener);
    }

    /** The state is "OPEN" or "CLOSE". */
    public IRequestAsync getPowerState(String sn, OnResultListenerN<StateBean<String>, ErrorDetail> listener) {
        // No state type: TYPE_MANUAL, the screen switched on or off by hand.
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_GET);
        // A TypeToken keeps the String parameter of StateBean, which a plain class literal could
        // not carry.
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_POWER, arg, null,
                new TypeToken<StateBean<String>>() { }.getType(), listener);
    }

    public IRequestAsync setPowerState(String sn, boolean on, OnResultListenerN<Integer, ErrorDetail> listener) {
        StateBean<String> state = new StateBean<>();
        // On and off map to the contract's open and close action constants, sent as the state
        // string.
        state.setState(on ? ACTION_OPEN : ACTION_CLOSE);
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_POWER, arg, state, listener);
    }

    public IRequestAsync getPowerPolicy(String sn, OnResultListenerN<ScreenTaskBean, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_POLICY, ACTION_GET);
        // The whole policy travels as one ScreenTaskBean under the policy type, read here and
        // written back by setPowerPolicy.
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_POWER, arg, null, ScreenTaskBean.class, listener);
    }

    public IRequestAsync setPowerPolicy(String sn, ScreenTaskBean policy, OnResultListenerN<Integer, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_POLICY, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_POWER, arg, policy, listener);
    }
}
