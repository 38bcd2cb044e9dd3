package com.obviro.commons.utils.text;

import java.text.DecimalFormat;
import java.text.FieldPosition;

public class NumericPrefixFormatter extends DecimalFormat {
    TypeFormatter TF;
    private int formatLength;

    public NumericPrefixFormatter(String aFormat) {
        super(aFormat);
        formatLength = aFormat.length();
        TF = new TypeFormatter(TypeFormatter.FormatType.Decimal, aFormat);
    }

    public NumericPrefixFormatter() {
        this(TypeFormatter.DEFAULT_FORMAT);
    }

    /**
     * The given buffer and position are not written to; the TypeFormatter output comes back in a
     * new buffer, so callers must use the returned value.
     */
    public StringBuffer format (double aNumber, StringBuffer aBufferToAppend, FieldPosition aPos) throws NumberFormatException {
        return new StringBuffer(TF.format(aNumber));
    }

}
