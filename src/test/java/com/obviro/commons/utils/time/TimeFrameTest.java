/*
 * These tests cover TimeUnitType arithmetic and naming, and three kinds of time frame. A relative
 * frame counts a period of units from now, with a negative period reaching into the past. An
 * absolute frame holds fixed start and end dates and rejects bad ones. A named frame picks one
 * item from a table loaded from defaults or from system properties, and that item gives the frame
 * its time range.
 */
package com.obviro.commons.utils.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TimeFrameTest {
    /**
     * Gives the whole days between start and end, with the integer division dropping any
     * remainder.
     */
    private static long days(TimeRange pRange) {
        return (pRange.getEndDate().getTime() - pRange.getStartDate().getTime()) / (24 * 3600 * 1000L);
    }

    @Test
    public void unitsAddAndNameThemselves() {
        Date _jan31 = new GregorianCalendar(2010, Calendar.JANUARY, 31, 10, 0).getTime();
        // Calendar arithmetic clamps to the shorter month, so January 31 plus one month gives
        // February 28. MILLISECOND adds the raw offset.
        assertEquals(new GregorianCalendar(2010, Calendar.FEBRUARY, 28, 10, 0).getTime(), TimeUnitType.MONTH.add(_jan31, 1));
        assertEquals(new GregorianCalendar(2010, Calendar.JANUARY, 29, 10, 0).getTime(), TimeUnitType.HOUR.add(_jan31, -48));
        assertEquals(new GregorianCalendar(2010, Calendar.FEBRUARY, 7, 10, 0).getTime(), TimeUnitType.WEEK.add(_jan31, 1));
        assertEquals(_jan31.getTime() + 60000, TimeUnitType.MILLISECOND.add(_jan31, 60000).getTime());
        assertEquals("day", TimeUnitType.DAY.getSingularString());
        assertEquals("days", TimeUnitType.DAY.getPluralString());
        assertEquals("day(s)", TimeUnitType.DAY.getSingularOrPluralString());
    }

    @Test
    public void relativeFramesSwapForThePast() {
        // A negative period means the range runs from seven days ago up to now, so the start still
        // comes before the end. A period of 1 is named without its number ("Next hour"), while 0
        // is written out and plural ("Next 0 weeks").
        TimeFrameRelative _last = new TimeFrameRelative(-7, TimeUnitType.DAY);
        TimeRange _range = _last.getTimeRange();
        assertTrue(_range.getStartDate().before(_range.getEndDate()));
        assertEquals(7, days(_range));
        assertFalse(_range.getEndDate().after(new Date()));
        assertEquals("Last 7 days", _last.toString());
        TimeFrameRelative _next = new TimeFrameRelative(1, TimeUnitType.HOUR);
        assertTrue(_next.getTimeRange().getEndDate().after(new Date()));
        assertEquals("Next hour", _next.toString());
        assertEquals("Last minute", new TimeFrameRelative(-1, TimeUnitType.MINUTE).toString());
        assertEquals("Next 0 weeks", new TimeFrameRelative(0, TimeUnitType.WEEK).toString());
        assertEquals(TimeFrameType.RELATIVE, _next.getTimeFrameType());
    }

    @Test
    public void absoluteFramesAreChecked() {
        Date _start = new Date(1000000L);
        Date _end = new Date(2000000L);
        TimeFrameAbsolute _frame = new TimeFrameAbsolute(new TimeRange(_start, _end));
        assertEquals(_start, _frame.getTimeRange().getStartDate());
        assertEquals(_end, _frame.getTimeRange().getEndDate());
        // The text comes from MessageFormat with both dates, so its exact form depends on the
        // default locale.
        assertEquals(MessageFormat.format("From {0} to {1}", _start, _end), _frame.toString());
        // A start equal to the end is accepted.
        _frame.setAbsoluteRange(_end, _end);
        assertEquals(_end, _frame.getTimeRange().getStartDate());
        // A reversed range or a null date fails in the constructor, always with the same message.
        for (Date[] _bad : new Date[][] { { _end, _start }, { null, _end }, { _start, null } }) {
            try {
                new TimeFrameAbsolute(_bad[0], _bad[1]);
                throw new AssertionError("accepted " + _bad[0] + " to " + _bad[1]);
            } catch (RuntimeException _e) {
                assertEquals("Invalid start/end dates", _e.getMessage());
            }
        }
        // The rejected range leaves the frame as it was, so its start is still _end from the
        // earlier setAbsoluteRange.
        try {
            _frame.setAbsoluteRange(new TimeRange(_end, _start));
            throw new AssertionError("accepted a start after the end");
        } catch (RuntimeException _e) {
            assertEquals(_end, _frame.getTimeRange().getStartDate());
        }
    }

    @Test
    public void namedFramesLoadTheirItems() {
        TimeFrameNamed _named = new TimeFrameNamed();
        _named.loadDefaults();
        // Items are keyed by their display text.
        TimeFrameNamedItem _week = _named.items.get("Last 7 days");
        assertEquals(-7, _week.getPeriod());
        assertEquals(TimeUnitType.DAY, _week.getTimeUnitType());
        assertEquals("Last 7 days", _week.toString());
        // Item equality compares the period and the unit but not the text, so a different text
        // still counts as equal while a different unit does not.
        assertEquals(new TimeFrameNamedItem(-24, TimeUnitType.HOUR, "another text"), _named.items.get("Last 24 hours"));
        assertFalse(_week.equals(new TimeFrameNamedItem(-7, TimeUnitType.WEEK, "Last 7 days")));
        _named.setCurrentItem(_week);
        assertEquals(7, days(_named.getTimeRange()));
        assertEquals(TimeFrameType.NAMED_RELATIVE, _named.getTimeFrameType());

        // The value format is period, UNIT and text, separated by commas; fields after the third
        // are ignored. The new item is merged into the table loaded above instead of replacing it,
        // which the total of 5 reflects.
        System.setProperty("test.nameditems.q", "3,MONTH,Next quarter,ignored");
        _named.loadFromProperties("test.nameditems");
        assertEquals(3, _named.items.get("Next quarter").getPeriod());
        assertEquals(5, _named.items.size());
    }

    @Test
    public void malformedNamedItemsThrow() {
        // The failing values are a period that is not a number, a lowercase unit (enum lookup is
        // case-sensitive) and a missing text field. Each one gets its own prefix so that the
        // earlier properties are not loaded again.
        String[] _bad = { "x,DAY,Text", "1,day,Text", "1,DAY" };
        for (int i = 0; i < _bad.length; i++) {
            System.setProperty("test.badnameditem" + i + ".a", _bad[i]);
            try {
                new TimeFrameNamed().loadFromProperties("test.badnameditem" + i);
                throw new AssertionError("accepted " + _bad[i]);
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException _e) {
            }
        }
    }
}
