/*
 * Time series chart data: a list of series plus a time unit and an interval count, with setters, a
 * method to add one series and a validity check.
 */
package com.obviro.commons.charts.model;

import java.util.List;

public interface ITimeSeriesChartData {	
	public enum TimeUnitType {SECOND, MINUTE, HOUR, DAY, WEEK, MONTH, YEAR};
	
	public List<ITimeDataSeries> getTimeSeriesList();
	public void setTimeSeriesList(List<ITimeDataSeries> pData);
	
	public TimeUnitType getTimeUnitType();
	public void setTimeUnitType(TimeUnitType pType);
	
	public int getTimeUnitInterval();
	public void setTimeUnitInterval(int pInterval);
		
	public void addSeries(ITimeDataSeries pSeries);
	public boolean hasValidData();
}
