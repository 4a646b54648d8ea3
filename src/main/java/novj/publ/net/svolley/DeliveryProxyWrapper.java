package novj.publ.net.svolley;

import novj.publ.net.svolley.Request.IRequest;
import novj.publ.net.svolley.Request.RequestResult;

/**
 * Hands a result to its request when a delivery runs it.
 */
public class DeliveryProxyWrapper implements Runnable {
    private final IRequest mRequest;
    private final RequestResult mResult;
    private final boolean mFinished;

    public DeliveryProxyWrapper(IRequest request, RequestResult result, boolean finished) {
        mRequest = request;
        mResult = result;
        mFinished = finished;
    }

    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void run() {
        mRequest.deliver(mResult);
    }
}
