/*
 * Gets and sets the device's hand-set volume over the business session under WHAT_VOLUME, through
 * a Volume bean carrying a ratio.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.Volume;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

// No volume type: TYPE_MANUAL, the volume set by hand.
public class VolumeManager {

    public IRequestAsync getVolume(String sn, OnResultListenerN<Volume, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, WHAT_VOLUME, arg, null, Volume.class, listener);
    }

    /**
     * Only the ratio is filled in, and it is sent unchecked, so any range limit is applied by the
     * device. On success onSuccess gets status 0, while a non-zero status or a missing session
     * goes to onError.
     */
    public IRequestAsync setVolume(String sn, float ratio, OnResultListenerN<Integer, ErrorDetail> listener) {
        Volume volume = new Volume();
        volume.setRatio(ratio);
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, WHAT_VOLUME, arg, volume, listener);
    }
}
