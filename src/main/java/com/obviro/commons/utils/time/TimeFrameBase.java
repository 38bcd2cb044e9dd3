package com.obviro.commons.utils.time;

/**
 * The common contract for time frames: each one yields a TimeRange and reports its kind.
 */
public abstract class TimeFrameBase {
    public abstract TimeRange getTimeRange();

    public abstract TimeFrameType getTimeFrameType();
}
