/*
 * A null-safe emptiness test: true for null and for a zero-length string, false for whitespace.
 */
package novj.publ.util;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
