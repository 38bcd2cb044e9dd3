/*
 * Named time series holding its points in a list that grows through addPoint; the one-argument
 * constructor starts with a new ArrayList, while the other keeps the caller's list by reference.
 */
package com.obviro.commons.charts.model;

import java.util.ArrayList;
import java.util.List;

public class DefaultTimeSeries implements ITimeDataSeries {
	List<ITimeSeriesChartPoint> seriesData;
	String seriesName;
	
	public DefaultTimeSeries(String pName) {
		this(pName, new ArrayList<ITimeSeriesChartPoint>());
	}

	public DefaultTimeSeries(String pName, List<ITimeSeriesChartPoint> pSeriesData) {
		seriesName = pName;
		seriesData = pSeriesData;
	}

	@Override
	public List<ITimeSeriesChartPoint> getSeriesData() {
		return seriesData;
	}
	
	@Override
	public void setSeriesData(List<ITimeSeriesChartPoint> pSeriesData) {
		// A null list is ignored, so seriesData keeps its previous list and addPoint cannot meet a
		// null list through this setter.
		if (pSeriesData != null){
			seriesData = pSeriesData;
		}
	}
	

	@Override
	public String getSeriesName() {
		return seriesName;
	}
	
	public void setSeriesName(String pName) {
		seriesName = pName;
	}

	@Override
	public void addPoint(ITimeSeriesChartPoint pPoint) {
		seriesData.add(pPoint);
	}
}
