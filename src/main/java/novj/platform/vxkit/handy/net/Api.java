package novj.platform.vxkit.handy.net;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import novj.platform.vxkit.common.Converter;
import novj.platform.vxkit.common.SessionManager;
import novj.platform.vxkit.common.SessionWrapper;
import novj.platform.vxkit.common.bean.PickerReceiverInfo;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.speer.PeerUtils;
import novj.publ.net.svolley.Request.AsyncRequest;
import novj.publ.net.svolley.Request.IRequestAsync;
import novj.publ.net.svolley.Request.ObjectRequestResult;
import novj.publ.net.svolley.Request.ObjectResultListener;
import novj.publ.net.svolley.Request.RequestResult;
import novj.publ.util.BitConverter;
import novj.publ.util.JSONUtil;

/**
 * Sends requests over the session of (sn, module): module 0 is the business session, 1 the
 * system-settings one. The body travels as JSON. The answer's arg is its status: 0 is success and
 * its body the result as JSON; any other status reaches onError with the body as the message.
 */
public class Api {
    public static final int ERROR_NOT_CONNECTED = -6;
    public static final int ERROR_TIMEOUT = -7;
    public static final int ERROR_DISCONNECTED = -8;
    private static final Api INSTANCE = new Api();

    public static Api getInstance() {
        return INSTANCE;
    }

    /**
     * onSuccess gets the Integer status.
     */
    public IRequestAsync baseRequest(int module, String sn, short command, int arg, Object body, final OnResultListenerN listener) {
        return send(module, sn, command, arg, body,
                (request, result, text) -> listener.onSuccess(request, PeerUtils.getArg(result.packet)), listener::onError);
    }

    /**
     * onOk gets the body parsed into bodyClass as result.bodyObject.
     */
    public <T> IRequestAsync baseRequest(int module, String sn, short command, int arg, Object body, final ObjectResultListener<T> onOk,
            RequestErrorListener<ErrorDetail> onErr, final Class<T> bodyClass) {
        return send(module, sn, command, arg, body,
                (request, result, text) -> onOk.onResult(request, new ObjectRequestResult<>(result, JSONUtil.fromJson(text, bodyClass))), onErr);
    }

    /**
     * onSuccess gets the body parsed into type (a class or a generic type); an empty body gives null.
     */
    public <T> IRequestAsync baseRequest(int module, String sn, short command, int arg, Object body, final Type type,
            final OnResultListenerN<T, ErrorDetail> listener) {
        return send(module, sn, command, arg, body,
                (request, result, text) -> listener.onSuccess(request, JSONUtil.<T>fromJson(text, type)), listener::onError);
    }

    /**
     * Subscribes to pushed data: the data type rides in the reserved half of arg, and each push the
     * device then sends under that data type is parsed as sType, converted and handed to onSuccess.
     * The request's own answer only reports errors.
     */
    public <S, R> IRequestAsync basePickerRequest(int module, String sn, short command, short dataType, int arg, PickerReceiverInfo data,
            final OnResultListenerN<R, ErrorDetail> listener, final Type sType, final Converter<S, R> converter) {
        final SessionWrapper<String> session = SessionManager.getInstance().getSession(sn, module);
        final IRequestAsync[] holder = new IRequestAsync[1];
        if (session != null) {
            session.getTransceiver().registerPushExecutor(dataType, packet -> {
                S source = JSONUtil.fromJson(text(packet), sType);
                listener.onSuccess(holder[0], converter.convert(source));
            });
        }
        holder[0] = send(module, sn, command, (arg & 0xFFFF) | ((dataType & 0xFFFF) << 16), data, (request, result, text) -> {
        }, listener::onError);
        return holder[0];
    }

    public void deletePickerReceiver(int module, String sn, short dataType) {
        SessionWrapper<String> session = SessionManager.getInstance().getSession(sn, module);
        if (session != null) {
            session.getTransceiver().unregisterPushExecutor(dataType);
        }
    }

    private static String text(byte[] packet) {
        return new String(PeerUtils.getBody(packet), StandardCharsets.UTF_8);
    }

    private IRequestAsync send(int module, String sn, short command, int arg, Object body, final SuccessHandler onOk,
            final RequestErrorListener<ErrorDetail> onErr) {
        byte[] bytes = body == null ? null : BitConverter.stringToBytesUtf8(JSONUtil.toJsonString(body));
        AsyncRequest request = new AsyncRequest(command, arg, bytes, true, (req, result) -> {
            if (result.code == RequestResult.CODE_TIMEOUT) {
                onErr.onResult(req, new ErrorDetail(ERROR_TIMEOUT, "Request_Timeout"));
            } else if (result.code != 0) {
                onErr.onResult(req, new ErrorDetail(ERROR_DISCONNECTED, "Disconnected"));
            } else if (PeerUtils.getArg(result.packet) != 0) {
                onErr.onResult(req, new ErrorDetail(PeerUtils.getArg(result.packet), text(result.packet)));
            } else {
                onOk.onSuccess(req, result, text(result.packet));
            }
        });
        SessionWrapper<String> session = SessionManager.getInstance().getSession(sn, module);
        if (session == null) {
            onErr.onResult(request, new ErrorDetail(ERROR_NOT_CONNECTED, "Not_Connected"));
        } else {
            session.getTransceiver().request(request);
        }
        return request;
    }

    private interface SuccessHandler {
        void onSuccess(IRequestAsync request, RequestResult result, String text);
    }

    public interface RequestErrorListener<T> {
        void onResult(IRequestAsync requestRunner, T refObj);
    }
}
