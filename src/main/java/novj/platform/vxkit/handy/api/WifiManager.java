/*
 * Drives the device's Wi-Fi client over the business session under CMD_WIFI: the on/off state, the
 * scan results, and joining or leaving a network by SSID. Each method picks its sub-command
 * through the type passed to jointArgument. Setters see status 0 through onSuccess, and any
 * non-zero status or missing session through onError.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.monitor.StateBean;
import novj.platform.vxkit.common.bean.wifi.WifiListBean;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class WifiManager {

    /** The state is 1 when Wi-Fi is on, 0 when off. */
    public IRequestAsync getWifiEnabled(String sn, OnResultListenerN<StateBean<Integer>, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_ENABLED, ACTION_GET);
        // The TypeToken keeps StateBean's Integer parameter at runtime, so the state field is
        // parsed as an Integer.
        return Api.getInstance().baseRequest(0, sn, CMD_WIFI, arg, null,
                new TypeToken<StateBean<Integer>>() { }.getType(), listener);
    }

    public IRequestAsync setWifiEnabled(String sn, boolean enabled, OnResultListenerN<Integer, ErrorDetail> listener) {
        StateBean<Integer> state = new StateBean<>();
        // The boolean becomes 1 or 0 to match the integer state that getWifiEnabled reads back.
        state.setState(enabled ? 1 : 0);
        int arg = CommandUtil.jointArgument((short) 0, TYPE_ENABLED, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_WIFI, arg, state, listener);
    }

    public IRequestAsync getScanResult(String sn, OnResultListenerN<WifiListBean, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_SCANRESULT, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_WIFI, arg, null, WifiListBean.class, listener);
    }

    public IRequestAsync connectWifiNetwork(String sn, String ssid, String password, OnResultListenerN<Integer, ErrorDetail> listener) {
        // A LinkedHashMap keeps the SSID key ahead of the password key in the JSON body.
        Map<String, String> body = new LinkedHashMap<>();
        body.put(KEY_SSID, ssid);
        body.put(KEY_PASSWORD, password);
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CONNECT, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_WIFI, arg, body, listener);
    }

    public IRequestAsync disconnectWifiNetwork(String sn, String ssid, OnResultListenerN<Integer, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_DISCONNECT, ACTION_SET);
        // Only the SSID is sent. The password plays no part in leaving a network.
        return Api.getInstance().baseRequest(0, sn, CMD_WIFI, arg, Collections.singletonMap(KEY_SSID, ssid), listener);
    }
}
