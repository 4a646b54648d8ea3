package novj.publ.net.svolley;

import novj.publ.net.svolley.Request.IRequest;
import novj.publ.net.svolley.Request.RequestResult;

/**
 * Hands a result to its request when a delivery runs it. finished says the request has left its
 * queue; every wrapper made here is finished.
 */
public class DeliveryProxyWrapper implements Runnable {
    private final IRequest mRequest;
    private final RequestResult mResult;

    public DeliveryProxyWrapper(IRequest request, RequestResult result, boolean finished) {
        mRequest = request;
        mResult = result;
    }

    @Override
    public void run() {
        mRequest.deliver(mResult);
    }
}
