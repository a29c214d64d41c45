/*
 * A mutable bean with a getter and a setter for each of its sixteen fields, none of which checks
 * its argument. The times are kept as strings and the weekday flags as ints. Any rule about when
 * the store is open, such as comparing the current time with a range, lives in the code that reads
 * these values.
 */
package telsanor.aie_lib.ekart.Model;

/**
 * Opening hours of the store: up to three time ranges a day, and a closed flag for each weekday.
 */
public class AIE_M_STORE_TIMING {
    private int id;
    private int store_id;
    /**
     * The first range. Both ends are plain strings: nothing here parses them or checks that the
     * end comes after the start.
     */
    private String start_time;
    private String end_time;
    /**
     * The second range; it stays null when never set, since this class gives it no default.
     */
    private String start_time1;
    private String end_time1;
    /**
     * The third range, with the same null default as the second.
     */
    private String start_time2;
    private String end_time2;
    /**
     * An int whose values this class does not limit; it is 0 when never set.
     */
    private int store_status;
    /**
     * Each closed flag is an int rather than a boolean and keeps whatever number it is given. An
     * unset flag is 0.
     */
    private int closed_monday;
    private int closed_tuesday;
    private int closed_wednesday;
    private int closed_thrusday;
    private int closed_friday;
    private int closed_saturday;
    private int closed_sunday;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time1() {
        return start_time1;
    }

    public void setStart_time1(String start_time1) {
        this.start_time1 = start_time1;
    }

    public String getEnd_time1() {
        return end_time1;
    }

    public void setEnd_time1(String end_time1) {
        this.end_time1 = end_time1;
    }

    public String getStart_time2() {
        return start_time2;
    }

    public void setStart_time2(String start_time2) {
        this.start_time2 = start_time2;
    }

    public String getEnd_time2() {
        return end_time2;
    }

    public void setEnd_time2(String end_time2) {
        this.end_time2 = end_time2;
    }

    public int getStore_status() {
        return store_status;
    }

    public void setStore_status(int store_status) {
        this.store_status = store_status;
    }

    public int getClosed_monday() {
        return closed_monday;
    }

    public void setClosed_monday(int closed_monday) {
        this.closed_monday = closed_monday;
    }

    public int getClosed_tuesday() {
        return closed_tuesday;
    }

    public void setClosed_tuesday(int closed_tuesday) {
        this.closed_tuesday = closed_tuesday;
    }

    public int getClosed_wednesday() {
        return closed_wednesday;
    }

    public void setClosed_wednesday(int closed_wednesday) {
        this.closed_wednesday = closed_wednesday;
    }

    public int getClosed_thrusday() {
        return closed_thrusday;
    }

    public void setClosed_thrusday(int closed_thrusday) {
        this.closed_thrusday = closed_thrusday;
    }

    public int getClosed_friday() {
        return closed_friday;
    }

    public void setClosed_friday(int closed_friday) {
        this.closed_friday = closed_friday;
    }

    public int getClosed_saturday() {
        return closed_saturday;
    }

    public void setClosed_saturday(int closed_saturday) {
        this.closed_saturday = closed_saturday;
    }

    public int getClosed_sunday() {
        return closed_sunday;
    }

    public void setClosed_sunday(int closed_sunday) {
        this.closed_sunday = closed_sunday;
    }
}
