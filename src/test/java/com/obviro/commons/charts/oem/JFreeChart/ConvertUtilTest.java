/*
 * Checks how ConvertUtil turns a time-series model and view into a JFreeChart. The chart type
 * picks an XYPlot or a CategoryPlot and its renderer, and series paints follow the view's paint
 * order. Category plots use time periods as columns, so their column counts show how points were
 * bucketed. A model paired with the wrong kind of view, or a series view set to a pie or column
 * type, is refused with a RuntimeException.
 */
package com.obviro.commons.charts.oem.JFreeChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obviro.commons.charts.model.DefaultTimeSeries;
import com.obviro.commons.charts.model.DefaultTimeSeriesChartData;
import com.obviro.commons.charts.model.DefaultTimeSeriesChartModel;
import com.obviro.commons.charts.model.DefaultTimeSeriesChartPoint;
import com.obviro.commons.charts.model.ITimeSeriesChartData;
import com.obviro.commons.charts.view.DefaultTimeSeriesChartView;
import com.obviro.commons.charts.view.IChartView.ChartType;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.StackedBarRenderer3D;
import org.jfree.chart.renderer.xy.StackedXYAreaRenderer2;
import org.junit.Test;

public class ConvertUtilTest {
    @Test
    public void windowDemoCharts() throws Exception {
        // DefaultTimeSeriesChartModel.main: a new model and view as they come.
        DefaultTimeSeriesChartView _view = new DefaultTimeSeriesChartView();
        // A model and view as constructed give a stacked XY area with two series, so the defaults
        // alone are enough to render a chart.
        XYPlot _xyPlot = (XYPlot) ConvertUtil.getJFreeChart(new DefaultTimeSeriesChartModel(), _view).getPlot();
        assertTrue(_xyPlot.getRenderer() instanceof StackedXYAreaRenderer2);
        assertEquals(2, _xyPlot.getDataset().getSeriesCount());
        // Series i is painted with the view's getPaintAt(i); here this is checked for the second
        // series.
        assertEquals(_view.getPaintAt(1), _xyPlot.getRenderer().getSeriesPaint(1));
        // ConvertUtil.main: the last type it sets is STACKEDBAR.
        _view.setChartType(ChartType.STACKEDBAR);
        JFreeChart _chart = ConvertUtil.getJFreeChart(new DefaultTimeSeriesChartModel(), _view);
        assertTrue(((CategoryPlot) _chart.getPlot()).getRenderer() instanceof StackedBarRenderer3D);
        // The default model yields four columns on a category plot, one per time period of its
        // data.
        assertEquals(4, ((CategoryPlot) _chart.getPlot()).getDataset().getColumnCount());
    }

    @Test
    public void everySeriesOfACategoryPlotIsPainted() throws Exception {
        DefaultTimeSeriesChartModel _model = new DefaultTimeSeriesChartModel();
        ITimeSeriesChartData _data = _model.getTimeSeriesChartData();
        // Setting the list to null first drops the model's own series, so only the three series
        // added here are counted.
        _data.setTimeSeriesList(null);
        _data.setTimeUnitType(ITimeSeriesChartData.TimeUnitType.MONTH);
        for (int s = 0; s < 3; s++) {
            DefaultTimeSeries _series = new DefaultTimeSeries("S" + s);
            // March 1, 2 and 3 all fall in one month, so under MONTH the three series share a
            // single column, yet each still needs its own paint.
            _series.addPoint(new DefaultTimeSeriesChartPoint(new GregorianCalendar(2010, Calendar.MARCH, s + 1).getTime(), s));
            _data.addSeries(_series);
        }
        DefaultTimeSeriesChartView _view = new DefaultTimeSeriesChartView();
        _view.setChartType(ChartType.BAR);
        CategoryPlot _plot = (CategoryPlot) ConvertUtil.getJFreeChart(_model, _view).getPlot();
        assertEquals(1, _plot.getDataset().getColumnCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(_view.getPaintAt(i), _plot.getRenderer().getSeriesPaint(i));
        }
    }

    @Test
    public void datasetsFollowTheChartType() throws Exception {
        DefaultTimeSeriesChartModel _model = new DefaultTimeSeriesChartModel();
        DefaultTimeSeriesChartView _view = new DefaultTimeSeriesChartView();
        for (ChartType _type : new ChartType[] { ChartType.PIE, ChartType.COLUMN }) {
            _view.setChartType(_type);
            try {
                // The AssertionError thrown on success is an Error, not a RuntimeException, so the
                // catch below cannot swallow it.
                InternalConvertUtil.getDatasetForSeriesModelView(_model, _view);
                throw new AssertionError(_type + " accepted on a series view");
            } catch (RuntimeException _e) {
                assertEquals("Invalid type", _e.getMessage());
            }
        }
        // Under HOUR a second point in the same hour is dropped from an XY dataset.
        DefaultTimeSeriesChartData _data = new DefaultTimeSeriesChartData(ITimeSeriesChartData.TimeUnitType.HOUR, 1);
        DefaultTimeSeries _series = new DefaultTimeSeries("S");
        _series.addPoint(new DefaultTimeSeriesChartPoint(new GregorianCalendar(2010, 0, 1, 10, 5).getTime(), 1));
        _series.addPoint(new DefaultTimeSeriesChartPoint(new GregorianCalendar(2010, 0, 1, 10, 50).getTime(), 2));
        _data.addSeries(_series);
        // The model takes _data's series list, and the model's unit is set to HOUR as well, so the
        // 10:05 and 10:50 points fall in the same hour.
        _model.getTimeSeriesChartData().setTimeSeriesList(_data.getTimeSeriesList());
        _model.getTimeSeriesChartData().setTimeUnitType(ITimeSeriesChartData.TimeUnitType.HOUR);
        _view.setChartType(ChartType.XYLINE);
        XYPlot _plot = (XYPlot) ConvertUtil.getJFreeChart(_model, _view).getPlot();
        assertEquals(1, _plot.getDataset().getItemCount(0));
    }

    @Test(expected = RuntimeException.class)
    public void mismatchedModelAndViewAreRefused() throws Exception {
        // A pie view paired with a time-series model is refused rather than converted.
        ConvertUtil.getJFreeChart(new DefaultTimeSeriesChartModel(), new com.obviro.commons.charts.view.DefaultPieChartView());
    }
}
