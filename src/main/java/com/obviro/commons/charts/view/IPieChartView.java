/*
 * Pie-specific settings on top of IChartView: slice limits and the label for merged slices.
 */
package com.obviro.commons.charts.view;

import java.awt.Paint;

public interface IPieChartView extends IChartView {
    public Paint getDetailBackground();

    public int getMaxSlices();

    public int getMinSliceSize();

    public String getMergedSliceText();
}
