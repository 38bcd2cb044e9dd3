/*
 * Series chart model that adds a title lookup for each axis.
 */
package com.obviro.commons.charts.model;

public interface ISeriesChartModel extends IChartModel {
	public String getAxisTitle(Axis pAxis);
}
