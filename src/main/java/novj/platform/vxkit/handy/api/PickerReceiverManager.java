/*
 * Issues picker-receiver requests for the device identified by sn through the Api singleton, all
 * under CMD_PICKER_RECEIVER with an argument built by CommandUtil.jointArgument. Adding goes
 * through basePickerRequest with a caller-supplied source type and converter. The shorter add
 * overload wraps a single data id into a PickerReceiverInfo and delegates to the full one.
 * Deleting calls Api.deletePickerReceiver once per map entry, then sends one delete request that
 * carries all the ids.
 */
package novj.platform.vxkit.handy.api;

import static novj.platform.vxkit.common.easypluto.contract.ScreenManageContract.*;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.Converter;
import novj.platform.vxkit.common.bean.DeletePickerInfo;
import novj.platform.vxkit.common.bean.PickerReceiverInfo;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;

public class PickerReceiverManager {

    /**
     * Sends data under CMD_PICKER_RECEIVER with arg (0, TYPE_PICKER, ACTION_ADD). sType and
     * converterDelegate go to basePickerRequest unchanged.
     */
    public <S, R> IRequestAsync addSystemParamPicker(
            String sn, short dataType, PickerReceiverInfo data, OnResultListenerN<R, ErrorDetail> resultListener, Type sType, Converter<S, R> converterDelegate) {
        int arg = CommandUtil.jointArgument((short) 0, TYPE_PICKER, ACTION_ADD);
        return Api.getInstance().basePickerRequest(0, sn, CMD_PICKER_RECEIVER, dataType, arg, data, resultListener, sType, converterDelegate);
    }

    /**
     * @param sType              转换类型
     * @param converterDelegate  类转换代理
     * @param <S>                原始类型
     * @param <R>                目标类型
     */
    public <S, R> IRequestAsync addSystemParamPicker(
            String sn,
            String uri,
            short dataType,
            long dataID,
            OnResultListenerN<R, ErrorDetail> resultListener, Type sType, Converter<S, R> converterDelegate) {

        // Builds a payload with one picker and one receiver: the receiver gets "TCP_NET_WORK" and
        // true, and the picker gets uri, the mode string "PERIOD" and dataID.
        PickerReceiverInfo.ReceiverInfo receiverInfo = new PickerReceiverInfo.ReceiverInfo("TCP_NET_WORK", true);
        List<PickerReceiverInfo.ReceiverInfo> receivers = new ArrayList<>();
        receivers.add(receiverInfo);
        PickerReceiverInfo.PickerInfo pickerInfo = new PickerReceiverInfo.PickerInfo(
                uri,
                "PERIOD",
                dataID,
                receivers
        );
        List<PickerReceiverInfo.PickerInfo> pickerInfos = new ArrayList<>();
        pickerInfos.add(pickerInfo);
        PickerReceiverInfo data = new PickerReceiverInfo(pickerInfos);
        // Delegates to the overload above, so the add argument and the basePickerRequest call are
        // kept in one place.
        return addSystemParamPicker(sn, dataType, data, resultListener, sType, converterDelegate);

    }

    /**
     * When map is null or empty, nothing is sent and null is returned, so callers must check for
     * null. Keys are data ids and values are data types; each value is unboxed to short, so a null
     * value throws NullPointerException.
     */
    public IRequestAsync deletePicker(String sn, Map<String, Short> map, OnResultListenerN resultListener){

        if (map != null && !map.isEmpty()){
            List<String> dataIds = new ArrayList<>();
            Iterator<Map.Entry<String, Short>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String, Short> entry = iterator.next();
                String id = entry.getKey();
                short dataType = entry.getValue();
                dataIds.add(id);
                // Runs once per entry, before the combined request; two ids that share a data type
                // cause two calls with the same type.
                Api.getInstance().deletePickerReceiver(0, sn, dataType);
            }
            // The array is exactly the list's size, so toArray fills and returns it; id order
            // follows the map's iteration order, e.g. a LinkedHashMap {"a"=1, "b"=2} gives ["a",
            // "b"].
            String[] ids = new String[dataIds.size()];
            DeletePickerInfo pickerInfo = new DeletePickerInfo(dataIds.toArray(ids));
            int arg = CommandUtil.jointArgument((short) 0, TYPE_PICKER, ACTION_DELETE);
            return Api.getInstance().baseRequest(0, sn, CMD_PICKER_RECEIVER, arg, pickerInfo, resultListener);
        }else {
            return null;
        }
    }
}
