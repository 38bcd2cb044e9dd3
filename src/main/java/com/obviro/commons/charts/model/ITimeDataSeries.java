/*
 * Named series of time-stamped points that can be replaced as a whole list or extended one point
 * at a time.
 */
package com.obviro.commons.charts.model;

import java.util.List;

public interface ITimeDataSeries {

	public String getSeriesName();

	public List<ITimeSeriesChartPoint> getSeriesData();
	
	public void setSeriesData(List<ITimeSeriesChartPoint> pSeriesData);

	public void addPoint(ITimeSeriesChartPoint pPoint);
	
}
