package novj.publ.net.svolley.Request;

/**
 * What ended a request: code 0 with the answer packet, or a local error code without one.
 */
public class RequestResult {
    public static final short CODE_TIMEOUT = -1;
    public static final short CODE_DISCONNECTED = -2;
    public final short code;
    public final byte[] packet;
    public final int sequence;

    public RequestResult(short code, byte[] packet, int sequence) {
        this.code = code;
        this.packet = packet;
        this.sequence = sequence;
    }
}
