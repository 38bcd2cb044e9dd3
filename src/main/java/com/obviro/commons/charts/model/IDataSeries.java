/*
 * Named series of generic chart points whose domain values are typed as Object.
 */
package com.obviro.commons.charts.model;

import java.util.List;

public interface IDataSeries {
	public List<ISeriesChartPoint> getSeriesData();
	public String getSeriesName();
	
}
