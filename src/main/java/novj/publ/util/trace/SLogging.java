/*
 * Sends messages to the one java.util.logging Logger named "novj" as "tag: msg", with i, w and e
 * mapped to INFO, WARNING and SEVERE. The handlers and level configured on that logger decide
 * where the output goes and what is dropped.
 */
package novj.publ.util.trace;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static logger over java.util.logging.
 */
public class SLogging {
    private static final Logger LOGGER = Logger.getLogger("novj");

    public static void i(String tag, String msg) {
        LOGGER.log(Level.INFO, tag + ": " + msg);
    }

    public static void w(String tag, String msg) {
        LOGGER.log(Level.WARNING, tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        LOGGER.log(Level.SEVERE, tag + ": " + msg);
    }
}
