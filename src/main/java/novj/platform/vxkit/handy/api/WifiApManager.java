/*
 * Controls the device's Wi-Fi access point over the business session under CMD_WIFI_AP.
 * TYPE_CONNECT reads or writes the account that clients connect with, and TYPE_ENABLED reads or
 * switches the access point on and off. Getters parse the answer into WifiApAccount or APOpen.
 * Setters send JSON and report status 0 on success.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.APOpen;
import novj.platform.vxkit.common.bean.WifiApAccount;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class WifiApManager {

    // No AP-settings type: TYPE_CONNECT, the account clients connect with (TYPE_ENABLED is the on/off state).
    public IRequestAsync getAPNetwork(String sn, OnResultListenerN<WifiApAccount, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CONNECT, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_WIFI_AP, arg, null, WifiApAccount.class, listener);
    }

    public IRequestAsync setAPNetwork(String sn, WifiApAccount account, OnResultListenerN<Integer, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CONNECT, ACTION_SET);
        // The account is serialised as given, so fields left null in it are not filled in here.
        return Api.getInstance().baseRequest(0, sn, CMD_WIFI_AP, arg, account, listener);
    }

    public IRequestAsync getAPNetworkStatus(String sn, OnResultListenerN<APOpen, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_ENABLED, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_WIFI_AP, arg, null, APOpen.class, listener);
    }

    public IRequestAsync setAPNetworkStatus(String sn, boolean enable, OnResultListenerN<Integer, ErrorDetail> listener) {
        // Wrapping the flag in an APOpen gives the set body the same shape that getAPNetworkStatus
        // parses back.
        APOpen open = new APOpen();
        open.setEnable(enable);
        int arg = CommandUtil.jointArgument((short) 0, TYPE_ENABLED, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_WIFI_AP, arg, open, listener);
    }
}
