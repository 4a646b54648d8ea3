/*
 * Queues each wrapper on a single-thread executor, so performs returns at once and the request's
 * deliver runs later on that thread, never on the caller's.
 */
package novj.publ.net.svolley;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers on one daemon thread of its own, in order.
 */
public class DefaultResponseDelivery implements IResponseDelivery {
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ResponseDelivery");
        // A daemon thread, so an idle delivery thread does not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void performs(DeliveryProxyWrapper wrapper) {
        mExecutor.execute(wrapper);
    }
}
