/*
 * Queries a device's version data over the business session (module 0) under CMD_VERSION, with the
 * type half of the argument choosing between firmware info and installed-package versions. Both
 * calls return the request at once. If no session exists for sn, onError has already been called
 * with Api.ERROR_NOT_CONNECTED by the time they return.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import java.util.Arrays;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.FirmwareInfo;
import novj.platform.vxkit.common.bean.version.SoftwareBean;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class VersionManager {

    /**
     * Sends no body, and the answer's JSON is parsed into FirmwareInfo.
     */
    public IRequestAsync getFirmwareInfos(String sn, OnResultListenerN<FirmwareInfo, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_FIREWARE, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_VERSION, arg, null, FirmwareInfo.class, listener);
    }

    /** Versions of the packages named; of all installed packages when packageNames is null or empty (no body). */
    public IRequestAsync getInstalledPackageVersions(String sn, String[] packageNames,
                                                     OnResultListenerN<List<SoftwareBean.SoftwareResult>, ErrorDetail> listener) {
        // Stays null for a null or empty array, so send builds no bytes and the request goes out
        // bodiless rather than with an empty list.
        SoftwareBean body = null;
        if (packageNames != null && packageNames.length > 0) {
            body = new SoftwareBean();
            body.setPackageNames(Arrays.asList(packageNames));
        }
        int arg = CommandUtil.jointArgument((short) 0, TYPE_INSTALLED_PACKAGEINFOS, ACTION_GET);
        // The anonymous TypeToken subclass keeps the List element type at runtime, so the JSON
        // array is parsed into SoftwareResult objects and not into generic maps.
        return Api.getInstance().baseRequest(0, sn, CMD_VERSION, arg, body,
                new TypeToken<List<SoftwareBean.SoftwareResult>>() { }.getType(), listener);
    }
}
