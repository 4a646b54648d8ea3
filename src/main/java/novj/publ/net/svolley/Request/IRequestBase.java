package novj.publ.net.svolley.Request;

/**
 * The caller's handle on a request.
 */
public interface IRequestBase {
}
