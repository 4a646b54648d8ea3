/*
 * Pairs a UTC time in milliseconds with a time zone string; the two are independent, and a new
 * instance holds 0 and null.
 */
package novj.platform.vxkit.common.bean;

public class TimeZoneParam {

    private long utcTimeMillis;
    private String timeZone;

    public TimeZoneParam() {
    }

    public long getUtcTimeMillis() {
        return utcTimeMillis;
    }

    public void setUtcTimeMillis(long utcTimeMillis) {
        this.utcTimeMillis = utcTimeMillis;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
