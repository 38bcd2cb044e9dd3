/*
 * Chart point that narrows the domain value to a Date through a covariant return type.
 */
package com.obviro.commons.charts.model;

import java.util.Date;

public interface ITimeSeriesChartPoint extends ISeriesChartPoint {
	public Date getDomainValue();
}
