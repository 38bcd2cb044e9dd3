/*
 * Series chart view typed as a time-series view, adding no behaviour.
 */
package com.obviro.commons.charts.view;

public class DefaultTimeSeriesChartView extends DefaultSeriesChartView implements ITimeSeriesChartView {
}
