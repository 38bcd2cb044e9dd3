/*
 * Maps each unit to a Calendar field, so a date can be moved by a count of that unit. It also
 * looks up each unit's display words in system properties keyed by this enum's class name and
 * constant name. add works on a Calendar in the default time zone and locale, and returns a new
 * Date.
 */
package com.obviro.commons.utils.time;

import java.util.Calendar;
import java.util.Date;

public enum TimeUnitType {

    MILLISECOND(Calendar.MILLISECOND),
    SECOND(Calendar.SECOND),
    MINUTE(Calendar.MINUTE),
    /**
     * Calendar.HOUR is the 12-hour field, but adding to it still moves the time by whole hours.
     */
    HOUR(Calendar.HOUR),
    /**
     * Adding to DAY_OF_YEAR and WEEK_OF_YEAR moves by whole days and weeks, and carries into the
     * next or previous year as needed.
     */
    DAY(Calendar.DAY_OF_YEAR),
    WEEK(Calendar.WEEK_OF_YEAR),
    MONTH(Calendar.MONTH),
    YEAR(Calendar.YEAR);

    int calendarType;

    TimeUnitType(int pCalendarType) {
        calendarType = pCalendarType;
    }

    public Date add(Date pStartDate, int pQuantity)  {
        final Calendar _cal = Calendar.getInstance();
        _cal.setTime(pStartDate);
        // Calendar.add carries into larger fields: adding 6 months to August gives February of the
        // next year. A day that does not exist in the target month is clamped, so one month after
        // January 31 is the last day of February.
        _cal.add(calendarType, pQuantity);
        return _cal.getTime();
    }

    public int getCalendarType() {
        return calendarType;
    }
    
    /**
     * Reads e.g. "com.obviro.commons.utils.time.TimeUnitType.DAY.singular.toString"; it is null
     * when the property is unset.
     */
    public String getSingularString() {
        return System.getProperty(getClass().getName()+"."+name()+".singular.toString");
    }
    
    public String getPluralString() {
        return System.getProperty(getClass().getName()+"."+name()+".plural.toString");
    }

    public String getSingularOrPluralString() {
        return System.getProperty(getClass().getName()+"."+name()+".singularorplural.toString");
    }


    /**
     * Prints the current time moved by one sample count per unit, then exits with status 1.
     */
    public static void main(String [] args) {
    	final Date _d1 = new Date();

        System.out.println(" ");
        System.out.println(" ");
        System.out.println(" ");
        System.out.println("Test for " + TimeUnitType.class);
        System.out.println (" ");
        // 60*1000 milliseconds is one minute, so the result matches the SECOND line below.
        System.out.println("MILLISECOND D1: " + _d1 + " D2: " + MILLISECOND.add(_d1, 60*1000));
        System.out.println("SECOND D1: " + _d1 + " D2: " + SECOND.add(_d1, 60));
        System.out.println("MINUTE D1: " + _d1 + " D2: " + MINUTE.add(_d1, -60));
        System.out.println("HOUR D1: " + _d1 + " D2: " + HOUR.add(_d1, -48));
        System.out.println("DAYS D1: " + _d1 + " D2: " + DAY.add(_d1, 5));
        System.out.println("WEEK D1: " + _d1 + " D2: " + WEEK.add(_d1, 1));
        System.out.println("MONTH D1: " + _d1 + " D2: " + MONTH.add(_d1, 6));
        System.out.println("YEAR D1: " + _d1 + " D2: " + YEAR.add(_d1, 6));
        System.out.println(" ");
        System.out.println("End of Test for " + TimeUnitType.class);
        System.out.println(" ");
        System.out.println(" ");
        System.out.println(" ");
        System.exit(1);
    }
}
