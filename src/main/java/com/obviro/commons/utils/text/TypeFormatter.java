/*
 * Turns a double into display text in one of four styles chosen by FormatType: scaled by powers of
 * 1000 with a unit suffix, scaled by powers of 1024 with a unit suffix, a locale percentage, or a
 * number with a seconds suffix. Every style rounds through one shared DecimalFormat built from the
 * pattern, so the pattern sets the digits while the style sets the scaling and suffix. The
 * constructors all lead to the five-argument one, which builds that DecimalFormat. setPattern
 * rebuilds it, while the type and prefix setters only swap fields that the next format call reads.
 */
package com.obviro.commons.utils.text;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;

public class TypeFormatter {
    public enum FormatType {
        Decimal, Binary, Percentage, Seconds
    }

    public static final String DEFAULT_FORMAT = "#0.00";
    /**
     * Index 0 is the unscaled unit and each later index is one power higher, up to index 6.
     */
    public static final String [] DEFAULT_BINARY_PREFIXES = new String [] {"B", "K", "M", "G", "T", "P", "E"};
    public static final String [] DEFAULT_DECIMAL_PREFIXES = new String [] {"B", "K", "M", "G", "T", "P", "E"};
    public static final String DEFAULT_SECONDS_PREFIX = "s";

    private FormatType formatType;
    private String pattern;
    private DecimalFormat decimalFormat;
    /**
     * Prefix arrays given by callers need at least seven entries, because the scaling methods read
     * indexes 0 through 6.
     */
    private String [] binaryPrefixes;
    private String [] decimalPrefixes;
    private String secondsPrefix;

    /**
     * Powers of ten used as the decimal scaling thresholds, set once in the static block below.
     */
    private static double DKB;
    private static double DMB;
    private static double DGB;
    private static double DTB;
    private static double DPB;
    private static double DEB;
    static {
        DKB = Math.pow(10, 3);
        DMB = Math.pow(10, 6);
        DGB = Math.pow(10, 9);
        DTB = Math.pow(10, 12);
        DPB = Math.pow(10, 15);
        DEB = Math.pow(10, 18);
    }

    public TypeFormatter(FormatType pFormatType) {
        this(pFormatType, DEFAULT_FORMAT, DEFAULT_BINARY_PREFIXES, DEFAULT_DECIMAL_PREFIXES, DEFAULT_SECONDS_PREFIX);
    }

    public TypeFormatter() {
        this(FormatType.Decimal, DEFAULT_FORMAT, DEFAULT_BINARY_PREFIXES, DEFAULT_DECIMAL_PREFIXES, DEFAULT_SECONDS_PREFIX);
    }

    public TypeFormatter(FormatType pFormatType, String pPattern) {
        this(pFormatType, pPattern, DEFAULT_BINARY_PREFIXES, DEFAULT_DECIMAL_PREFIXES, DEFAULT_SECONDS_PREFIX);
    }

    public TypeFormatter(FormatType pFormatType, String pPattern, String [] pBinaryPrefixes, String [] pDecimalPrefixes, String pSecondsPrefix) {
        formatType = pFormatType;
        pattern = pPattern;
        binaryPrefixes = pBinaryPrefixes;
        decimalPrefixes = pDecimalPrefixes;
        secondsPrefix = pSecondsPrefix;
        // Runs last because it reads the pattern assigned above.
        initFormatter();
    }

    private void initFormatter() {
        decimalFormat = new DecimalFormat(pattern);
        decimalFormat.setMinimumFractionDigits(decimalFormat.getMinimumFractionDigits());
        // A pattern containing a percent sign sets the multiplier to 100; resetting it to 1 means
        // the pattern never scales the value itself.
        decimalFormat.setMultiplier(1);
        decimalFormat.setGroupingUsed(true);
    }

    /**
     * The new type takes effect on the next format call; nothing is rebuilt.
     */
    public void setFormatType(FormatType pFormatType) {
        formatType = pFormatType;
    }

     /**
      * The shared DecimalFormat must be rebuilt here, since every style formats through it.
      */
     public void setPattern(String pPattern) {
        pattern = pPattern;
        initFormatter();
    }

    public void setBinaryPrefixes(String [] pBinaryPrefixes) {
        binaryPrefixes = pBinaryPrefixes;
    }

    public void setDecimalPrefixes(String [] pDecimalPrefixes) {
        decimalPrefixes = pDecimalPrefixes;
    }

    public final String format(double pValue) {
        // A null type throws NullPointerException at this first equals call. The closing throw is
        // reached only by a type that none of the four branches match.
        if ( formatType.equals(FormatType.Percentage) )
            return formatToPercentage(pValue);
        else if ( formatType.equals(FormatType.Binary) )
            return formatToBinary(pValue);
        else if ( formatType.equals(FormatType.Decimal) )
            return formatToDecimal(pValue);
        else if ( formatType.equals(FormatType.Seconds) )
            return formatToSeconds(pValue);

        throw new RuntimeException("Invalid number type");
    }

    /**
     * The value is first rounded by the pattern, then parsed back with the same pattern and printed
     * by the locale's percent format. The multiplier of 1 means it is taken as already in percent:
     * with "#0.00" in an English locale, 44.46 gives "44.46%". Raising the minimum fraction digits
     * also raises the maximum to match.
     */
    private String formatToPercentage ( double pValue ) {
        final String _ret = decimalFormat.format(pValue);
        // A fresh percent format on each call picks up the default locale's percent symbol and
        // grouping.
        final DecimalFormat _nf = (DecimalFormat)NumberFormat.getPercentInstance();
        _nf.setMinimumFractionDigits(decimalFormat.getMinimumFractionDigits());
        _nf.setMultiplier(1);
        return _nf.format(decimalFormat.parse(_ret, new ParsePosition(0)));
    }

    /**
     * The suffix is appended with no space between it and the number: 3.456 with "#0.00" gives
     * "3.46s".
     */
    private String formatToSeconds( double pValue ) {
        return decimalFormat.format(pValue) + secondsPrefix;
    }

    /**
     * Picks the largest power of 1000 that the value strictly exceeds. Exactly 1000 stays unscaled
     * with the index 0 prefix, 1500 gives "1.50 K", and 1048576 gives "1.05 M". Zero and negative
     * values always take the unscaled branch, since every threshold is positive.
     */
    private String formatToDecimal ( double pValue ) {
        double _newD;
        String _prefix;

        if (pValue > DEB) {
            _newD = ( pValue / DEB );
            _prefix = decimalPrefixes [ 6 ]; //exabytes
        }
        else if (pValue > DPB) {
            _newD = ( pValue / DPB );
            _prefix = decimalPrefixes [ 5 ]; //peta bytes
        }
        else if (pValue > DTB) {
            _newD = ( pValue / DTB );
            _prefix = decimalPrefixes [ 4 ]; //tera bytes
        }
        else if (pValue > DGB) {
            _newD = ( pValue / DGB );
            _prefix = decimalPrefixes [ 3 ]; //gigabytes
        }
        else if (pValue > DMB) {
            _newD = ( pValue / DMB );
            _prefix = decimalPrefixes [ 2 ]; //megabytes
        }
        else if (pValue > DKB) {
            _newD = ( pValue / DKB );
            _prefix = decimalPrefixes [ 1 ]; //kilobytes
        }
        else {
            _newD = pValue;
            _prefix = decimalPrefixes [ 0 ]; //bytes
        }

        // A space separates the rounded number from its prefix.
        return decimalFormat.format(_newD) + " " + _prefix;
    }

    private String formatToBinary ( double pValue ) {
        // Truncating toward zero to a long is used only to choose the unit; the division below
        // still uses the full double. Doubles beyond the long range become Long.MAX_VALUE or
        // Long.MIN_VALUE and so reach the last branch.
        final long _number = (long)pValue;
        // Forcing the count to zero or below lets one set of comparisons serve both signs, and
        // unlike negating a negative value it cannot overflow at Long.MIN_VALUE.
        final long negatedValue = _number > 0 ? -_number : _number;
        double _newD;
        String _prefix;

        // Each bound is the next power of 1024, negated. For 1024 the count is -1024, so it fails
        // this test and gives "1.00 K". 1048576 gives "1.00 M", and 1148576 gives 1148576 /
        // 1048576 = 1.095, printed as "1.10 M".
        if ( negatedValue > -1024L ) {
            _newD = ( pValue );
            _prefix = binaryPrefixes [ 0 ]; //bytes
        }
        else if ( negatedValue > -1048576L ) {
            _newD = ( pValue / 1024);
            _prefix = binaryPrefixes [ 1 ]; //KB
        }
        else if ( negatedValue > -1073741824L ) {
            _newD = ( pValue / 1048576);
            _prefix = binaryPrefixes [ 2 ]; //MB
        }
        else if ( negatedValue > -1099511627776L ) {
            _newD = ( pValue / 1073741824.0 );
            _prefix = binaryPrefixes [ 3 ]; //GB
        }
        else if ( negatedValue > -1125899906842624L ) {
            _newD = ( pValue / 1099511627776.0 );
            _prefix = binaryPrefixes [ 4 ]; //TB
        }
        else if ( negatedValue > -1152921504606846976L ) {
            _newD = ( pValue / 1125899906842624.0 );
            _prefix = binaryPrefixes [ 5 ]; //PB
        }
        else {
            // This literal rounds to the same double as 2^60, 1152921504606846976, the bound used
            // in the branch above.
            _newD = ( pValue / 1152921504606847000.0 );
            _prefix = binaryPrefixes [ 6 ]; //EB
        }

        return decimalFormat.format(_newD) + " " + _prefix;
    }

    /**
     * Prints the twelve sample values in the binary, decimal and percentage styles, then exits
     * with status 1.
     */
    public static void main(String [] args) {
        System.out.println("   ");
        System.out.println("START: Testing DecimalFormmater");
        System.out.println("   ");
        System.out.println("   ");
        // The samples sit around the unit bounds: exactly 2^10, exactly 2^20, 2^60 and one above
        // it. T11 is beyond the long range.
        String [] [] vals = new String[][] { {"T1",  "44.46"},
                                             {"T2",  ".1" },
                                             {"T3",  "3.46"} ,
                                             {"T4",  "1"},
                                             {"T5",  "1231212314144.46125125132513"},
                                             {"T6",  "1024"},
                                             {"T7",  "1048576"},
                                             {"T8",  "1148576"},
                                             {"T9",  "1152921504606846976"},
                                             {"T10", "1152921504606846977"},
                                             {"T11", "31180591620717411303424"},
                                             {"T12", "0"},
                                            };
        System.out.println(" ");
        System.out.println(" ");
        System.out.println(" ");
        // The pattern for each style is read from a system property, so the run depends on how the
        // JVM was started.
        String _format = System.getProperty("ta.forms.binary.format.default");
        TypeFormatter _d = new TypeFormatter(FormatType.Binary, _format);
        for(String [] _val : vals) {
            String _title = _val[0];
            // new Double parses the sample text, so T5's extra digits are rounded to the nearest
            // double before formatting.
            String _value = _d.format(new Double(_val[1]));
            System.out.println( _title + " : " + _value + " \t\tOrig:"+_val[1] );
        }
        System.out.println(" ");
        System.out.println(" ");
        System.out.println(" ");
        _format = System.getProperty("ta.forms.decimal.format.default");
        _d = new TypeFormatter(FormatType.Decimal, _format);
        for(String [] _val : vals) {
            String _title = _val[0];
            String _value = _d.format(new Double(_val[1]));
            System.out.println( _title + " : " + _value + " \t\tOrig:"+_val[1] );
        }
        System.out.println(" ");
        System.out.println(" ");
        System.out.println(" ");
        _format = System.getProperty("ta.forms.percentage.format.default");
        _d = new TypeFormatter(FormatType.Percentage, _format);
        for(String [] _val : vals) {
            String _title = _val[0];
            double _dbl = new Double(_val[1]);
            String _value = _d.format(_dbl);
            System.out.println( _title + " : " + _value + " \t\tOrig:"+_val[1] );
        }


        System.out.println("DONE: Testing DecimalFormmater");
        System.exit(1);
    }
}
