package com.obviro.commons.utils.time;

import java.util.Date;

/**
 * A plain holder of a start and an end date. It does no checks, so either date may be null or out
 * of order.
 */
public class TimeRange {
   Date startDate;
   Date endDate;

   public TimeRange(Date pStartDate, Date pEndDate) {
       startDate = pStartDate;
       endDate = pEndDate;
   }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

}
