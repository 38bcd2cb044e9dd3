/*
 * Series model whose data is a time series chart data object.
 */
package com.obviro.commons.charts.model;

public interface ITimeSeriesChartModel extends ISeriesChartModel {
	
	public ITimeSeriesChartData getTimeSeriesChartData();
}
