/*
 * Marker subtype of series views for time-based charts, declaring nothing new.
 */
package com.obviro.commons.charts.view;

public interface ITimeSeriesChartView extends ISeriesChartView {
}
