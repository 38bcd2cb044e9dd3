/*
 * A time frame measured from the moment of each call, as a signed count of a unit forward or back
 * from now. getTimeRange recomputes from the current time, so two calls give different ranges.
 * toString builds its text from system property patterns chosen by the count's sign and size.
 */
package com.obviro.commons.utils.time;

import java.text.MessageFormat;
import java.util.Date;

public class TimeFrameRelative extends TimeFrameBase {

    private int quantity;
    private TimeUnitType timeUnitType;

    public TimeFrameRelative(int pQuantity, TimeUnitType pTimeUnitType) {
        quantity = pQuantity;
        timeUnitType = pTimeUnitType;
    }

    public TimeFrameType getTimeFrameType() {
        return TimeFrameType.RELATIVE;
    }

    public int getQuantity() {
        return quantity;
    }

    public TimeUnitType getTimeUnitType() {
        return timeUnitType;
    }

    public TimeRange getTimeRange() {
        final Date _startDate = new Date();
        final Date _endDate = timeUnitType.add(_startDate, quantity);
        // A negative count puts the computed date before now, so the pair is swapped to keep the
        // start first. -7 DAY gives a range from seven days ago to now.
        if ( quantity < 0 ) {
            return new TimeRange(_endDate, _startDate);
        }
        else {
            return new TimeRange(_startDate, _endDate);
        }
    }
    
    public String toString() {
    	String _pattern;
    	String _unitText;
    	String _nextorlastkey;
        // The sign chooses the .last or .next key. Then a magnitude of exactly 1 chooses the
        // singular form, and any other magnitude, including 0, chooses the plural.
        if ( getQuantity() < 0 )
        	_nextorlastkey = ".last";
        else
        	_nextorlastkey = ".next";
    	if ( Math.abs(getQuantity()) == 1 ) {
    		// getClass gives the runtime class, so a subclass such as TimeFrameNamedItem reads
    		// keys under its own name.
    		_pattern = System.getProperty(this.getClass().getName() + _nextorlastkey + ".singular.toString");
    		_unitText = getTimeUnitType().getSingularString();
    	}
    	else {
    		_pattern = System.getProperty(this.getClass().getName() + _nextorlastkey + ".plural.toString");
    		_unitText = getTimeUnitType().getPluralString();
    	}
    	
        // The count is passed as a string so MessageFormat inserts it as-is, without number
        // grouping. {0} is the count and {1} is the unit text.
        return MessageFormat.format(_pattern, Math.abs(getQuantity()) + "", _unitText);
    }
}
