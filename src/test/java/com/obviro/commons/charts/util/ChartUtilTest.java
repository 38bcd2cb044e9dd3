/*
 * Renders pie and time-series models through ChartUtil.getChart and checks both the PNG bytes and
 * the JFreeChart that ConvertUtil builds from the same model and view. It then pins how
 * getMergedSlices folds small slices together and trims the slice count. The helpers build slices
 * whose text is their percentage and print a slice list as "text=percentage" pairs, which keeps
 * the expected strings short. FIRST is the first paint of the Default scheme, so the first series
 * or slice must carry it.
 */
package com.obviro.commons.charts.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obviro.commons.charts.model.DefaultPieChartModel;
import com.obviro.commons.charts.model.DefaultPieChartSlice;
import com.obviro.commons.charts.model.DefaultTimeSeries;
import com.obviro.commons.charts.model.DefaultTimeSeriesChartModel;
import com.obviro.commons.charts.model.DefaultTimeSeriesChartPoint;
import com.obviro.commons.charts.model.IPieChartModel;
import com.obviro.commons.charts.model.IPieChartSlice;
import com.obviro.commons.charts.model.ITimeSeriesChartData;
import com.obviro.commons.charts.oem.JFreeChart.ConvertUtil;
import com.obviro.commons.charts.view.DefaultPieChartView;
import com.obviro.commons.charts.view.DefaultTimeSeriesChartView;
import com.obviro.commons.charts.view.IChartView;
import com.obviro.commons.charts.view.IChartView.ChartType;
import com.obviro.commons.graphics.ColorUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.LayeredBarRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer3D;
import org.jfree.chart.renderer.xy.StackedXYAreaRenderer2;
import org.jfree.chart.renderer.xy.XYAreaRenderer2;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.renderer.xy.XYStepAreaRenderer;
import org.jfree.chart.renderer.xy.XYStepRenderer;
import org.jfree.data.general.PieDataset;
import org.junit.Test;

public class ChartUtilTest {
    private static final Color FIRST = ColorUtil.convertStringToColor("steelblue");

    /**
     * A PNG starts with byte 0x89 followed by "PNG". The decoded image must also have exactly the
     * view's dimension, which shows that getChart renders at the size the view asks for.
     */
    private static void assertPng(byte[] pBytes, IChartView pView) throws Exception {
        assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(pBytes, 4));
        BufferedImage _image = ImageIO.read(new ByteArrayInputStream(pBytes));
        assertEquals(pView.getDimension(), new Dimension(_image.getWidth(), _image.getHeight()));
    }

    @Test
    public void pieChartToPng() throws Exception {
        IPieChartModel _model = DefaultPieChartModel.getTestModel();
        DefaultPieChartView _view = new DefaultPieChartView();
        // A size other than the view's default shows that the image follows setDimension.
        _view.setDimension(new Dimension(320, 240));
        assertPng(ChartUtil.getChart(_model, _view), _view);

        PiePlot _plot = (PiePlot) ConvertUtil.getJFreeChart(_model, _view).getPlot();
        assertTrue(_plot instanceof PiePlot3D);
        // Sections are keyed by slice text; the "37%" slice of the test model gets the scheme's
        // first paint.
        assertEquals(FIRST, _plot.getSectionPaint("37%"));
        assertEquals(Color.WHITE, _plot.getBackgroundPaint());
        PieDataset _data = _plot.getDataset();
        // The merged slice comes last under the view's default text "Other", here holding 5.
        assertEquals("Other", _data.getKey(_data.getItemCount() - 1));
        assertEquals(5d, _data.getValue("Other").doubleValue(), 0d);
    }

    @Test
    public void timeSeriesChartsToPng() throws Exception {
        DefaultTimeSeriesChartModel _model = new DefaultTimeSeriesChartModel();
        ITimeSeriesChartData _data = _model.getTimeSeriesChartData();
        _data.setTimeSeriesList(null);
        _data.setTimeUnitType(ITimeSeriesChartData.TimeUnitType.HOUR);
        for (int s = 0; s < 3; s++) {
            DefaultTimeSeries _series = new DefaultTimeSeries("S" + s);
            for (int p = 0; p < 5; p++) {
                // Points are one hour apart (3600000 ms), and series s holds 10*s + p, e.g. series
                // 2 runs 20 to 24. This gives three distinct series of five hourly points.
                _series.addPoint(new DefaultTimeSeriesChartPoint(new Date(1262304000000L + p * 3600000L), 10 * s + p));
            }
            _data.addSeries(_series);
        }
        // Each chart type is paired with the exact renderer class it must produce.
        Object[][] _cases = { { ChartType.XYLINE, XYLineAndShapeRenderer.class }, { ChartType.XYAREA, XYAreaRenderer2.class },
                { ChartType.XYSTEP, XYStepRenderer.class }, { ChartType.XYSTEPAREA, XYStepAreaRenderer.class },
                { ChartType.XYBAR, XYBarRenderer.class }, { ChartType.STACKEDXYAREA, StackedXYAreaRenderer2.class },
                { ChartType.BAR, BarRenderer3D.class }, { ChartType.STACKEDBAR, StackedBarRenderer3D.class },
                { ChartType.LAYEREDBAR, LayeredBarRenderer.class } };
        for (Object[] _case : _cases) {
            DefaultTimeSeriesChartView _view = new DefaultTimeSeriesChartView();
            _view.setChartType((ChartType) _case[0]);
            assertPng(ChartUtil.getChart(_model, _view), _view);
            Plot _plot = ConvertUtil.getJFreeChart(_model, _view).getPlot();
            Object _renderer = _plot instanceof XYPlot ? ((XYPlot) _plot).getRenderer() : ((CategoryPlot) _plot).getRenderer();
            // assertSame on the class demands that exact class, so a subclass of the expected
            // renderer would fail.
            assertSame(_case[0].toString(), _case[1], _renderer.getClass());
            if (_plot instanceof XYPlot) {
                // XY plots keep one dataset series per model series: three.
                assertEquals(3, ((XYPlot) _plot).getDataset().getSeriesCount());
                assertEquals(FIRST, ((XYPlot) _plot).getRenderer().getSeriesPaint(0));
            } else {
                // Category plots have one column per hour bucket: five.
                assertEquals(5, ((CategoryPlot) _plot).getDataset().getColumnCount());
                assertEquals(FIRST, ((CategoryPlot) _plot).getRenderer().getSeriesPaint(0));
            }
        }
    }

    /**
     * The text is the percentage followed by "%", e.g. 2.9 gives "2.9%", so a merged result shows
     * which inputs survived.
     */
    private static List<IPieChartSlice> slices(double... pPercentages) {
        List<IPieChartSlice> _slices = new ArrayList<IPieChartSlice>();
        for (double _p : pPercentages) {
            _slices.add(new DefaultPieChartSlice(_p, _p + "%"));
        }
        return _slices;
    }

    private static String texts(List<IPieChartSlice> pSlices) {
        StringBuilder _sb = new StringBuilder();
        for (IPieChartSlice _slice : pSlices) {
            _sb.append(_slice.getText()).append('=').append(_slice.getPercentage()).append(' ');
        }
        // trim removes the space left after the last pair.
        return _sb.toString().trim();
    }

    @Test
    public void slicesBelowTheMinimumAreMerged() {
        // The arguments are the slices, the maximum count and the minimum size. 2.9 is below 3 and
        // goes into "Rest", while 3 is not below 3 and stays. A maximum of 0 trims nothing, so the
        // kept slices keep their given order, with the merged slice last.
        assertEquals("3.0%=3.0 50.0%=50.0 Rest=2.9",
                texts(ChartUtil.getMergedSlices(slices(3, 2.9, 50), 0, 3, "Rest")));
        // A minimum of 0 merges nothing and returns the slices unchanged.
        assertEquals("3.0%=3.0 2.9%=2.9 50.0%=50.0", texts(ChartUtil.getMergedSlices(slices(3, 2.9, 50), 0, 0, "Rest")));
    }

    @Test
    public void theMergedSliceCountsAgainstTheMaximum() {
        // Sorted largest first once trimming is needed; the smallest go into the merged slice.
        assertEquals("50.0%=50.0 40.0%=40.0 Rest=11.0",
                texts(ChartUtil.getMergedSlices(slices(5, 50, 40, 1, 5), 3, 2, "Rest")));
        // Three slices fit the maximum of 3 and none is below 2, so no sort happens and the input
        // order 5, 50, 40 is kept.
        assertEquals("5.0%=5.0 50.0%=50.0 40.0%=40.0", texts(ChartUtil.getMergedSlices(slices(5, 50, 40), 3, 2, "Rest")));
        // With no merged slice pending, the one that trimming starts counts too.
        DefaultPieChartView _view = new DefaultPieChartView();
        _view.setMaxSlices(2);
        _view.setMergedSliceText("Others");
        // This overload takes the maximum and the merged text from the view. Three slices exceed
        // 2, so 50 stays and Others holds 40 + 5 = 45.
        assertEquals("50.0%=50.0 Others=45.0", texts(ChartUtil.getMergedSlices(slices(5, 50, 40), _view)));
    }
}
