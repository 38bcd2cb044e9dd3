/*
 * A relative time frame with a display label. Its quantity and unit go to TimeFrameRelative, which
 * computes the range, and it keeps its own copies of them for equality. toString returns the
 * label. equals compares only quantity and unit, so items with different labels but the same span
 * are equal.
 */
package com.obviro.commons.utils.time;

public class TimeFrameNamedItem extends TimeFrameRelative {

    private int lastPeriod;
    private TimeUnitType timeUnitType;
    private String description;

    public TimeFrameNamedItem(int pLastPeriod, TimeUnitType pTimeUnitType, String pDescription) {
        super(pLastPeriod, pTimeUnitType);
        lastPeriod = pLastPeriod;
        timeUnitType = pTimeUnitType;
        description = pDescription;
    }

    public int getPeriod() {
        return lastPeriod;
    }

    public TimeUnitType getTimeUnitType() {
        return timeUnitType;
    }

    public String toString() {
        return description;
    }

    public boolean equals ( Object obj ) {
        if ( obj instanceof TimeFrameNamedItem ) {
            return ( ((TimeFrameNamedItem)obj).getPeriod() == lastPeriod &&
                     ((TimeFrameNamedItem)obj).getTimeUnitType().equals(timeUnitType) );
        }

        return false;
    }

    public TimeFrameType getTimeFrameType() {
        return null;
    }
}
