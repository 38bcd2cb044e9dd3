/*
 * Parses date strings whose format is not known in advance by trying the JDK's locale-specific
 * DateFormat styles one after another, and formats dates in the SHORT style.
 * parseUnknownStringToDateInfo does the work and records which date and time styles succeeded in a
 * StringDateParseInfo. parseUnknownStringToDate keeps only the Date, and the overloads without a
 * Locale use the JVM default. getDateFormatType turns a style constant back into its name for
 * display. main and the test helpers run sample US strings through the parser and print the
 * results.
 */
package com.obviro.commons.utils.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * A set of utilities for converting Java Dates between different
 * formats (US to World, etc.)
 *
 */
public class DateUtils {
    
    /**
     * Holds the four style constants in the order parsing tries them, SHORT first and FULL last;
     * that order decides which styles are reported when more than one would match.
     */
    public static final int[] DATEFORMAT_TYPES = {DateFormat.SHORT , DateFormat.MEDIUM , DateFormat.LONG, DateFormat.FULL};
    
    /**
     * Utility method for converting a string date recognized as
     * format to a Java Date.
     * @param pStringDate date to be converted.
     * @return java.util.Date version of date.
     * @throws java.text.ParseException thrown if none of the standard formats match.
     *
     */
    public static Date parseUnknownStringToDate(String pStringDate)  throws ParseException {
        // Depends on the JVM default locale, so the same string can parse differently or fail on a
        // machine with another default.
        return DateUtils.parseUnknownStringToDate(pStringDate,Locale.getDefault());
    }
    
    public static StringDateParseInfo parseUnknownStringToDateInfo(String pString)  throws ParseException {
        return DateUtils.parseUnknownStringToDateInfo(pString,Locale.getDefault());
    }
    
    public static String convertDateToSHORTDateTimeString(Date pDate, Locale pLocale) {
        // A fresh DateFormat on each call, so no instance is shared between callers.
        DateFormat _df = DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.SHORT,pLocale) ;
        return _df.format(pDate);
    }
    
    public static String convertDateToSHORTDateTimeString(Date pDate) {
        return convertDateToSHORTDateTimeString(pDate,Locale.getDefault());
    }
    
    /**
     * Tries all sixteen date and time style pairs, with the date style in the outer loop, then the
     * four date-only styles, and returns on the first parse that succeeds. A date-only match
     * records -1 as its time style, which StringDateParseInfo reads as no time field.
     * DateFormat.parse(String) reads from the start of the string and need not consume all of it,
     * so the order of attempts decides which styles are recorded.
     */
    public static StringDateParseInfo parseUnknownStringToDateInfo(String pStringDate, Locale pLocale)
                                            throws ParseException {
        // Keeps only the most recent failure, so the exception thrown at the end comes from the
        // last date-only style tried, FULL.
        ParseException _lastException = null;
        for (int _dateType: DateUtils.DATEFORMAT_TYPES) {
            for (int _timeType : DateUtils.DATEFORMAT_TYPES) {
                // For example, the first attempt is SHORT date with SHORT time, the second is
                // SHORT date with MEDIUM time, and the fifth is MEDIUM date with SHORT time.
                DateFormat _df = DateFormat.getDateTimeInstance(_dateType,_timeType,pLocale);
                try {
                    Date _date = _df.parse(pStringDate);
                    return  new StringDateParseInfo(pStringDate, _date, _dateType, _timeType);
                } catch (ParseException _dateParseException) {
                    _lastException = _dateParseException;
                } // end try/catch
            } // next _timeType
        } // next _dateType
        
        // Try just a date...
        for (int _dateType: DateUtils.DATEFORMAT_TYPES) {
            // Reached only when every date and time pair has failed; the seventeenth attempt
            // overall is SHORT date alone.
            DateFormat _df = DateFormat.getDateInstance(_dateType, pLocale);
            try {
                Date _date = _df.parse(pStringDate);
                return  new StringDateParseInfo(pStringDate, _date, _dateType, -1);
            } catch (ParseException _dateParseException) {
                _lastException = _dateParseException;
            } // end try/catch
        } // next _dateType
        
        
        // Never null here, because every path to this line has caught at least one ParseException.
        throw _lastException;
    } // end method
    
    
    /**
     * Utility method for converting a string date recognized as
     * format to a Java Date.
     * @param pStringDate date to be converted.
     * @return java.util.Date version of date.
     * @throws java.text.ParseException thrown if none of the standard formats match.
     *
     */
    public static Date parseUnknownStringToDate(String pStringDate, Locale pLocale) throws ParseException {
       // Delegates so that both parse entry points follow the same order of attempts; the recorded
       // styles are dropped.
       StringDateParseInfo _info = parseUnknownStringToDateInfo(pStringDate,pLocale);
       return _info.getDate();
    } // end method
    
    /**
     * Turns a DateFormat style constant into its name for display; any other value, such as the -1
     * used for a missing time style, throws a RuntimeException.
     */
    public static String getDateFormatType(int pInt) {
        switch (pInt) {
            case DateFormat.FULL:
                return "DateFormat.FULL";
            case DateFormat.LONG:
                return "DateFormat.LONG";
            case DateFormat.MEDIUM:
                return "DateFormat.MEDIUM";
            case DateFormat.SHORT:
                return "DateFormat.SHORT";
            default:
                throw new RuntimeException(pInt + " is not a valid DateFormat constant! " +
                    "(DateFormat.FULL,DateFormat.LONG,DateFormat.MEDIUM,DateFormat.SHORT)");
        } // end switch
    }

    
    /**
     * Builds a multi-line report of one locale's names and codes, followed by one line per
     * available locale with its country name and its country, language and variant codes.
     */
    public static String showLocaleInfo(Locale pLocale) {
        StringBuffer _buff = new StringBuffer();
        _buff.append("Display Country: " + pLocale.getDisplayCountry());
        _buff.append("\n");
        _buff.append("Display Language: " + pLocale.getDisplayLanguage());
        _buff.append("\n");
        _buff.append("Display Name: " + pLocale.getDisplayName());
        _buff.append("\n");
        _buff.append("Display Variant: " + pLocale.getDisplayVariant());
        _buff.append("\n");
        // getISO3Country and getISO3Language throw MissingResourceException when the locale has no
        // three-letter code.
        _buff.append("ISO3 Country: " + pLocale.getISO3Country());
        _buff.append("\n");
        _buff.append("ISO3 Language: " + pLocale.getISO3Language());
        _buff.append("\n");
        _buff.append("Country: " + pLocale.getCountry());
        _buff.append("\n");
        _buff.append("Language: " + pLocale.getLanguage());
        _buff.append("\n");
        _buff.append("Variant: " + pLocale.getVariant());
        _buff.append("\n");
        _buff.append("\n");
        _buff.append("Available Locales");
        Locale[] _locales = Locale.getAvailableLocales();
        for (Locale _currLocale: _locales) {
            _buff.append(
                "\n" + _currLocale.getDisplayCountry() + " - [ " +
                     "'" +_currLocale.getCountry() + "'" + "," +
                     "'" +_currLocale.getLanguage() + "'"+ "," +
                     "'" +_currLocale.getVariant() + "'" +
                     " ]"
                            );
        } // next _currLocale
        _buff.append("\n");
        return _buff.toString();
    }
  
    /**
     * Prints each style constant with its value, then reformats every test string as SHORT date
     * and MEDIUM time for Spanish in Spain, then prints the parse info found for each string.
     */
    public static void main(String[] args) throws Exception {
        for (int _type : DateUtils.DATEFORMAT_TYPES) {
            System.out.println(DateUtils.getDateFormatType(_type) + " : " + _type);
        } // next _type
        
        Locale _testLocale1 = new Locale("es","ES");
        Date _date2 = null;
        DateFormat _df2 = null;
        String _newDateString2 = "";
        for (String _currUSString : DateUtils.TEST_US_DATESTRINGS) {
            // The test strings are read with Locale.US; only the output uses the Spanish locale.
            _date2 = DateUtils._test_convertUSStringToDate(_currUSString);
            _df2 = DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.MEDIUM,_testLocale1) ;
            _newDateString2 = _df2.format(_date2);
            System.out.println(_currUSString + " -> " + _newDateString2);
        } // next _currUSString
        

        StringDateParseInfo _dateInfo = null;
        System.out.println("\n\nTesting DateInfo \n");
         for (String _currUSString : DateUtils.TEST_US_DATESTRINGS) {
             _dateInfo = DateUtils._test_convertUSStringToDateInfo(_currUSString);
             System.out.println(_dateInfo.toString());
         } // next _currUSString
        
        System.exit(0);
    } // end method main
    
    /**
     * Sample strings in US order, month/day/two-digit year, with 12-hour times and am/pm markers.
     */
    static final String[] TEST_US_DATESTRINGS = { "02/24/10 10:26:52 am",
                                                  "02/24/10 10:25:52 am",
                                                  "02/24/10 10:21:09 pm",
                                                  "01/24/10 09:15:01 am",
                                                  "01/24/10 07:00:02 am",
                                                  "01/23/10 03:00:02 pm",
                                                  "02/23/10 01:24:09 am",
                                                  "02/23/10 11:53:16 am",
                                                  "02/23/10 05:07:04 pm" };   
    
    /**
     * Uses Locale.US explicitly, so the sample strings parse the same way whatever the JVM default
     * locale is.
     */
    static Date _test_convertUSStringToDate(String pUSStyleDateString) throws Exception {
        return DateUtils.parseUnknownStringToDate(pUSStyleDateString,Locale.US);
    }
    
    static StringDateParseInfo _test_convertUSStringToDateInfo(String pUSStyleDateString) throws Exception {
        return DateUtils.parseUnknownStringToDateInfo(pUSStyleDateString, Locale.US);
    }
    
    /**
     * Returns one line per test string, showing it beside its SHORT date and time form in the
     * given locale.
     */
    static String _test_showDateConverts(Locale pLocale) throws Exception {
        StringBuffer _buff = new StringBuffer();
        for (int i = 0; i < TEST_US_DATESTRINGS.length; i++) {
            Date _date = _test_convertUSStringToDate(TEST_US_DATESTRINGS[i]);
            String _newString = DateUtils.convertDateToSHORTDateTimeString(_date,pLocale);
            _buff.append("\nDate (" + TEST_US_DATESTRINGS[i] + ") -> " + _newString);
        } // next i
        
        return _buff.toString();
    }

}
