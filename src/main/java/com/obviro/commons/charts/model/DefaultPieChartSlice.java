/*
 * Pairs a slice's percentage with its text label, both set by the constructor with no setters.
 */
package com.obviro.commons.charts.model;

public class DefaultPieChartSlice implements IPieChartSlice {
	double percentage;
	String text;

	public DefaultPieChartSlice(double pPercentage, String pText) {
		percentage = pPercentage;
		text = pText;
	}
	
	@Override
	public double getPercentage() {
		return percentage;
	}

	@Override
	public String getText() {
		return text;
	}
}
