package novj.platform.vxkit.handy.net.transfer;

/**
 * The caller's handle on one file transfer.
 */
public interface ITransfer {

    /** Stops the transfer; the listener then hears onError with {@link FtpTransfer#ERR_CANCELLED}. */
    void cancel();

    boolean isCancelled();
}
