/*
 * Reads and writes a screen's brightness settings: the adjustment mode, the manual brightness
 * ratio and the automatic policy. Each method builds the request argument from a zero short, a
 * type constant and a get or set action, then sends it through Api under CMD_SCREEN_BRIGHTNESS on
 * module 0. Setters pass a body and no answer type. Getters pass a null body and the class or Gson
 * type that the answer is read into.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import com.google.gson.reflect.TypeToken;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.AdjustModeInfo;
import novj.platform.vxkit.common.bean.BrightnessAdjustBean;
import novj.platform.vxkit.common.bean.BrightnessAdjustPolicyEntity;
import novj.platform.vxkit.common.bean.RatioBean;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class BrightnessAdjustManager {

    public IRequestAsync setBrightnessAdjustMode(String sn, AdjustModeInfo modeInfo, OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MODE, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_BRIGHTNESS, arg, modeInfo, listener);
    }

    public IRequestAsync getBrightnessAdjustMode(String sn, OnResultListenerN<AdjustModeInfo, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MODE, ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_BRIGHTNESS, arg, null, AdjustModeInfo.class, listener);
    }

    public IRequestAsync setScreenBrightness(String sn, float brightness, OnResultListenerN listener) {
        // The float is wrapped in a RatioBean, so the body carries it in the ratio field rather
        // than as a bare number.
        RatioBean<Float> ratio = new RatioBean<>();
        ratio.setRatio(brightness);
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_BRIGHTNESS, arg, ratio, listener);
    }

    public IRequestAsync getScreenBrightness(String sn, OnResultListenerN<RatioBean<Float>, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_MANUAL, ACTION_GET);
        // RatioBean<Float> cannot be written as a class literal; the anonymous TypeToken subclass
        // keeps the Float argument in its Type, so the answer is read as RatioBean<Float> and not
        // as a raw RatioBean.
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_BRIGHTNESS, arg, null,
                new TypeToken<RatioBean<Float>>() { }.getType(), listener);
    }

    public IRequestAsync setBrightnessPolicy(String sn, BrightnessAdjustPolicyEntity policy, OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_POLICY, ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_BRIGHTNESS, arg, policy, listener);
    }

    public IRequestAsync getBrightnessPolicy(String sn, OnResultListenerN<BrightnessAdjustBean, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_POLICY, ACTION_GET);
        // The policy is sent as a BrightnessAdjustPolicyEntity but read back as a
        // BrightnessAdjustBean, so the body type and the answer type of this pair differ.
        return Api.getInstance().baseRequest(0, sn, CMD_SCREEN_BRIGHTNESS, arg, null, BrightnessAdjustBean.class, listener);
    }
}
