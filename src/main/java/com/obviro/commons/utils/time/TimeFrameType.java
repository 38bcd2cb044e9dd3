package com.obviro.commons.utils.time;

/**
 * The kinds of time frame that TimeFrameBase.getTimeFrameType reports.
 */
public enum TimeFrameType {
    ABSOLUTE,
    NAMED_RELATIVE,  //NamedRelativeTimeFrame
    RELATIVE,
}
