package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import java.util.List;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.task.BaseTaskItemBean;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class AdvancedFeatureManager {

    /** Sends the reboot as a task: now, or when one of the conditions is met. */
    public IRequestAsync reboot(String sn, String reason, List<BaseTaskItemBean.ConditionsBean> conditions,
                                boolean immediately, OnResultListenerN listener) {
        BaseTaskItemBean task = new BaseTaskItemBean();
        task.setExecutionType(immediately ? ACTION_IMMEDIATELY : ACTION_BY_CONDITIONS);
        task.setReason(reason);
        task.setConditions(conditions);
        // The contract has no reboot action; ACTION_SET hands the device the reboot task.
        int arg = CommandUtil.jointArgument((short) 0, TYPE_REBOOT, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_SYS_ADVANCED, arg, task, listener);
    }

    public IRequestAsync clearAllMedia(String sn, OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CLEAR_ALL_MEDIAS, ACTION_DELETE);
        return Api.getInstance().baseRequest(0, sn, CMD_SYS_ADVANCED, arg, null, listener);
    }

    /** Clears every program but the one playing. */
    public IRequestAsync clearOtherMedia(String sn, OnResultListenerN listener) {
        // No own type: the clear-media type with ACTION_MODIFY, which keeps the playing program.
        int arg = CommandUtil.jointArgument((short) 0, TYPE_CLEAR_ALL_MEDIAS, ACTION_MODIFY);
        return Api.getInstance().baseRequest(0, sn, CMD_SYS_ADVANCED, arg, null, listener);
    }

    public IRequestAsync setSyncPlay(String sn, boolean enable, OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_SYNC_PLAY, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_SYS_ADVANCED, arg, enable, listener);
    }

    public IRequestAsync getSyncPlay(String sn, OnResultListenerN<Boolean, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_SYNC_PLAY, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_SYS_ADVANCED, arg, null, Boolean.class, listener);
    }
}
