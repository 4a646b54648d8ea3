/*
 * Receives an async request together with its result parsed into a T.
 */
package novj.publ.net.svolley.Request;

public interface ObjectResultListener<T> {

    void onResult(IRequestAsync requestRunner, ObjectRequestResult<T> result);
}
