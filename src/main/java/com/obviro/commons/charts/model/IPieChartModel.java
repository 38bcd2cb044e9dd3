/*
 * Pie model exposing its slices both as a list and by index with a count.
 */
package com.obviro.commons.charts.model;

import java.util.List;

public interface IPieChartModel extends IChartModel {

	public int getSliceCount();
	public IPieChartSlice getSliceAt(int pIndex);
	public List<IPieChartSlice> getSlices();
}
