/*
 * Gets and sets a screen's wired network configuration as an EthernetBean. Both calls use
 * CMD_ETHERNET with TYPE_CONFIGURATION on module 0, and only the action differs: ACTION_GET or
 * ACTION_SET.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.EthernetBean;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class EthernetManager {

    // No Ethernet type: TYPE_CONFIGURATION, the network-configuration type.
    public IRequestAsync getEthernetInfo(String sn, OnResultListenerN<EthernetBean, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CONFIGURATION, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_ETHERNET, arg, null, EthernetBean.class, listener);
    }

    public IRequestAsync setEthernetInfo(String sn, EthernetBean ethernetBean, OnResultListenerN<Integer, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CONFIGURATION, ACTION_SET);
        // The bean is the body and no answer class is passed; the listener is declared for an
        // Integer.
        return Api.getInstance().baseRequest(0, sn, CMD_ETHERNET, arg, ethernetBean, listener);
    }
}
