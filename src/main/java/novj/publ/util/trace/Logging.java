/*
 * Passes each call to the matching static SLogging method, so code holding a logger object writes
 * to the same java.util.logging logger.
 */
package novj.publ.util.trace;

/**
 * Instance logger; writes through SLogging.
 */
public class Logging {

    public void i(String tag, String msg) {
        SLogging.i(tag, msg);
    }

    public void w(String tag, String msg) {
        SLogging.w(tag, msg);
    }

    public void e(String tag, String msg) {
        SLogging.e(tag, msg);
    }
}
