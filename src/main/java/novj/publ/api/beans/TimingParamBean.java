package novj.publ.api.beans;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.HashSet;
import java.util.Set;

/**
 * When a program plays in a timing program. A new bean is a "timing_program" valid on every
 * weekday from 1970-01-01 00:00:00 to 4012-01-01 23:59:59 (dates yyyy-MM-dd, times HH:mm:ss) in the
 * local zone's current offset ("+08:00"); weekdays are 1..7. The caller sets the program folder.
 */
public class TimingParamBean {
    private String programName = "";
    private String programType = "timing_program";
    private String startDate = "1970-01-01";
    private String endDate = "4012-01-01";
    private String startTime = "00:00:00";
    private String endTime = "23:59:59";
    private Set<Integer> weekDays = new HashSet<>();
    private String timeZone = localOffset();

    public TimingParamBean() {
        for (int day = 1; day <= 7; day++) {
            weekDays.add(day);
        }
    }

    /** The local zone's current UTC offset as "+hh:mm" ("+00:00" for UTC). */
    private static String localOffset() {
        int seconds = ZonedDateTime.now(ZoneId.systemDefault()).getOffset().getTotalSeconds();
        int minutes = Math.abs(seconds) / 60;
        return String.format("%s%02d:%02d", seconds < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Set<Integer> getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(Set<Integer> weekDays) {
        this.weekDays = weekDays;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
