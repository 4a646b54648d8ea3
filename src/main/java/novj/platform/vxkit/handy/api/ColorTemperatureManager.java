package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.svolley.Request.IRequestAsync;

/** Colour temperature in kelvin, sent and answered as a bare Integer. */
public class ColorTemperatureManager {

    public IRequestAsync setColorTemperature(String sn, int colorTemperature, OnResultListenerN listener) {
        // No own type: TYPE_MANUAL, as the colour temperature is set by hand.
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_COLOR_TEMPERATURE, arg, colorTemperature, listener);
    }

    public IRequestAsync getColorTemperature(String sn, OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_COLOR_TEMPERATURE, arg, null, Integer.class, listener);
    }
}
