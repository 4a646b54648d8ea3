/*
 * Logs in to a screen. The username, password and source are put into a map body and sent under
 * CMD_LOGIN with ACTION_VERIFY to the session of the chosen module. The answer is read as a
 * LoginResultBean.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import java.util.LinkedHashMap;
import java.util.Map;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.login.LoginResultBean;
import novj.platform.vxkit.common.bean.programinfo.Source;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class LoginManager {

    /** Logs in to the session of the given module (0 business, 1 sysset). */
    public IRequestAsync login(String sn, String username, String password, int module, Source source,
                               OnResultListenerN<LoginResultBean, ErrorDetail> listener) {
        // LinkedHashMap keeps insertion order, so iterating the body gives username, password and
        // source in that order.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(KEY_USERNAME, username);
        body.put(KEY_PASSWORD, password);
        body.put(KEY_SOURCE, source);
        // Login has no byte type: the terminal login kind, 0.
        int arg = CommandUtil.jointArgument((short) 0, (byte) TYPE_LOGIN_TERMINAL, ACTION_VERIFY);
        // Unlike the other managers, the module comes from the caller, so login can reach either
        // session 0 or session 1.
        return Api.getInstance().baseRequest(module, sn, CMD_LOGIN, arg, body, LoginResultBean.class, listener);
    }
}
