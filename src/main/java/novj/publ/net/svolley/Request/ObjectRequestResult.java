package novj.publ.net.svolley.Request;

/**
 * A result whose body was parsed into bodyObject.
 */
public class ObjectRequestResult<T> extends RequestResult {
    public T bodyObject;

    public ObjectRequestResult(RequestResult result, T bodyObject) {
        super(result.code, result.packet, result.sequence);
        this.bodyObject = bodyObject;
    }
}
