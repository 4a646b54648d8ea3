package novj.publ.net.svolley.Request;

/**
 * A request a transceiver sends and keeps in its queue until the answer, a time-out or a
 * disconnect ends it.
 */
public interface IRequest extends IRequestBase {
    int MODE_ASYNC = 2;

    short getWhat();

    int getArg();

    byte[] getBody();

    int getSequence();

    void setSequence(int sequence);

    int getRequestMode();

    /**
     * A cancelled request delivers nothing more.
     */
    void cancel();

    void setOriginalRPacket(byte[] packet);

    void deliver(RequestResult result);
}
