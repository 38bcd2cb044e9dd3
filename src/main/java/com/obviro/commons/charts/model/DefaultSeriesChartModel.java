/*
 * Abstract base for series chart models that stores one title for each axis.
 */
package com.obviro.commons.charts.model;

public abstract class DefaultSeriesChartModel extends DefaultChartModel implements ISeriesChartModel {
	String domainTitle = "";
	String rangeTitle = "";
	
	public void setAxisTitle(Axis pAxis, String pValue) {
		// Any axis other than DOMAIN, which with the two-value enum means RANGE, sets the range
		// title; a null pAxis throws NullPointerException.
		if (pAxis.equals(IChartModel.Axis.DOMAIN)) {
			domainTitle = pValue;
		} else {
			rangeTitle = pValue;
		}
	}

	@Override
	public String getAxisTitle(Axis pAxis) {
		if (pAxis.equals(IChartModel.Axis.DOMAIN)) {
			return domainTitle;
		} else {	
			return rangeTitle;
		}
	}

}
