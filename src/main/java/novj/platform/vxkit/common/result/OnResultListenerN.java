package novj.platform.vxkit.common.result;

import novj.publ.net.svolley.Request.IRequestBase;

/**
 * Result of a request: T on success, E (an ErrorDetail) on error.
 */
public interface OnResultListenerN<T, E> {

    void onSuccess(IRequestBase base, T result);

    void onError(IRequestBase base, E error);
}
