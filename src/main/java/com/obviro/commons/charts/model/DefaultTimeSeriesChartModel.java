/*
 * Time series chart model whose data is random sample data built when each instance is created;
 * main converts it with a default view to a JFreeChart and shows it in a test frame.
 */
package com.obviro.commons.charts.model;

import com.obviro.commons.charts.oem.JFreeChart.ConvertUtil;
import com.obviro.commons.charts.view.DefaultTimeSeriesChartView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import org.jfree.chart.JFreeChart;

public class DefaultTimeSeriesChartModel extends DefaultSeriesChartModel implements ITimeSeriesChartModel {

	/**
	 * Shared by all instances and by getTestData, which is static.
	 */
	static Random random = new Random();

	ITimeSeriesChartData data = getTestData();

	@Override
	public ITimeSeriesChartData getTimeSeriesChartData() {
		return data;
	}

	@Override
	public boolean hasValidData() {
		// Checks only for null, not for an empty series list.
		return data != null;
	}

	public static ITimeSeriesChartData getTestData() {
		int NUM_SERIES = 2;
		int POINTS_IN_SERIES = 4;
		
		DefaultTimeSeriesChartData _data = new DefaultTimeSeriesChartData();
		_data.setTimeUnitType(ITimeSeriesChartData.TimeUnitType.MINUTE);
		
		Calendar _calendar = new GregorianCalendar();
				
		for (int r = 0; r < NUM_SERIES; r++){
			ITimeDataSeries _series = new DefaultTimeSeries("Series " + (r + 1));
			// A fresh calendar per series gives each series the same timestamps, roughly one to
			// four minutes before now.
			_calendar = new GregorianCalendar();
 
			for (int c = 0; c < POINTS_IN_SERIES; c++) {
				// Stepping back before each point orders points newest first: one minute ago, then
				// two, three and four.
				_calendar.add(Calendar.MINUTE, -1);
				
				DefaultTimeSeriesChartPoint _point =  new DefaultTimeSeriesChartPoint(_calendar.getTime(), getRandom());
				_series.addPoint(_point);
			}
			_data.addSeries(_series);
		}

		return _data;
	}

	private static double getRandom() {
		// In [0, 1000), since nextDouble returns values in [0, 1).
		return random.nextDouble() * 1000;
	}

	public static void main(String[] args) throws Exception {
		DefaultTimeSeriesChartModel _model = new DefaultTimeSeriesChartModel();
		DefaultTimeSeriesChartView _view = new DefaultTimeSeriesChartView();

		JFreeChart _chart = ConvertUtil.getJFreeChart(_model, _view);

		ConvertUtil.launchTestFrame(_chart, "Model Test " + new Date());
	}
}
