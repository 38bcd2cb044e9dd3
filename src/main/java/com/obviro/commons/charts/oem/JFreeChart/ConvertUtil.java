/*
 * Converts chart model and view pairs into JFreeChart charts and PNG image bytes. getJFreeChart
 * picks a builder inherited from InternalConvertUtil by the runtime types of both arguments, and
 * getChartBytes renders the result at the size the view reports. launchTestFrame shows a chart in
 * a desktop window, and test with main pass a default time-series model and view through that path
 * for viewing.
 */
package com.obviro.commons.charts.oem.JFreeChart;

import com.obviro.commons.charts.model.DefaultTimeSeriesChartModel;
import com.obviro.commons.charts.model.IChartModel;
import com.obviro.commons.charts.model.IPieChartModel;
import com.obviro.commons.charts.model.ITimeSeriesChartModel;
import com.obviro.commons.charts.view.DefaultTimeSeriesChartView;
import com.obviro.commons.charts.view.IChartView;
import com.obviro.commons.charts.view.IPieChartView;
import com.obviro.commons.charts.view.ITimeSeriesChartView;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.ui.ApplicationFrame;
import org.jfree.ui.RefineryUtilities;

public class ConvertUtil extends InternalConvertUtil {
    public static byte[] getJFreeChartBytes(IChartModel pModel, IChartView pView)
            throws IOException {
        // The view is used twice: once to pick and style the chart, then for its pixel size.
        JFreeChart _chart = getJFreeChart(pModel, pView);
        return getChartBytes(_chart, pView.getDimension());
    }

    public static byte[] getJFreeChartBytes(JFreeChart pChart, IChartView pView)
            throws IOException {
        return getChartBytes(pChart, pView.getDimension());
    }

    public static JFreeChart getJFreeChart(IChartModel pModel, IChartView pView)
            throws IOException {
        // Model and view must both be the pie kinds or both the time-series kinds; a mixed pair,
        // such as a pie model with a time-series view, matches neither test and reaches the
        // exception. The pie pair is tested first.
        if ((pModel instanceof IPieChartModel)
                && (pView instanceof IPieChartView)) {
            return getJFreePieChart((IPieChartModel) pModel,
                    (IPieChartView) pView);
        }
        if ((pModel instanceof ITimeSeriesChartModel)
                && (pView instanceof ITimeSeriesChartView)) {
            return getJFreeSeriesChart((ITimeSeriesChartModel) pModel,
                    (ITimeSeriesChartView) pView);
        }
        System.out.println("MODEL: " + pModel + " VIEW: " + pView);
        throw new RuntimeException("Unknown data sources");
    }

    public static byte[] getChartBytes(JFreeChart pChart, Dimension pDim)
            throws IOException {
        byte[] _bytes = null;
        ByteArrayOutputStream _bstream = null;
        try {
            _bstream = new ByteArrayOutputStream(1024);

            // Width and height are truncated to int, so 400.9 by 300.2 gives a 400 by 300 image;
            // false leaves out the alpha channel and 0 asks for no PNG compression.
            ChartUtilities.writeChartAsPNG(_bstream, pChart,
                    (int) pDim.getWidth(), (int) pDim.getHeight(), false, 0);

            // toByteArray returns a copy, so the returned array stays valid after the stream is
            // closed.
            _bytes = _bstream.toByteArray();
        } finally {
            _bstream.close();
        }

        return _bytes;
    }

    public static void launchTestFrame(JFreeChart pChart, String pTitle) {
        ApplicationFrame _frame = new ApplicationFrame(pTitle);
        ChartPanel _chartPanel = new ChartPanel(pChart);

        _frame.setContentPane(_chartPanel);
        _frame.pack();
        // Centering comes after pack so the frame's final size is known.
        RefineryUtilities.centerFrameOnScreen(_frame);
        _frame.setVisible(true);
    }

    public static void test() throws Exception {
        DefaultTimeSeriesChartModel _model = new DefaultTimeSeriesChartModel();

        DefaultTimeSeriesChartView _view = new DefaultTimeSeriesChartView();

        // Each call replaces the previous type, so only STACKEDBAR, set last, is in effect when
        // the chart is built.
        _view.setChartType(IChartView.ChartType.XYLINE);

        _view.setChartType(IChartView.ChartType.XYSTEP);

        _view.setChartType(IChartView.ChartType.XYSTEPAREA);

        _view.setChartType(IChartView.ChartType.XYBAR);

        _view.setChartType(IChartView.ChartType.XYAREA);

        _view.setChartType(IChartView.ChartType.STACKEDXYAREA);

        _view.setChartType(IChartView.ChartType.BAR);

        _view.setChartType(IChartView.ChartType.LAYEREDBAR);

        _view.setChartType(IChartView.ChartType.STACKEDBAR);

        JFreeChart _chart = getJFreeChart(_model, _view);

        launchTestFrame(_chart, "Test5");
    }

    public static void main(String[] args) throws Exception {
        test();
    }
}
