/*
 * Source of the millisecond uptime that SystemClockProxy hands to the library's timers.
 */
package novj.publ.os;

public interface ISystemClock {

    long uptimeMillis();
}
