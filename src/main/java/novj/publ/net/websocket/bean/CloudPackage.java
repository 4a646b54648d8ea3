/*
 * Plain bean for one cloud message: a type, a command, a request id and an untyped content object.
 * It has getters only, so values are set through the four-argument constructor, while the
 * no-argument one leaves 0, 0, 0 and null.
 */
package novj.publ.net.websocket.bean;

/**
 * One cloud message: contentType 1 request, 2 response, 3 push.
 */
public class CloudPackage {
    private int contentType;
    private int command;
    private long requestId;
    private Object content;

    public CloudPackage() {
    }

    public CloudPackage(int contentType, int command, long requestId, Object content) {
        this.contentType = contentType;
        this.command = command;
        this.requestId = requestId;
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public int getCommand() {
        return command;
    }

    public long getRequestId() {
        return requestId;
    }

    public Object getContent() {
        return content;
    }
}
