package nova.platform.novasdklibrary;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Milliseconds since boot, read from /proc/uptime; the monotonic clock where that file is missing.
 */
public class BootUtil {

    public static long getBootTime() {
        try {
            String uptime = new String(Files.readAllBytes(Paths.get("/proc/uptime"))).trim().split("\\s+")[0];
            return (long) (Double.parseDouble(uptime) * 1000);
        } catch (IOException | RuntimeException e) {
            return System.nanoTime() / 1000000L;
        }
    }
}
