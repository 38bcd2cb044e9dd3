/*
 * Static helpers that convert between java.awt.Color and text, make random colors, read colors
 * from system properties and test whether two colors contrast enough. Text parsing funnels through
 * convertStringToColor, which sends "#" or "0x" hex to convertHexToColor, comma lists to
 * convertRGBCommaStringToColor, and anything else to a case-insensitive lookup in the WEB_COLORS
 * name table; convertHexToColor in turn passes unprefixed text that is not six characters back to
 * convertStringToColor. The shared random generator and the name table are static state used by
 * several methods. Text that matches none of the forms yields null rather than an exception.
 */
package com.obviro.commons.graphics;

import java.awt.Color;
import java.util.Random;
import java.util.StringTokenizer;

public class ColorUtil {
    private static final Random random = new Random();

    /**
     * Color(int) reads only the low 24 bits as RGB and makes the result opaque, so 0x80FF0000
     * comes back as opaque red, 0xFFFF0000 from getRGB().
     */
    public static Color stripOpacity(Color pColor) {
        int _intColor = pColor.getRGB();
        int _colorNoAlpha = _intColor & 0xFFFFFF;
        return new Color(_colorNoAlpha);
    }

    /**
     * The alpha wraps modulo 256, so 300 becomes 44 while 0 to 255 pass unchanged; the RGB
     * channels are taken from pColor.
     */
    public static Color getColor(Color pColor, int pAlpha) {
        pAlpha = pAlpha % 256;
        return new Color(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pAlpha);
    }

    public static Color getRandomColor(boolean pUseAlpha) {
        // Each channel and the alpha are floats in [0, 1); without pUseAlpha the alpha is
        // discarded and the color comes back opaque.
        Color _color = new Color(random.nextFloat(), random.nextFloat(), random.nextFloat(), random.nextFloat());
        if (!pUseAlpha)
            _color = stripOpacity(_color);
        return _color;
    }

    public static Color getRandomColor() {
        return getRandomColor(false);
    }

    public static Color getRandomWebColor() {
        // Picks one table row by index and parses its hex column, so the result is always opaque.
        int _index = random.nextInt(WEB_COLORS.length);
        return convertHexToColor(WEB_COLORS[_index][1]);
    }

    public static String convertColorToHexString(Color pColor) {
        // OR-ing in 0x1000000 forces exactly seven hex digits, and dropping the leading "1" leaves
        // six zero-padded ones: blue gives "10000ff", then "0000ff". Alpha is masked off and
        // letters come out lower case.
        return (Integer.toHexString((pColor.getRGB() & 0xFFFFFF) | 0x1000000)).substring(1);
    }

    public static String convertColorToWebHexString(Color pColor) {
        return "#" + convertColorToHexString(pColor);
    }

    public static String convertColorToJavaHexString(Color pColor) {
        return "0x" + convertColorToHexString(pColor);
    }

    public static Color[] convertStringToColors(String pString, String pToken) {
        StringTokenizer _st = new StringTokenizer(pString, pToken);
        // The array is sized from countTokens before reading, and StringTokenizer skips empty
        // tokens, so "red;;blue" yields two colors; a token that parses to nothing leaves a null
        // entry rather than shortening the array.
        Color[] _colors = new Color[_st.countTokens()];
        int _count = 0;
        while (_st.hasMoreElements())
            _colors[_count++] = convertStringToColor(_st.nextToken());
        return _colors;
    }

    public static Color[] convertStringToColors(String pString) {
        return convertStringToColors(pString, ";");
    }

    /**
     * Reverse name lookup comparing the web hex case-insensitively and ignoring alpha; the first
     * matching row wins, so #00ffff maps to "cyan" though "aqua" has the same value. A null color
     * or a value not in the table gives null.
     */
    public static String convertColorToString(Color pColor) {
        if (pColor != null) {
            String _webhexstr = convertColorToWebHexString(pColor);
            for (int i = 0; i < WEB_COLORS.length; i++)
                if (_webhexstr.equalsIgnoreCase(WEB_COLORS[i][1]))
                    return WEB_COLORS[i][0];
        }
        return null;
    }

    public static Color convertStringToColor(String pString) {
        if (pString == null)
            return null;
        // Hex prefixes are tested before the comma test and the name lookup; "0X" in upper case is
        // not a prefix and ends in the name lookup.
        if (pString.startsWith("#"))
            return convertHexToColor(pString);
        if (pString.startsWith("0x"))
            return convertHexToColor(pString);
        if (pString.indexOf(",") >= 0)
            return convertRGBCommaStringToColor(pString);
        // Names match case-insensitively and the first matching row is used.
        for (int i = 0; i < WEB_COLORS.length; i++)
            if (pString.equalsIgnoreCase(WEB_COLORS[i][0]))
                return convertHexToColor(WEB_COLORS[i][1]);
        return null;
    }

    /**
     * A "#" or "0x" prefix must be followed by six hex digits; fewer give null. Unprefixed text of
     * any other length is resolved as a name or RGB list instead.
     */
    public static Color convertHexToColor(String pHexStr) {

        // Stripping the prefix first sends prefixed text straight to the parse below, while
        // unprefixed text of exactly six characters is read as bare hex, so "ff0000" is red.
        if (pHexStr.startsWith("#"))
            pHexStr = pHexStr.substring(1);
        else if (pHexStr.startsWith("0x"))
            pHexStr = pHexStr.substring(2);
        else if (pHexStr.length() != 6)
            return convertStringToColor(pHexStr);

        if (pHexStr.length() < 6)
            return null;
        // Only the first six digits are read, so "#ff000080" gives opaque red; each pair is
        // converted on its own, e.g. "ff" to 255.
        return new Color(convertHexStringToInteger(pHexStr.substring(0, 2)),
            convertHexStringToInteger(pHexStr.substring(2, 4)), convertHexStringToInteger(pHexStr.substring(4, 6)));
    }

    public static Color convertRGBCommaStringToColor(String pCommaStr) {
        if (pCommaStr == null || pCommaStr.trim().length() == 0)
            return null;
        try {
            StringTokenizer _st = new StringTokenizer(pCommaStr, ",");
            // Only the first three comma-separated tokens are parsed and any further ones ignored.
            // Fewer than three, non-numeric text, tokens with surrounding spaces such as " 0", or
            // values outside 0 to 255 throw inside the try and end in null.
            return new Color(Integer.parseInt(_st.nextToken()), Integer.parseInt(_st.nextToken()),
                Integer.parseInt(_st.nextToken()));
        } catch (Exception _e) {
        }
        return null;

    }

    /**
     * Converts a two-character hex pair by matching each character against the digit table,
     * case-insensitively: "3f" gives 3*16 + 15 = 63. A character outside 0-9 and A-F adds nothing,
     * and the second loop compares everything after the first character, so both digits count only
     * for two-character input.
     */
    public static int convertHexStringToInteger(String pString) {

        int _intVal = 0;
        String[] _hexArr = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };

        for (int _i = 0; _i < 16; _i++) {
            if (pString.substring(0, 1).equalsIgnoreCase(_hexArr[_i])) {
                _intVal += (_i * 16);
                break;
            }
        }
        for (int _i = 0; _i < 16; _i++) {
            if (pString.substring(1).equalsIgnoreCase(_hexArr[_i])) {
                _intVal += _i;
                break;
            }
        }

        return _intVal;

    }

    /**
     * Returns the first color the property yields, or pDefault when the property is unset, blank
     * or unreadable; the result is null if the first listed token is not a known color.
     */
    public static Color getColor(String pPropertyName, Color pDefault) {
        Color[] _colors = getColors(pPropertyName, null);
        if (_colors == null || _colors.length == 0)
            return pDefault;
        return _colors[0];
    }

    public static Color getColor(String pPropertyName) {
        return getColor(pPropertyName, null);
    }

    /**
     * Unlike the two-argument form, an unset or blank property is an error here; since null is
     * passed as the default, a null result stands for that case.
     */
    public static Color[] getColors(String pPropertyName) throws Exception {
        Color[] _colors = getColors(pPropertyName, null);
        if (_colors == null)
            throw new Exception("Invalid property name (" + pPropertyName + ") or invalid data");
        return _colors;
    }

    public static Color[] getColors(String pPropertyName, Color[] pDefault) {
        try {
            // Color.getColor first decodes the whole property as an integer through
            // Integer.getInteger, so values such as "0xff0000" or "16711680" give a single color;
            // any other text is read as a semicolon-separated list of names, hex values or RGB
            // triples.
            Color _test = Color.getColor(pPropertyName);
            if (_test != null)
                return new Color[] { _test };

            String _text = System.getProperty(pPropertyName);
            if (_text == null || _text.trim().length() == 0)
                return pDefault;
            return convertStringToColors(_text);
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return pDefault;
    }

    public static int getColorBrightness(Color pColor) {
        // Weighted brightness with weights summing to 1000, so the result stays in 0 to 255: white
        // gives 255, pure red 255*299/1000 = 76.
        return ((pColor.getRed() * 299) + (pColor.getGreen() * 587) + (pColor.getBlue() * 114)) / 1000;
    }

    public static int getColorDifference(Color pColor1, Color pColor2) {
        // Sum of the per-channel absolute differences, from 0 for equal colors to 765 for black
        // against white.
        return (Math.max(pColor1.getRed(), pColor2.getRed()) - Math.min(pColor1.getRed(), pColor2.getRed()))
            + (Math.max(pColor1.getGreen(), pColor2.getGreen()) - Math.min(pColor1.getGreen(), pColor2.getGreen()))
            + (Math.max(pColor1.getBlue(), pColor2.getBlue()) - Math.min(pColor1.getBlue(), pColor2.getBlue()));
    }

    /**
     * Thresholds read by doColorsHaveProperContrast; being public and non-final, a change to them
     * alters every later contrast test.
     */
    public static int MAX_COLOR_BRIGHTNESS_RANGE = 125;
    public static int MAX_COLOR_DIFFERENCE_RANGE = 500;

    public static boolean doColorsHaveProperContrast(Color pColor1, Color pColor2) {
        // Both measures must strictly exceed their thresholds: black on white gives 255 > 125 and
        // 765 > 500, so true, while white on yellow fails on brightness with 255 - 225 = 30.
        int _brightnessDelta = Math.abs(getColorBrightness(pColor1) - getColorBrightness(pColor2));
        int _colorDelta = Math.abs(getColorDifference(pColor1, pColor2));
        return _brightnessDelta > MAX_COLOR_BRIGHTNESS_RANGE && _colorDelta > MAX_COLOR_DIFFERENCE_RANGE;
    }

    /** Web color names with their hex values. */
    private static String[][] WEB_COLORS = new String[][] { { "black", "#000000" }, { "white", "#ffffff" },
        { "cyan", "#00ffff" }, { "magenta", "#ff00ff" }, { "yellow", "#ffff00" }, { "gray", "#808080" },
        { "blue", "#0000ff" }, { "red", "#ff0000" }, { "green", "#008000" }, { "purple", "#800080" },
        { "pink", "#ffc0cb" }, { "indianred", "#cd5c5c" }, { "lightcoral", "#f08080" }, { "orangered", "#ff4500" },
        { "crimson", "#dc143c" }, { "darkred", "#8b0000" }, { "hotpink", "#ff69b4" },
        { "palevioletred", "#db7093" }, { "khaki", "#f0e68c" }, { "lightgoldenrodyellow", "#fafad2" },
        { "lemonchiffon", "#fffacd" }, { "gold", "#ffd700" }, { "moccasin", "#ffe4b5" }, { "aquamarine", "#7fffd4" },
        { "mediumturquoise", "#48d1cc" }, { "cadetblue", "#5f9ea0" }, { "lightcyan", "#e0ffff" },
        { "powderblue", "#b0e0e6" }, { "steelblue", "#4682b4" }, { "skyblue", "#87ceeb" },
        { "deepskyblue", "#00bfff" }, { "royalblue", "#4169e1" }, { "dodgerblue", "#1e90ff" },
        { "mediumblue", "#0000cd" }, { "navy", "#000080" }, { "lightsalmon", "#ffa07a" },
        { "darkorange", "#ff8c00" }, { "tomato", "#ff6347" }, { "aquamarine", "#7fffd4" },
        { "springgreen", "#00ff7f" }, { "greenyellow", "#adff2f" }, { "lawngreen", "#7cfc00" },
        { "lightgreen", "#90ee90" }, { "limegreen", "#32cd32" }, { "darkseagreen", "#8fbc8f" },
        { "seagreen", "#2e8b57" }, { "olivedrab", "#6b8e23" }, { "darkolivegreen", "#556b2f" },
        { "mediumaquamarine", "#66cdaa" }, { "lightseagreen", "#20b2aa" }, { "teal", "#008080" },
        { "thistle", "#d8bfd8" }, { "violet", "#ee82ee" }, { "mediumorchid", "#ba55d3" },
        { "blueviolet", "#8a2be2" }, { "mediumpurple", "#9370db" }, { "darkslateblue", "#483d8b" },
        { "honeydew", "#f0fff0" }, { "azure", "#f0ffff" }, { "ghostwhite", "#f8f8ff" }, { "lavenderblush", "#fff0f5" },
        { "antiquewhite", "#faebd7" }, { "snow", "#fffafa" }, { "beige", "#f5f5dc" }, { "oldlace", "#fdf5e6" },
        { "ivory", "#fffff0" }, { "lightgrey", "#d3d3d3" }, { "darkgray", "#a9a9a9" }, { "dimgray", "#696969" },
        { "lightslategray", "#778899" }, { "cornsilk", "#fff8dc" }, { "bisque", "#ffe4c4" }, { "wheat", "#f5deb3" },
        { "goldenrod", "#daa520" }, { "peru", "#cd853f" }, { "maroon", "#800000" }, { "brown", "#a52a2a" },
        { "darkred", "#8b0000" }, { "tan", "#d2b48c" }, { "darksalmon", "#e9967a" }, { "salmon", "#fa8072" },
        { "firebrick", "#b22222" }, { "mediumvioletred", "#c71585" }, { "lightpink", "#ffb6c1" },
        { "deeppink", "#ff1493" }, { "darkkhaki", "#bdb76b" }, { "palegoldenrod", "#eee8aa" },
        { "lightyellow", "#ffffe0" }, { "papayawhip", "#ffefd5" }, { "peachpuff", "#ffdab9" }, { "aqua", "#00ffff" },
        { "turquoise", "#40e0d0" }, { "darkturquoise", "#00ced1" }, { "slategray", "#708090" },
        { "paleturquoise", "#afeeee" }, { "lightsteelblue", "#b0c4de" }, { "lightblue", "#add8e6" },
        { "lightskyblue", "#87cefa" }, { "cornflowerblue", "#6495ed" }, { "mediumslateblue", "#7b68ee" },
        { "darkblue", "#00008b" }, { "midnightblue", "#191970" }, { "orange", "#ffa500" }, { "coral", "#ff7f50" },
        { "orangered", "#ff4500" }, { "mediumspringgreen", "#00fa9a" }, { "palegreen", "#98fb98" },
        { "chartreuse", "#7fff00" }, { "lime", "#00ff00" }, { "yellowgreen", "#9acd32" },
        { "mediumseagreen", "#3cb371" }, { "forestgreen", "#228b22" }, { "olive", "#808000" },
        { "darkgreen", "#006400" }, { "turquoise", "#40e0d0" }, { "darkcyan", "#008b8b" }, { "lavender", "#e6e6fa" },
        { "plum", "#dda0dd" }, { "fuchsia", "#ff00ff" }, { "orchid", "#da70d6" }, { "darkorchid", "#9932cc" },
        { "darkviolet", "#9400d3" }, { "slateblue", "#6a5acd" }, { "darkmagenta", "#8b008b" }, { "indigo", "#4b0082" },
        { "mintcream", "#f5fffa" }, { "aliceblue", "#f0f8ff" }, { "whitesmoke", "#f5f5f5" }, { "mistyrose", "#ffe4e1" },
        { "seashell", "#fff5ee" }, { "linen", "#faf0e6" }, { "floralwhite", "#fffaf0" }, { "gainsboro", "#dcdcdc" },
        { "silver", "#c0c0c0" }, { "darkslategray", "#2f4f4f" }, { "slategray", "#708090" },
        { "blanchedalmond", "#ffebcd" }, { "navajowhite", "#ffdead" }, { "sandybrown", "#f4a460" },
        { "darkgoldenrod", "#b8860b" }, { "chocolate", "#d2691e" }, { "saddlebrown", "#8b4513" },
        { "sienna", "#a0522d" }, { "burlywood", "#deb887" }, { "rosybrown", "#bc8f8f" } };

}
