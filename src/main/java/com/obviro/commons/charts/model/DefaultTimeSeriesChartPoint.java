/*
 * One chart point: a Date for the domain axis and a double for the range axis, both set once by
 * the constructor; the Date is kept by reference.
 */
package com.obviro.commons.charts.model;

import java.io.Serializable;
import java.util.Date;

public class DefaultTimeSeriesChartPoint implements ITimeSeriesChartPoint, Serializable {
	Date date;
	double value;

	public DefaultTimeSeriesChartPoint(Date pDate, double pValue) {
		date = pDate;
		value = pValue;
	}
	
	@Override
	public Date getDomainValue() {
		return date;
	}

	@Override
	public double getRangeValue() {
		return value;
	}

	public String toString() {
		return "Date: " + date + " Value: " + value;
	}
	
}
