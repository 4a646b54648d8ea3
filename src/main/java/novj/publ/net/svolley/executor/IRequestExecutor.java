package novj.publ.net.svolley.executor;

/**
 * Handles a request or push packet the peer sent.
 */
public interface IRequestExecutor {

    void performs(byte[] packet);
}
