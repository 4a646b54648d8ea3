/*
 * Reads each received text as CloudPackage JSON and routes it by contentType. Requests and pushes
 * go to the executor registered for their command in mRequestDoerProxy or mPushedDoerProxy. A
 * response is matched to its pending request by requestId and delivered on the main-thread or
 * work-thread delivery. webSocketHeartBeat sends an empty control frame on an open channel or
 * reports a disconnect. On the server side, each received heartbeat is followed by a call to
 * heartBeat().
 */
package novj.publ.net.websocket;

import java.io.UnsupportedEncodingException;

import novj.publ.net.IChannel;
import novj.publ.net.speer.LunaDataTransceiver;
import novj.publ.net.speer.ProtocolType;
import novj.publ.net.svolley.DefaultResponseDelivery;
import novj.publ.net.svolley.DeliveryProxyWrapper;
import novj.publ.net.svolley.IResponseDelivery;
import novj.publ.net.svolley.Request.IRequest;
import novj.publ.net.svolley.Request.IRequestAsync;
import novj.publ.net.svolley.Request.RequestResult;
import novj.publ.net.svolley.executor.IRequestExecutor;
import novj.publ.net.websocket.bean.CloudPackage;
import novj.publ.util.JSONUtil;
import novj.publ.util.trace.SLogging;

public class WebSocketTransceiver extends LunaDataTransceiver {
    private static final String TAG = WebSocketTransceiver.class.getSimpleName();

    public WebSocketTransceiver(IChannel channel, byte encodeType, boolean isClient
            , IResponseDelivery mainThreadExecutor) {
        // Delegates to the protocol-type constructor with a null type.
        this(channel, null, encodeType, isClient, mainThreadExecutor);
    }

    public WebSocketTransceiver(IChannel channel, byte encodeType, boolean isClient
            , IResponseDelivery mainThreadExecutor, int heartBeatPeriod) {
        // Uses a null protocol type, transceiver address 0 and a new DefaultResponseDelivery as
        // the work-thread delivery, with the given heartbeat period.
        super(channel, null, encodeType, isClient, 0
                , new DefaultResponseDelivery(), mainThreadExecutor, false, heartBeatPeriod);
    }

    public WebSocketTransceiver(IChannel channel, ProtocolType type, byte encodeType,
                                boolean isClient, IResponseDelivery mainThreadExecutor) {
        // Same defaults as above, with a heartbeat period of 0.
        super(channel, type, encodeType, isClient,
                0, new DefaultResponseDelivery(), mainThreadExecutor, false,0);
    }

    public WebSocketTransceiver(IChannel channel, ProtocolType type, byte encodeType,
                                boolean isClient, int transceiverAddress,
                                IResponseDelivery workThreadExecutor,
                                IResponseDelivery mainThreadExecutor) {
        super(channel, type, encodeType, isClient, transceiverAddress,
                workThreadExecutor, mainThreadExecutor);
    }

    public WebSocketTransceiver(IChannel channel, byte encodeType, boolean isClient,
                                boolean isCancelRequest, int transceiverAddress
            , IResponseDelivery mainThreadExecutor, boolean activeAccept) {
        super(channel, encodeType, isClient, isCancelRequest, transceiverAddress, mainThreadExecutor, activeAccept);
    }

    public WebSocketTransceiver(IChannel channel, byte encodeType, boolean isClient,
                                boolean isCancelRequest, int transceiverAddress, IResponseDelivery mainThreadExecutor) {
        super(channel, encodeType, isClient, isCancelRequest, transceiverAddress, mainThreadExecutor);
    }


    @Override
    protected void onHeartBeat(byte[] data) {
        super.onHeartBeat(data);
        // Only the server side replies to an incoming heartbeat; a client runs only the superclass
        // handling.
        if (!isClient()) {
            heartBeat();
        }
    }

    @Override
    protected void onOriginStringReceived(byte[] buffer, String text) {
        SLogging.i(TAG, text);
        CloudPackage data = JSONUtil.fromJson(text, CloudPackage.class);
        // Text that JSONUtil cannot parse gives null and is dropped. contentType values other than
        // the three TYPE_ constants fall to default and are ignored.
        if (data == null) {
            return;
        }
        switch (data.getContentType()) {
            case CloudWebSocketUtils.TYPE_REQUEST:
                onWebSocketRequest(buffer, text, data);
                break;
            case CloudWebSocketUtils.TYPE_RESPONSE:
                onWebSocketResponse(buffer, text, data);
                break;
            case CloudWebSocketUtils.TYPE_POST:
                onWebSocketPushed(buffer, text, data);
                break;
            default:
                break;
        }

    }

    private void onWebSocketRequest(byte[] buffer, String text, CloudPackage data) {
        // The mask keeps the low 16 bits, so a command of -1 becomes 65535 and 0x10005 becomes 5.
        int what = data.getCommand() & 0xFFFF;//缩小范围到unsigned short
        IRequestExecutor executor = mRequestDoerProxy.findExecutor(what);
        if (executor != null) {
            // The executor gets the raw received buffer, not the parsed package.
            executor.performs(buffer);
        }
    }

    private void onWebSocketResponse(byte[] buffer, String text, CloudPackage data) {
        // The requestId is narrowed to int and used as the sequence; if no pending request has
        // that sequence, the response is dropped.
        int sequence = (int) data.getRequestId();
        IRequest request = mRequestQueue.getRequestBySequence(sequence);
        if (request != null) {
            // When isCancelRequest is set, the request is cancelled before its raw response is
            // stored and delivered.
            if (isCancelRequest) {
                request.cancel();
            }
            try {
                request.setOriginalRPacket(text.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Falls back to the platform default charset.
                request.setOriginalRPacket(text.getBytes());
            }

            if (request.getRequestMode() == IRequest.MODE_ASYNC) {
                // Async requests get a RequestResult built from 0, the raw buffer and the
                // sequence. It goes to the main-thread delivery when isResultInUIThread and to the
                // work-thread delivery otherwise. A null delivery means nothing is delivered, and
                // sync requests go to the work thread with a null result.
                RequestResult result = new RequestResult((short) 0, buffer, sequence);
                DeliveryProxyWrapper dpWrapper = new DeliveryProxyWrapper(request, result, true);
                IRequestAsync requestAsync = (IRequestAsync) request;
                if (requestAsync.isResultInUIThread()) {
                    if (mMainThreadDelivery != null) {
                        mMainThreadDelivery.performs(dpWrapper);
                    }
                } else {
                    if (mWorkThreadDelivery != null) {
                        mWorkThreadDelivery.performs(dpWrapper);
                    }
                }
            } else if (mWorkThreadDelivery != null) {
                mWorkThreadDelivery.performs(new DeliveryProxyWrapper(request, null, true));
            }
        }
    }

    private void onWebSocketPushed(byte[] buffer, String text, CloudPackage data) {
        // Applies the same 16-bit mask as for requests, but looks the command up among the push
        // executors.
        int what = data.getCommand() & 0xFFFF;//缩小范围到unsigned short
        IRequestExecutor executor = mPushedDoerProxy.findExecutor(what);
        if (executor != null) {
            executor.performs(buffer);
        }
    }

    @Override
    protected void webSocketHeartBeat() {
        super.webSocketHeartBeat();
        IChannel channel = getChannel();
        // On an open channel, a client sends an empty PING through WebSocketClient and a server
        // sends an empty PONG through WebSocketSession. Channels of other classes send nothing. A
        // null or closed channel is logged and treated as a disconnect.
        if (channel != null && channel.isOpen()) {
            if (isClient()) {
                if (channel instanceof WebSocketClient) {
                    ((WebSocketClient) channel).heartBeat(new byte[0]);
                }
            } else {
                if (channel instanceof WebSocketSession) {
                    ((WebSocketSession) channel).heartBeat(new byte[0]);
                }

            }
        } else {
            SLogging.e("WebSocketTransceiver", "WS未连接" + (channel != null ? channel.getRemoteIpAddress() : ""));
            onDisconnected();
        }
    }
}
