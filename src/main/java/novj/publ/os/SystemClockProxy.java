package novj.publ.os;

/**
 * The clock the library reads; the host sets it through NovaTaurusApi.setSystemClock. Until then
 * it is the JVM's monotonic clock.
 */
public class SystemClockProxy {
    private static volatile ISystemClock sClock = () -> System.nanoTime() / 1000000L;

    public static void setSystemClock(ISystemClock clock) {
        if (clock != null) {
            sClock = clock;
        }
    }

    public static long uptimeMillis() {
        return sClock.uptimeMillis();
    }
}
