/*
 * Queries and configures a screen's mobile data on module 0 under CMD_MOBILE_DATA: whether a
 * mobile module exists, the MobileData configuration and the APN settings. The type constant picks
 * the subject (TYPE_EXISTED, TYPE_CONFIGURATION or TYPE_APN) and the action picks get or set.
 * Getters send no body and name the answer class.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.MobileData;
import novj.platform.vxkit.common.bean.apn.APNDataBean;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class MobileNetworkManager {

    public IRequestAsync isMobileExisted(String sn, OnResultListenerN<Boolean, ErrorDetail> listener) {
        // No module type: TYPE_EXISTED, the file group's "does it exist".
        int arg = CommandUtil.jointArgument((short) 0, TYPE_EXISTED, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_MOBILE_DATA, arg, null, Boolean.class, listener);
    }

    public IRequestAsync getMobileNetwork(String sn, OnResultListenerN<MobileData, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CONFIGURATION, ACTION_GET);
        // Shares TYPE_CONFIGURATION with setMobileNetwork; ACTION_GET versus ACTION_SET is the
        // only difference in the argument.
        return Api.getInstance().baseRequest(0, sn, CMD_MOBILE_DATA, arg, null, MobileData.class, listener);
    }

    public IRequestAsync setMobileNetwork(String sn, MobileData mobileData, OnResultListenerN<Integer, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CONFIGURATION, ACTION_SET);
        // No answer class is passed; the listener is typed for an Integer status.
        return Api.getInstance().baseRequest(0, sn, CMD_MOBILE_DATA, arg, mobileData, listener);
    }

    public IRequestAsync getMobileNetworkAPNSettings(String sn, OnResultListenerN<APNDataBean, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_APN, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_MOBILE_DATA, arg, null, APNDataBean.class, listener);
    }

    /** The answer body is the mobile network data after the change (null when empty). */
    public IRequestAsync setMobileNetworkAPNSettings(String sn, APNDataBean apnSettings, OnResultListenerN<MobileData, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_APN, ACTION_SET);
        // Unlike setMobileNetwork, this set names an answer class, MobileData, so the listener
        // receives parsed data rather than an Integer.
        return Api.getInstance().baseRequest(0, sn, CMD_MOBILE_DATA, arg, apnSettings, MobileData.class, listener);
    }
}
