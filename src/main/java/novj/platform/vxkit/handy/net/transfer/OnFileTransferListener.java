package novj.platform.vxkit.handy.net.transfer;

import novj.publ.net.exception.ErrorDetail;

/**
 * Hears one file transfer. Exactly one of onEnd and onError ends it; calls come from the
 * transfer's own thread (or the request thread for the request that goes with it).
 */
public interface OnFileTransferListener {

    /**
     * @param transferred bytes moved so far
     * @param total       bytes to move, or -1 when unknown
     */
    void onProgress(long transferred, long total);

    void onEnd();

    void onError(ErrorDetail errorDetail);
}
