package com.obviro.commons.utils.date;

import java.util.Date;

/**
 * Holds parse information as determined by utility classes of
 * a String date passed to java Date standard parsers.
 *
 * Initially created to hold information determined by
 * com.obviro.commons.utils.date.DateUtils
 *
 * @see com.obviro.commons.utils.date.DateUtils
 */
public class StringDateParseInfo {
    
    private String stringDate = null;
    private java.util.Date date = null;
    /**
     * Set by DateUtils to one of the DateFormat style constants 0..3.
     */
    private int dateFormatType = -1; // DateFormat.FULL, DateFormat.MEDIUM, DateFormat.LONG, DateFormat.SHORT
    /**
     * Either a DateFormat style constant 0..3 or -1 when the string parsed as a date only.
     */
    private int timeFormatType = -1; // DateFormat.FULL, DateFormat.MEDIUM, DateFormat.LONG, DateFormat.SHORT
    
    
    /**
     * Creates a new instance of StringDateParseInfo
     * @param pStringDate
     * @param pDate
     * @param pDateFormatType
     * @param pTimeFormatType
     */
    public StringDateParseInfo(String pStringDate, java.util.Date pDate,
                                                    int pDateFormatType, int pTimeFormatType) {
        this.stringDate = pStringDate;
        this.date = pDate;
        this.dateFormatType = pDateFormatType;
        this.timeFormatType = pTimeFormatType;
    }
    
    public String getStringDate() {
        return this.stringDate;
    }
    
    public java.util.Date getDate() {
        return this.date;
    }
    
    public int getDateFormatType() {
        return this.dateFormatType;
    }
    
    public int getTimeFormatType() {
        return this.timeFormatType;
    }

    /**
     * Returns true if the string from which this information
     * is derived contains a time field.
     *
     * @return true if the string from which this information
     * is derived contains a time field.
     */
    public boolean stringHasTimefield() {
        // -1 is the only negative value DateUtils stores, marking a date-only parse.
        if (this.timeFormatType >= 0) {
            return true;
        } else {
            return false;
        } // end if
    }
    
    public String toString() {
        StringBuffer _buff = new StringBuffer();
        _buff.append("\nStringDateParseInfo.toString() - ");
        _buff.append("\n  String: " + this.stringDate + " parsed to: ");
        // Requires a non-null date, and a dateFormatType in 0..3 that getDateFormatType accepts.
        _buff.append("\n   (date.toString) -> " + this.date.toString());
        _buff.append("\n  DateFormatType: " + com.obviro.commons.utils.date.DateUtils.getDateFormatType(dateFormatType));
        // The time style is looked up only when present, because getDateFormatType throws for -1.
        if (this.stringHasTimefield()) {
            _buff.append("\n  TimeFormatType: " + com.obviro.commons.utils.date.DateUtils.getDateFormatType(this.timeFormatType));
        } else {
            _buff.append("\n  TimeFormatType: no time field");
        } // end if
        
        return _buff.toString();
    } // end method
    
} // end class
