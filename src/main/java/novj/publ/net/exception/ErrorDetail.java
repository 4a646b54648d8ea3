/*
 * An immutable pair of an error code and its text. toString joins them as code, colon and
 * description.
 */
package novj.publ.net.exception;

/**
 * An error code with its description.
 */
public class ErrorDetail {
    private int code;
    private String description;

    public ErrorDetail(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // For example, code 5 with description "busy" prints as "5: busy".
        return code + ": " + description;
    }
}
