/*
 * Adapts TypeFormatter's decimal output to the DecimalFormat API, so code that expects a java.text
 * number format can print values scaled by powers of 1000 with a unit suffix. Both format
 * overloads go to the same TypeFormatter, built from the same pattern that is passed to the
 * DecimalFormat parent.
 */
package com.obviro.commons.utils.text;

import java.text.DecimalFormat;
import java.text.FieldPosition;

public class NumericPrefixFormatter extends DecimalFormat {
    TypeFormatter typeFormatter;

    public NumericPrefixFormatter(String aFormat) {
        super(aFormat);
        typeFormatter = new TypeFormatter(TypeFormatter.FormatType.Decimal, aFormat);
    }

    public NumericPrefixFormatter() {
        this(TypeFormatter.DEFAULT_FORMAT);
    }

    /**
     * The TypeFormatter output is appended to the given buffer; the position is not written to.
     */
    public StringBuffer format (double aNumber, StringBuffer aBufferToAppend, FieldPosition aPos) throws NumberFormatException {
        return aBufferToAppend.append(typeFormatter.format(aNumber));
    }

    public StringBuffer format (long aNumber, StringBuffer aBufferToAppend, FieldPosition aPos) {
        // The long is widened to double, so values beyond 2^53 are rounded to the nearest double
        // before they are scaled.
        return format((double) aNumber, aBufferToAppend, aPos);
    }

}
