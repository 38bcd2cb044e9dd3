/*
 * Empty abstract base for the default pie and series chart models; adds nothing to IChartModel.
 */
package com.obviro.commons.charts.model;

public abstract class DefaultChartModel implements IChartModel {
	
}
