/*
 * Named, described set of paints that hands out entries by position, cycling through the array;
 * loadScheme builds such an array from a system property through ColorUtil.getColors.
 */
package com.obviro.commons.graphics;

import java.awt.Paint;

public class DefaultPaintScheme implements IPaintScheme {
    Paint[] colors;
    String name;
    String shortDescription;
    String longDescription;

    public DefaultPaintScheme(String pName, Paint[] pColors, String pShortDescription, String pLongDescription) {
        name = pName;
        colors = pColors;
        shortDescription = pShortDescription;
        longDescription = pLongDescription;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public Paint getPaintAt(int i) {
        // Indexes wrap: with four paints, 5 gives 1 and -3 gives 3; an empty array makes every
        // call throw ArithmeticException.
        return colors[Math.abs(i) % colors.length];
    }

    public static Paint[] loadScheme(String pPropertyName) throws Exception {
        return ColorUtil.getColors(pPropertyName);
    }

    public static void main(String[] args) {
    }

}
