/*
 * A DecimalFormat whose output comes from a TypeFormatter built from the same pattern, so it can
 * go wherever a NumberFormat is expected. The parent keeps the pattern with US symbols, and both
 * format overloads route through the double version.
 */
package com.obviro.commons.charts.oem.JFreeChart;

import com.obviro.commons.utils.text.TypeFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Locale;

class CustomNumberFormat extends DecimalFormat {
    private static final DecimalFormatSymbols SYMBOLS = new DecimalFormatSymbols(
            Locale.US);

    TypeFormatter typeFormatter;

    public CustomNumberFormat(String aFormat) {
        super(aFormat, SYMBOLS);
        this.typeFormatter = new TypeFormatter(TypeFormatter.FormatType.Decimal, aFormat);
    }

    @Override
    public StringBuffer format(double aNumber, StringBuffer aBufferToAppend,
            FieldPosition aPos) throws NumberFormatException {
        return aBufferToAppend.append(this.typeFormatter.format(aNumber));
    }

    @Override
    public StringBuffer format(long aNumber, StringBuffer aBufferToAppend,
            FieldPosition aPos) {
        // Widening to double is exact only up to 2^53, so 9007199254740993 arrives as
        // 9007199254740992.
        return format((double) aNumber, aBufferToAppend, aPos);
    }
}
