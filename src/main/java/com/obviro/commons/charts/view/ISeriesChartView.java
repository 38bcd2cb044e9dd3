/*
 * Read side of the per-axis and orientation settings series charts add.
 */
package com.obviro.commons.charts.view;

import java.text.Format;

public interface ISeriesChartView extends IChartView {
    public Direction getPlotOrientation();

    public Direction getAxisTickLabelDirection(Axis pAxis);

    public Format getAxisTickLabelFormatter(Axis pAxis);

    public boolean isAxisTitleVisible(Axis pAxis);
}
