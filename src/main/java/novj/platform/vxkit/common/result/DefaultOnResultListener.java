/*
 * Connect callback: onSuccess takes an Integer, onError an ErrorDetail.
 */
package novj.platform.vxkit.common.result;

import novj.publ.net.exception.ErrorDetail;

public interface DefaultOnResultListener {

    void onSuccess(Integer response);

    void onError(ErrorDetail error);
}
