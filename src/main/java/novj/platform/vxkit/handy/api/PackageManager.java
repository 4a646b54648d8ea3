/*
 * Asks a device to uninstall one app: the package name goes into a one-element SoftwareBean list,
 * the uninstall type and delete action are packed into the command argument, and
 * CMD_PACKAGE_MANAGER goes out through the shared Api with the caller's listener.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import java.util.Collections;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.version.SoftwareBean;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.svolley.Request.IRequestAsync;

public class PackageManager {

    public IRequestAsync uninstallPackage(String sn, String packageName, OnResultListenerN listener) {
        SoftwareBean body = new SoftwareBean();
        body.setPackageNames(Collections.singletonList(packageName));
        int arg = CommandUtil.jointArgument((short) 0, TYPE_UNINSTALL_PACKAGE, ACTION_DELETE);
        return Api.getInstance().baseRequest(0, sn, CMD_PACKAGE_MANAGER, arg, body, listener);
    }
}
