/*
 * An IRequest that also reports whether its result is wanted on the UI thread.
 */
package novj.publ.net.svolley.Request;

public interface IRequestAsync extends IRequest {

    boolean isResultInUIThread();
}
