/*
 * Adds request and response handling to WiseDataTransceiver. request() numbers each outgoing
 * request, parks it in mRequestQueue and sends it. Exactly one of these then takes it out of the
 * queue and delivers its result: the matching response, the time-out task or the disconnect.
 * Removal is atomic, so a request is delivered at most once. Results go to the main-thread
 * delivery when an IRequestAsync asks for it, otherwise to the work-thread delivery. Incoming
 * requests and pushes are looked up by what in two separate executor maps.
 */
package novj.publ.net.speer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import novj.platform.vxkit.common.easypluto.contract.ScreenManageContract;
import novj.publ.net.IChannel;
import novj.publ.net.svolley.DefaultResponseDelivery;
import novj.publ.net.svolley.DeliveryProxyWrapper;
import novj.publ.net.svolley.IResponseDelivery;
import novj.publ.net.svolley.Request.IRequest;
import novj.publ.net.svolley.Request.IRequestAsync;
import novj.publ.net.svolley.Request.RequestResult;
import novj.publ.net.svolley.executor.IRequestExecutor;
import novj.publ.net.websocket.CloudWebSocketUtils;
import novj.publ.net.websocket.bean.CloudPackage;

/**
 * Request/response on top of WiseDataTransceiver: requests go out with rising sequence numbers and
 * wait in the queue for the response with the same sequence, a time-out or the disconnect; each
 * result is handed over on the main or the work thread as the request asks. Requests and pushes
 * from the peer go to the executors registered per what.
 */
public class LunaDataTransceiver extends WiseDataTransceiver {
    /**
     * Milliseconds, as the schedule call in request() uses TimeUnit.MILLISECONDS.
     */
    public static final int REQUEST_TIMEOUT = 10000;
    /**
     * One scheduler thread serves every instance. It is a daemon thread, so pending time-outs do
     * not keep the JVM alive.
     */
    private static final ScheduledExecutorService TIMEOUTS = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RequestTimeout");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Requests and pushes use separate maps, so the same what can have a different executor in
     * each.
     */
    protected final ExecutorProxy mRequestDoerProxy = new ExecutorProxy();
    protected final ExecutorProxy mPushedDoerProxy = new ExecutorProxy();
    protected final RequestQueue mRequestQueue = new RequestQueue();
    /**
     * When true, each request is cancelled on its response before the result is delivered.
     */
    protected boolean isCancelRequest;
    protected IResponseDelivery mMainThreadDelivery;
    protected IResponseDelivery mWorkThreadDelivery;
    private final AtomicInteger mSequence = new AtomicInteger();

    public LunaDataTransceiver(IChannel channel, ProtocolType type, byte encodeType, boolean isClient, int transceiverAddress,
            IResponseDelivery workThreadExecutor, IResponseDelivery mainThreadExecutor, boolean isCancelRequest, int heartBeatPeriod) {
        // Always passes true for opening the channel, so a channel that is not yet open is opened
        // during construction.
        super(channel, type, isClient, encodeType, true, heartBeatPeriod);
        mWorkThreadDelivery = workThreadExecutor;
        mMainThreadDelivery = mainThreadExecutor;
        this.isCancelRequest = isCancelRequest;
    }

    public LunaDataTransceiver(IChannel channel, ProtocolType type, byte encodeType, boolean isClient, int transceiverAddress,
            IResponseDelivery workThreadExecutor, IResponseDelivery mainThreadExecutor) {
        // The defaults are no cancel on response and a heartbeat period of 0.
        this(channel, type, encodeType, isClient, transceiverAddress, workThreadExecutor, mainThreadExecutor, false, 0);
    }

    /**
     * A Lo transceiver; activeAccept false leaves opening the channel to the caller, after its
     * executors are registered.
     */
    public LunaDataTransceiver(IChannel channel, byte encodeType, boolean isClient, boolean isCancelRequest, int transceiverAddress,
            IResponseDelivery mainThreadExecutor, boolean activeAccept) {
        // Fixes the protocol to Lo and the heartbeat period to 0, and creates its own
        // DefaultResponseDelivery for work-thread results.
        super(channel, ProtocolType.Lo, isClient, encodeType, activeAccept, 0);
        mWorkThreadDelivery = new DefaultResponseDelivery();
        mMainThreadDelivery = mainThreadExecutor;
        this.isCancelRequest = isCancelRequest;
    }

    public LunaDataTransceiver(IChannel channel, byte encodeType, boolean isClient, boolean isCancelRequest, int transceiverAddress,
            IResponseDelivery mainThreadExecutor) {
        this(channel, encodeType, isClient, isCancelRequest, transceiverAddress, mainThreadExecutor, true);
    }

    public void registerRequestExecutor(int what, IRequestExecutor executor) {
        // Registering the same what again replaces the earlier executor.
        mRequestDoerProxy.register(what, executor);
    }

    public void registerPushExecutor(int what, IRequestExecutor executor) {
        mPushedDoerProxy.register(what, executor);
    }

    public void unregisterPushExecutor(int what) {
        mPushedDoerProxy.unregister(what);
    }

    /**
     * Sends the request: a Lo packet, or with no protocol a request CloudPackage whose content is
     * the body's text. Its result comes by time-out after REQUEST_TIMEOUT ms at the latest.
     */
    public void request(IRequest request) {
        // The mask keeps the sequence non-negative: when the counter wraps to -2147483648, the
        // sequence becomes 0.
        int sequence = mSequence.incrementAndGet() & 0x7FFFFFFF;
        // The value reserved for heartbeats is skipped by taking the next number.
        if (sequence == ScreenManageContract.SEQUENCE_HEART_BEAT) {
            sequence = mSequence.incrementAndGet();
        }
        request.setSequence(sequence);
        // The request is queued before it is sent, so a fast response already finds it by
        // sequence.
        mRequestQueue.add(request);
        byte[] body = request.getBody();
        int count;
        // With no protocol the request travels as a CloudPackage. The body is decoded as UTF-8
        // text, and a null body stays null.
        if (getProtocolType() == null) {
            byte[] packet = CloudWebSocketUtils.encodeCloudData(new CloudPackage(CloudWebSocketUtils.TYPE_REQUEST, request.getWhat(),
                    sequence, body == null ? null : new String(body, StandardCharsets.UTF_8)));
            count = send(packet, 0, packet.length);
        } else {
            // A null body is sent with length 0.
            count = request(sequence, request.getWhat(), request.getArg(), body, 0, body == null ? 0 : body.length);
        }
        final int seq = sequence;
        // A failed send, or a channel that is already down, fails the request at once instead of
        // waiting for the time-out.
        if (count < 0 || isDisconnected()) {
            finish(seq, RequestResult.CODE_DISCONNECTED);
        } else {
            // This task is not cancelled when a response arrives; by then finish finds nothing
            // queued and does nothing.
            TIMEOUTS.schedule(() -> finish(seq, RequestResult.CODE_TIMEOUT), REQUEST_TIMEOUT, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Removing first and then delivering means only the first of response, time-out and disconnect
     * produces a result.
     */
    private void finish(int sequence, short code) {
        IRequest request = mRequestQueue.getRequestBySequence(sequence);
        if (request != null) {
            deliver(request, new RequestResult(code, null, sequence));
        }
    }

    private void deliver(IRequest request, RequestResult result) {
        DeliveryProxyWrapper wrapper = new DeliveryProxyWrapper(request, result, true);
        // The UI thread is used only when an IRequestAsync asks for it and a main-thread delivery
        // exists; otherwise the work-thread delivery is used.
        boolean inUiThread = request instanceof IRequestAsync && ((IRequestAsync) request).isResultInUIThread();
        IResponseDelivery delivery = inUiThread && mMainThreadDelivery != null ? mMainThreadDelivery : mWorkThreadDelivery;
        // If neither delivery exists, the result runs on the calling thread, such as the time-out
        // thread or the receive thread.
        if (delivery != null) {
            delivery.performs(wrapper);
        } else {
            wrapper.run();
        }
    }

    @Override
    protected void onLoRequest(byte[] buffer) {
        // A request whose what has no executor is ignored, and nothing is sent back.
        IRequestExecutor executor = mRequestDoerProxy.findExecutor(PeerUtils.getWhat(buffer));
        if (executor != null) {
            executor.performs(buffer);
        }
    }

    @Override
    protected void onLoResponse(byte[] buffer) {
        // Responses whose sequence is not queued are dropped, for example those arriving after the
        // time-out.
        IRequest request = mRequestQueue.getRequestBySequence(PeerUtils.getSequence(buffer));
        if (request != null) {
            if (isCancelRequest) {
                request.cancel();
            }
            // Code 0 marks a received response, and the whole packet is passed as its data.
            deliver(request, new RequestResult((short) 0, buffer, request.getSequence()));
        }
    }

    @Override
    protected void onLoPushed(byte[] buffer) {
        IRequestExecutor executor = mPushedDoerProxy.findExecutor(PeerUtils.getWhat(buffer));
        if (executor != null) {
            executor.performs(buffer);
        }
    }

    @Override
    protected void onDisconnected() {
        // Listeners hear of the disconnect first, and then every request still waiting is failed
        // with CODE_DISCONNECTED.
        super.onDisconnected();
        for (IRequest request : mRequestQueue.takeAll()) {
            deliver(request, new RequestResult(RequestResult.CODE_DISCONNECTED, null, request.getSequence()));
        }
    }

    /**
     * Executors by what (unsigned short).
     */
    public static class ExecutorProxy {
        /**
         * Keys are masked to 16 bits, so register(0x10001) and findExecutor(1) reach the same
         * entry, and -1 maps to 65535.
         */
        private final Map<Integer, IRequestExecutor> mExecutors = new ConcurrentHashMap<>();

        public IRequestExecutor findExecutor(int what) {
            return mExecutors.get(what & 0xFFFF);
        }

        public void register(int what, IRequestExecutor executor) {
            mExecutors.put(what & 0xFFFF, executor);
        }

        public void unregister(int what) {
            mExecutors.remove(what & 0xFFFF);
        }
    }

    /**
     * Requests waiting for their answer, by sequence; taking one out ends its wait.
     */
    public static class RequestQueue {
        private final Map<Integer, IRequest> mRequests = new ConcurrentHashMap<>();

        public void add(IRequest request) {
            // A second request with the same sequence replaces the first, whose result is then
            // never delivered.
            mRequests.put(request.getSequence(), request);
        }

        public IRequest getRequestBySequence(int sequence) {
            return mRequests.remove(sequence);
        }

        public Iterable<IRequest> takeAll() {
            ArrayList<IRequest> requests = new ArrayList<>();
            // Each entry is removed one at a time, and the null check skips any that a response or
            // time-out took out in the meantime.
            for (Integer sequence : mRequests.keySet()) {
                IRequest request = mRequests.remove(sequence);
                if (request != null) {
                    requests.add(request);
                }
            }
            return requests;
        }
    }
}
