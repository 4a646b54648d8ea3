package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.TimeZoneParam;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

// No own type: TYPE_MANUAL, the time set by hand (as against TYPE_AUTO_SETTIME / TYPE_NTP_TIME).
public class TimeManager {

    public IRequestAsync getCurrentTimeAndZone(String sn, OnResultListenerN<TimeZoneParam, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_TIME_ZONE, arg, null, TimeZoneParam.class, listener);
    }

    /** The answer body is the device's time and zone after the change (null when empty). */
    public IRequestAsync calibrateTime(String sn, TimeZoneParam timeZoneParam, OnResultListenerN<TimeZoneParam, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_TIME_ZONE, arg, timeZoneParam, TimeZoneParam.class, listener);
    }
}
