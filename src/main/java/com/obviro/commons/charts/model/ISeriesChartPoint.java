/*
 * Chart point with an untyped domain value and a numeric range value.
 */
package com.obviro.commons.charts.model;

public interface ISeriesChartPoint {
	public Object getDomainValue();
	public double getRangeValue();

}
