/*
 * Contract for keeping named paint schemes, selecting one by name as current and fetching paints
 * from it by index.
 */
package com.obviro.commons.graphics;

import java.awt.Paint;

public interface IPaintSchemeManager {
    public String getPaintSchemeName();
    public void setPaintSchemeName(String pValue) throws Exception;
    public java.util.List<String> getAvailableSchemes();
    public void addScheme(String pSchemeName, IPaintScheme pPaints);
    public void removeScheme(String pSchemeName);
    public void clearSchemes();
    public Paint getPaintAt(int pIndex);
}
