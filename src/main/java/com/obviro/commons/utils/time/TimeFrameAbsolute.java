/*
 * A fixed time frame between two dates given by the caller. The dates are checked when it is built
 * and on every reset, so the start is never after the end; equal dates are allowed. getTimeRange
 * wraps the stored dates in a new TimeRange on each call. toString fills a MessageFormat pattern
 * read from a system property named after the runtime class, with {0} as the start and {1} as the
 * end.
 */
package com.obviro.commons.utils.time;

import java.text.MessageFormat;
import java.util.Date;

public class TimeFrameAbsolute extends TimeFrameBase {
    Date startDate;
    Date endDate;

    public TimeFrameAbsolute (Date pStartDate, Date pEndDate) {
        validate(pStartDate, pEndDate);
        startDate = pStartDate;
        endDate = pEndDate;
    }

    public TimeFrameAbsolute ( TimeRange pRange ) {
        validate(pRange.getStartDate(), pRange.getEndDate());
        startDate = pRange.getStartDate();
        endDate = pRange.getEndDate();
    }

    public void setAbsoluteRange ( TimeRange pRange ) {
        setAbsoluteRange(pRange.getStartDate(), pRange.getEndDate());
    }

    public void setAbsoluteRange (Date pStartDate, Date pEndDate) {
        // Validating first leaves the previous dates in place when the new pair is rejected.
        validate(pStartDate, pEndDate);
        startDate = pStartDate;
        endDate = pEndDate;
    }

    public TimeRange getTimeRange() {
        return new TimeRange(startDate, endDate);
    }

    public TimeFrameType getTimeFrameType() {
        return TimeFrameType.ABSOLUTE;
    }

    private void validate ( Date pStartDate, Date pEndDate ) {
        if ( pStartDate == null || pEndDate == null || pStartDate.compareTo(pEndDate) > 0 )
            throw new RuntimeException("Invalid start/end dates");
    }
    
    public String toString() {
        final String _pattern = System.getProperty(this.getClass().getName() + ".toString");
        return MessageFormat.format(_pattern, startDate, endDate);
    }
}
