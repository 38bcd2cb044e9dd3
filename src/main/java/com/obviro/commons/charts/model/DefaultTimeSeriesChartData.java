/*
 * Holds the series of a time series chart together with a time unit type and an interval count;
 * the no-argument constructor defaults to MINUTE and 1.
 */
package com.obviro.commons.charts.model;

import java.util.ArrayList;
import java.util.List;

public class DefaultTimeSeriesChartData implements ITimeSeriesChartData {
	ITimeSeriesChartData.TimeUnitType timeUnitType;
	int timeUnitInterval;

	List<ITimeDataSeries> data;
	
	public DefaultTimeSeriesChartData() {
		this(new ArrayList<ITimeDataSeries>(), ITimeSeriesChartData.TimeUnitType.MINUTE, 1);
	}
	
	public DefaultTimeSeriesChartData(ITimeSeriesChartData.TimeUnitType pType, int pInterval) {
		this(new ArrayList<ITimeDataSeries>(), pType, pInterval);
	}
	
	public DefaultTimeSeriesChartData(List<ITimeDataSeries> pData, ITimeSeriesChartData.TimeUnitType pType, int pInterval){
		timeUnitType = pType;
		timeUnitInterval = pInterval;
		
		// Kept by reference and may be null; addSeries and hasValidData cope with null, but
		// getTimeSeriesList returns it as is.
		data = pData;
	}
	
	@Override
	public TimeUnitType getTimeUnitType() {
		return timeUnitType;
	}

	@Override
	public void setTimeUnitType(TimeUnitType pType) {
		timeUnitType = pType;
	}

	@Override
	public int getTimeUnitInterval() {
		return timeUnitInterval;
	}

	@Override
	public void setTimeUnitInterval(int pInterval) {
		timeUnitInterval = pInterval;
	}

	@Override
	public List<ITimeDataSeries> getTimeSeriesList() {
		return data;
	}

	@Override
	public void setTimeSeriesList(List<ITimeDataSeries> pData) {
		data = pData;
	}

	@Override
	public void addSeries(ITimeDataSeries pSeries) {
		// hasValidData is false for an empty list as well as for null, so the first series added
		// to an empty list goes into a new ArrayList rather than the list passed in or set
		// earlier.
		if (!hasValidData()){
			data = new ArrayList<ITimeDataSeries>();
		}
		data.add(pSeries);
	}
	
	@Override
	public boolean hasValidData() {
		return (data != null) && (data.size() > 0);
	}
}
