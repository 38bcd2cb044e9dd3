/*
 * Checks DateUtils' guessing parser, which tries DateFormat styles in order for a locale and
 * reports the date and time styles that matched. It also covers the helpers for naming styles,
 * formatting in SHORT style and describing a locale.
 */
package com.obviro.commons.utils.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

public class DateUtilsTest {
    private static Date date(int pYear, int pMonth, int pDay, int pHour, int pMinute, int pSecond) {
        // Months are zero-based Calendar values, and the result is in the default time zone.
        return new GregorianCalendar(pYear, pMonth, pDay, pHour, pMinute, pSecond).getTime();
    }

    @Test
    public void parsesAUsDateTimeAndNamesItsStyles() throws Exception {
        StringDateParseInfo _info = DateUtils.parseUnknownStringToDateInfo("02/24/10 10:21:09 pm", Locale.US);
        assertEquals(date(2010, Calendar.FEBRUARY, 24, 22, 21, 9), _info.getDate());
        // SHORT is tried first for both parts; the SHORT time has no seconds, so MEDIUM wins.
        assertEquals(DateFormat.SHORT, _info.getDateFormatType());
        assertEquals(DateFormat.MEDIUM, _info.getTimeFormatType());
        assertTrue(_info.stringHasTimefield());
        assertTrue(_info.toString().contains("TimeFormatType: DateFormat.MEDIUM"));
        assertEquals("DateFormat.FULL", DateUtils.getDateFormatType(DateFormat.FULL));
        // SHORT output drops the seconds, so 10:21:09 prints as 10:21.
        assertEquals("2/24/10 10:21 PM", DateUtils.convertDateToSHORTDateTimeString(_info.getDate(), Locale.US));
    }

    @Test
    public void dateOnlyStringsHaveNoTimeStyle() throws Exception {
        StringDateParseInfo _info = DateUtils.parseUnknownStringToDateInfo("February 24, 2010", Locale.US);
        assertEquals(date(2010, Calendar.FEBRUARY, 24, 0, 0, 0), _info.getDate());
        // MEDIUM's "MMM" also reads a full month name, and MEDIUM comes before LONG.
        assertEquals(DateFormat.MEDIUM, _info.getDateFormatType());
        // A date-only string reports -1 as its time style, which getDateFormatType refuses, as
        // noStyleNameForMinusOne shows.
        assertEquals(-1, _info.getTimeFormatType());
        assertFalse(_info.stringHasTimefield());
        assertTrue(_info.toString().contains("no time field"));
    }

    @Test
    public void defaultLocaleIsUsed() throws Exception {
        Locale _old = Locale.getDefault();
        // The overloads without a locale use the default locale. The old default is restored in
        // finally so other tests do not run under GERMANY.
        Locale.setDefault(Locale.GERMANY);
        try {
            // The SHORT time "HH:mm" matches first and the seconds after it are ignored.
            assertEquals(date(2010, Calendar.FEBRUARY, 24, 22, 21, 0), DateUtils.parseUnknownStringToDate("24.02.10 22:21:09"));
            assertEquals(DateFormat.SHORT, DateUtils.parseUnknownStringToDateInfo("24.02.10").getDateFormatType());
            // Month 1 is February in Calendar's zero-based count.
            assertEquals("24.02.10 22:21", DateUtils.convertDateToSHORTDateTimeString(date(2010, 1, 24, 22, 21, 9)));
        } finally {
            Locale.setDefault(_old);
        }
    }

    @Test(expected = ParseException.class)
    public void unparseableTextThrows() throws Exception {
        // Text that no style can read ends in a ParseException rather than null.
        DateUtils.parseUnknownStringToDate("not a date", Locale.US);
    }

    @Test(expected = RuntimeException.class)
    public void noStyleNameForMinusOne() {
        DateUtils.getDateFormatType(-1);
    }

    @Test
    public void localeReport() {
        String _info = DateUtils.showLocaleInfo(Locale.US);
        // The report includes the locale's three-letter country code.
        assertTrue(_info.contains("ISO3 Country: USA"));
        assertTrue(_info.contains("Available Locales"));
    }
}
