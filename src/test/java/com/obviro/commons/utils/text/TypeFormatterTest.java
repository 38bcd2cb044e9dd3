/*
 * TypeFormatter scales a number in steps of 1000 (Decimal) or 1024 (Binary) and appends a unit
 * prefix, or appends % or s, using a number pattern whose default gives two decimals. The default
 * locale is set to US so that the decimal separator is a point. The German test restores US in a
 * finally block so that later tests are not affected.
 */
package com.obviro.commons.utils.text;

import static org.junit.Assert.assertEquals;

import com.obviro.commons.utils.text.TypeFormatter.FormatType;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class TypeFormatterTest {
    @BeforeClass
    public static void usLocale() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void formatsEachType() {
        TypeFormatter _tf = new TypeFormatter(FormatType.Binary, "#0.00");
        // 1048576 is 1024², so Binary gives 1.00 M. Decimal divides by 10⁶ to get 1.048576, which
        // rounds to 1.05 M.
        assertEquals("1.00 M", _tf.format(1048576));
        _tf.setFormatType(FormatType.Decimal);
        assertEquals("1.05 M", _tf.format(1048576));
        _tf.setFormatType(FormatType.Percentage);
        assertEquals("44.46%", _tf.format(44.46));
        _tf.setFormatType(FormatType.Seconds);
        assertEquals("3.46s", _tf.format(3.46));
        // Changing the pattern takes effect on the next call, so 3.46 now rounds to 3.5.
        _tf.setPattern("#0.0");
        assertEquals("3.5s", _tf.format(3.46));
    }

    @Test
    public void thresholdsAreStrict() {
        TypeFormatter _tf = new TypeFormatter(FormatType.Decimal);
        // In Decimal mode a value of exactly 1000 stays in B and only 1001 moves up to K. In
        // Binary mode 1024 already becomes K, and 2⁶⁰ reaches E, the seventh prefix.
        assertEquals("1000.00 B", _tf.format(1000));
        assertEquals("1.00 K", _tf.format(1001));
        assertEquals("1.23 T", _tf.format(1231212314144.46));
        _tf.setFormatType(FormatType.Binary);
        assertEquals("1023.00 B", _tf.format(1023));
        assertEquals("1.00 K", _tf.format(1024));
        assertEquals("1.00 E", _tf.format(1152921504606846976d));
    }

    @Test
    public void negativeValues() {
        TypeFormatter _tf = new TypeFormatter(FormatType.Decimal);
        assertEquals("-5000.00 B", _tf.format(-5000));
        _tf.setFormatType(FormatType.Binary);
        assertEquals("-2.00 K", _tf.format(-2048));
    }

    @Test
    public void ownPrefixes() {
        String[] _prefixes = { "b", "kb", "mb", "gb", "tb", "pb", "eb" };
        // The arguments are the type, the pattern, the binary prefixes, the decimal prefixes and
        // the seconds suffix. The formatter inserts a space before a prefix, but the seconds
        // suffix is appended as given, so " sec" has to carry its own space.
        TypeFormatter _tf = new TypeFormatter(FormatType.Binary, "#0", _prefixes, _prefixes, " sec");
        assertEquals("2 kb", _tf.format(2048));
        _tf.setFormatType(FormatType.Seconds);
        assertEquals("2 sec", _tf.format(2));
        _tf.setDecimalPrefixes(new String[] { "", "k", "M", "G", "T", "P", "E" });
        _tf.setFormatType(FormatType.Decimal);
        assertEquals("2 k", _tf.format(2048));
    }

    @Test
    public void rangeAxisTickFormat() {
        // The no-argument NumericPrefixFormatter gives Decimal scaling with two decimals, and it
        // formats double and long values alike. The "#" pattern drops the decimals, so 2.000001 M
        // prints as 2 M.
        assertEquals("1.50 K", new NumericPrefixFormatter().format(1500d));
        assertEquals("2 M", new NumericPrefixFormatter("#").format(2000001d));
        assertEquals("1.50 K", new NumericPrefixFormatter().format(1500L));
    }

    @Test
    public void percentageInACommaLocale() {
        Locale.setDefault(Locale.GERMANY);
        try {
            // The percentage follows the default locale's decimal separator, which is a comma
            // here.
            assertEquals("44,46%", new TypeFormatter(FormatType.Percentage).format(44.46));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }
}
