package novj.publ.net.svolley;

/**
 * Runs deliveries on a thread of its own choosing.
 */
public interface IResponseDelivery {

    void performs(DeliveryProxyWrapper wrapper);
}
