/*
 * Reads a screen's health data and sets its care configuration, all on module 0. Memory, storage,
 * CPU temperature and care settings go under CMD_MONITOR; send-card data goes under CMD_DIAGNOSE,
 * receiving-card regions under CMD_SCREEN_ATTRIBUTE, and per-card monitor data under
 * CMD_SCREEN_UNIT_TEMP. The ReceiveRegionInfo that getReceiveCardRegionInfo answers with is the
 * body type that getMonitorInfoByReceiveCards takes, so a caller can fetch the region first and
 * then ask for that region's data.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import java.util.Collections;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.CareConfigInfo;
import novj.platform.vxkit.common.bean.monitor.DiskSizeBean;
import novj.platform.vxkit.common.bean.monitor.ReceiveRegionInfo;
import novj.platform.vxkit.common.bean.monitor.ScreenMonitorDataBaseReceive;
import novj.platform.vxkit.common.bean.monitor.SendCardMonitorInfo;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class MonitorManager {

    /**
     * Memory and CPU temperature are both read as a bare Float.
     */
    public IRequestAsync getAvailableMemoryData(String sn, OnResultListenerN<Float, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_AVAILABLE_MEMORY, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_MONITOR, arg, null, Float.class, listener);
    }

    public IRequestAsync getMonitorStorageInfo(String sn, OnResultListenerN<DiskSizeBean, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_STORAGE, ACTION_GET);
        // The storage answer is a DiskSizeBean, not a single number.
        return Api.getInstance().baseRequest(0, sn, CMD_MONITOR, arg, null, DiskSizeBean.class, listener);
    }

    public IRequestAsync getCpuTempData(String sn, OnResultListenerN<Float, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CPU_TEMP, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_MONITOR, arg, null, Float.class, listener);
    }

    public IRequestAsync getSendCardMonitorInfo(String sn, OnResultListenerN<SendCardMonitorInfo, ErrorDetail> listener) {
        // No send-card type: monitored hardware under CMD_DIAGNOSE (type 2 of CMD_MONITOR is TYPE_CPU_TEMP).
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MONITOR_HRADWARE, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_DIAGNOSE, arg, null, SendCardMonitorInfo.class, listener);
    }

    public IRequestAsync getReceiveCardRegionInfo(String sn, OnResultListenerN<ReceiveRegionInfo, ErrorDetail> listener) {
        // No region type: TYPE_SCREEN_PROPERTY, the screen's allocation into cards.
        int arg = CommandUtil.jointArgument((short) 0, TYPE_SCREEN_PROPERTY, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_ATTRIBUTE, arg, null, ReceiveRegionInfo.class, listener);
    }

    /** Monitor data of the receiving cards in the region given. */
    public IRequestAsync getMonitorInfoByReceiveCards(String sn, ReceiveRegionInfo region,
                                                      OnResultListenerN<ScreenMonitorDataBaseReceive, ErrorDetail> listener) {
        // No own command: the receiving cards report unit temperatures, so CMD_SCREEN_UNIT_TEMP, monitored hardware.
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MONITOR_HRADWARE, ACTION_GET);
        // The region is the request body here, which makes this one of only two getters in the
        // class that send a body; getCareConfigInfo is the other.
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_UNIT_TEMP, arg, region, ScreenMonitorDataBaseReceive.class, listener);
    }

    public IRequestAsync setCareConfigInfo(String sn, CareConfigInfo careConfigInfo, OnResultListenerN<Integer, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CARE, ACTION_SET);
        // careConfigInfo is the body and no answer class is passed, so the listener is typed for
        // an Integer. TYPE_CARE with ACTION_GET is the matching read.
        return Api.getInstance().baseRequest(0, sn, CMD_MONITOR, arg, careConfigInfo, listener);
    }

    /** The body names the language of the answer's texts. */
    public IRequestAsync getCareConfigInfo(String sn, String language, OnResultListenerN<CareConfigInfo, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CARE, ACTION_GET);
        // Collections.singletonMap gives an immutable one-entry body mapping KEY_LANGUAGE to the
        // language. singletonMap accepts a null value, so a null language is sent as a null entry.
        return Api.getInstance().baseRequest(0, sn, CMD_MONITOR, arg,
                Collections.singletonMap(KEY_LANGUAGE, language), CareConfigInfo.class, listener);
    }
}
