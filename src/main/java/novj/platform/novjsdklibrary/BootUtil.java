package novj.platform.novjsdklibrary;

/**
 * Milliseconds since boot from the JVM's monotonic clock (since boot on Linux).
 */
public class BootUtil {

    public static long getBootTime() {
        return System.nanoTime() / 1000000L;
    }
}
