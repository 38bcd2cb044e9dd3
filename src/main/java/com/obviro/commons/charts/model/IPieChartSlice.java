/*
 * One pie slice: its percentage value and its text label.
 */
package com.obviro.commons.charts.model;

public interface IPieChartSlice {
	public double getPercentage();
	public String getText();
}
