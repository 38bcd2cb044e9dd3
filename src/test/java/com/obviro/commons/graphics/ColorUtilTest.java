/*
 * Pins ColorUtil's parsing rules and their order: "#" or "0x" hex first, then comma-separated RGB,
 * then colour names, with null for anything unreadable. It also covers the reverse conversions to
 * hex and names, alpha handling, the brightness and contrast checks, and reading colours from
 * system properties by key.
 */
package com.obviro.commons.graphics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class ColorUtilTest {
    @Test
    public void parsesEachForm() {
        Color _steel = new Color(0x46, 0x82, 0xb4);
        assertEquals(_steel, ColorUtil.convertStringToColor("#4682B4"));
        // Hex digits are read in either case, and names ignore case, as "SteelBlue" shows.
        assertEquals(_steel, ColorUtil.convertStringToColor("0x4682b4"));
        assertEquals(_steel, ColorUtil.convertStringToColor("70,130,180"));
        assertEquals(_steel, ColorUtil.convertStringToColor("SteelBlue"));
        assertEquals(_steel, ColorUtil.convertHexToColor("4682b4"));
        // Lists split on ';' by default. An unreadable entry gives null in its slot instead of
        // failing the whole list, so the indexes stay aligned with the input.
        assertArrayEquals(new Color[] { Color.RED, null, Color.BLUE }, ColorUtil.convertStringToColors("red;nosuch;0,0,255"));
        assertArrayEquals(new Color[] { Color.RED, Color.BLUE }, ColorUtil.convertStringToColors("red|blue", "|"));
    }

    @Test
    public void parseOrderAndNullResults() {
        // The "0x" prefix is case-sensitive, so "0X..." is looked up as a name.
        assertNull(ColorUtil.convertStringToColor("0X4682b4"));
        // A comma makes it an RGB list, which needs three numbers in range.
        assertNull(ColorUtil.convertStringToColor("red,green"));
        assertNull(ColorUtil.convertStringToColor("1,2,256"));
        // Spaces after the commas are not trimmed, so "1, 2, 3" fails.
        assertNull(ColorUtil.convertStringToColor("1, 2, 3"));
        assertNull(ColorUtil.convertStringToColor(null));
        assertNull(ColorUtil.convertRGBCommaStringToColor(" "));
        assertEquals(31, ColorUtil.convertHexStringToInteger("1F"));
        // Each character is one hex digit: "1F" is 1*16 + 15 = 31. A non-hex "G" counts as 0,
        // giving 1*16 + 0 = 16 instead of an error.
        assertEquals(16, ColorUtil.convertHexStringToInteger("1G"));
    }

    @Test
    public void writesHexAndNames() {
        assertEquals("#0000ff", ColorUtil.convertColorToWebHexString(Color.BLUE));
        // Hex output is lower case, with "#" for the web form and "0x" for the Java form.
        assertEquals("0x0000ff", ColorUtil.convertColorToJavaHexString(Color.BLUE));
        // aqua and cyan share one RGB value, and the lookup answers with cyan.
        assertEquals("cyan", ColorUtil.convertColorToString(ColorUtil.convertStringToColor("aqua")));
        // Alpha is ignored when finding a name: white at alpha 10 is still "white".
        assertEquals("white", ColorUtil.convertColorToString(new Color(255, 255, 255, 10)));
        assertNull(ColorUtil.convertColorToString(new Color(1, 2, 3)));
        assertNull(ColorUtil.convertColorToString(null));
    }

    @Test
    public void alphaAndOpacity() {
        assertEquals(255, ColorUtil.getColor(Color.WHITE, 255).getAlpha());
        // -1 is 0xffffffff, opaque white as one ARGB int.
        assertEquals(-1, ColorUtil.getColor(Color.WHITE, 255).getRGB());
        assertEquals(128, ColorUtil.getColor(Color.WHITE, 128).getAlpha());
        assertEquals(255, ColorUtil.stripOpacity(new Color(1, 2, 3, 4)).getAlpha());
        assertEquals(255, ColorUtil.getRandomColor().getAlpha());
    }

    @Test
    public void brightnessDifferenceAndContrast() {
        assertEquals(76, ColorUtil.getColorBrightness(Color.RED));
        // 765 is 3 * 255, with every channel fully apart, and swapping the two colours does not
        // change it.
        assertEquals(765, ColorUtil.getColorDifference(Color.BLACK, Color.WHITE));
        assertEquals(765, ColorUtil.getColorDifference(Color.WHITE, Color.BLACK));
        assertTrue(ColorUtil.doColorsHaveProperContrast(Color.BLACK, Color.WHITE));
        // Yellow on white: difference 255 is not above 500.
        assertFalse(ColorUtil.doColorsHaveProperContrast(Color.YELLOW, Color.WHITE));
        // Blue on black: difference 255 and brightness 29 are both too small.
        assertFalse(ColorUtil.doColorsHaveProperContrast(Color.BLUE, Color.BLACK));
    }

    @Test
    public void coloursFromProperties() throws Exception {
        System.setProperty("test.color.single", "0x00ff00");
        System.setProperty("test.color.list", "red;#0000ff");
        System.setProperty("test.color.blank", " ");
        assertArrayEquals(new Color[] { Color.GREEN }, ColorUtil.getColors("test.color.single"));
        assertArrayEquals(new Color[] { Color.RED, Color.BLUE }, ColorUtil.getColors("test.color.list"));
        // getColor returns the first colour of a list.
        assertEquals(Color.RED, ColorUtil.getColor("test.color.list"));
        // A blank value falls back to the given default, while a missing key gives null.
        assertEquals(Color.GRAY, ColorUtil.getColor("test.color.blank", Color.GRAY));
        assertNull(ColorUtil.getColor("test.color.none"));
        try {
            ColorUtil.getColors("test.color.none");
            throw new AssertionError("no exception for a missing property");
        } catch (Exception _e) {
            // The message names the missing key.
            assertTrue(_e.getMessage().contains("test.color.none"));
        }
    }
}
