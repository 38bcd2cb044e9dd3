/*
 * Contract for a component that takes a chart model and view to display.
 */
package com.obviro.commons.charts.view;

import com.obviro.commons.charts.model.IChartModel;

import java.io.IOException;

public interface IChartDisplay {
    void setData(IChartModel pModel, IChartView pView) throws IOException;
}
