/*
 * Reads and writes a device's video-control settings and its EDID over the business session, all
 * under WHAT_VIDEO_CONTROL, with TYPE_VIDEO_CONTROL or TYPE_EDID choosing the bean and ACTION_GET
 * or ACTION_SET the direction. Getters send no body and get the answer parsed into the bean.
 * Setters send the bean as JSON and report only a status.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.VideoControlInfo;
import novj.platform.vxkit.common.bean.edid.EdidInfo;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class VideoControlManager {

    public IRequestAsync getVideoControlInfo(String sn, OnResultListenerN<VideoControlInfo, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_VIDEO_CONTROL, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, WHAT_VIDEO_CONTROL, arg, null, VideoControlInfo.class, listener);
    }

    /**
     * The raw listener selects the status overload. onSuccess receives the answer's Integer
     * status, which is always 0 because a non-zero status goes to onError instead.
     */
    public IRequestAsync setVideoControlInfo(String sn, VideoControlInfo videoControlInfo, OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_VIDEO_CONTROL, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, WHAT_VIDEO_CONTROL, arg, videoControlInfo, listener);
    }

    public IRequestAsync getEdidInfo(String sn, OnResultListenerN<EdidInfo, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_EDID, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, WHAT_VIDEO_CONTROL, arg, null, EdidInfo.class, listener);
    }

    /**
     * A null edidInfo sends no body at all rather than an empty JSON object.
     */
    public IRequestAsync setEdidInfo(String sn, EdidInfo edidInfo, OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_EDID, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, WHAT_VIDEO_CONTROL, arg, edidInfo, listener);
    }
}
