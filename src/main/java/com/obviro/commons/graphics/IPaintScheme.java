/*
 * A named set of paints, with short and long descriptions, fetched by index.
 */
package com.obviro.commons.graphics;

import java.awt.Paint;

public interface IPaintScheme {
        public String getName();
        public String getShortDescription();
        public String getLongDescription();
        public Paint getPaintAt(int pIndex);
}
