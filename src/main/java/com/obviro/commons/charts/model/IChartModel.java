/*
 * Root type for chart models, with shared axis and direction enums and a data-validity check.
 */
package com.obviro.commons.charts.model;

public interface IChartModel {
	public enum Direction { HORIZONTAL, VERTICAL };
	public enum Axis { DOMAIN, RANGE };
	
	public boolean hasValidData();
}
