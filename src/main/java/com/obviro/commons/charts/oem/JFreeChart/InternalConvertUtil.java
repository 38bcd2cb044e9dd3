/*
 * Turns chart models and views from this library into JFreeChart objects for time-series and pie
 * charts. For a series chart, the view's chart type picks the dataset kind: a time series
 * collection, a time table, or a category dataset with formatted date labels. The same chart type
 * then picks the renderer, plot and axes. Series colours and orientation are applied next, and the
 * base styling comes last: background, insets, image, opacity and an optional bottom legend. Pie
 * charts merge small slices first, then get the same base styling.
 */
package com.obviro.commons.charts.oem.JFreeChart;

import com.obviro.commons.charts.model.IChartModel;
import com.obviro.commons.charts.model.IPieChartModel;
import com.obviro.commons.charts.model.IPieChartSlice;
import com.obviro.commons.charts.model.ITimeDataSeries;
import com.obviro.commons.charts.model.ITimeSeriesChartData;
import com.obviro.commons.charts.model.ITimeSeriesChartModel;
import com.obviro.commons.charts.model.ITimeSeriesChartPoint;
import com.obviro.commons.charts.util.ChartUtil;
import com.obviro.commons.charts.view.IChartView;
import com.obviro.commons.charts.view.IPieChartView;
import com.obviro.commons.charts.view.ISeriesChartView;
import com.obviro.commons.charts.view.ITimeSeriesChartView;
import com.obviro.commons.graphics.ColorUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.io.IOException;
import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.AbstractRenderer;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LayeredBarRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer3D;
import org.jfree.chart.renderer.xy.StackedXYAreaRenderer2;
import org.jfree.chart.renderer.xy.XYAreaRenderer2;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.renderer.xy.XYStepAreaRenderer;
import org.jfree.chart.renderer.xy.XYStepRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.Dataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeTableXYDataset;
import org.jfree.data.time.Week;
import org.jfree.data.time.Year;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

/**
 * Holds only protected static helpers, so subclasses in this package reach them by inheritance.
 * The class keeps no state of its own except the logger.
 */
public abstract class InternalConvertUtil {
    /**
     * Used only for trace output of each converted point and for per-point failures in the XY
     * dataset branch.
     */
    private static Logger log = Logger.getLogger(InternalConvertUtil.class);

    /**
     * These five chart types build a TimeSeriesCollection. STACKEDXYAREA is left out on purpose
     * because it needs the time table dataset.
     */
    protected static boolean isChartDatasetXY(ISeriesChartView view) {
        switch (view.getChartType()) {
            case XYLINE:
            case XYAREA:
            case XYSTEP:
            case XYSTEPAREA:
            case XYBAR:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only STACKEDXYAREA builds a TimeTableXYDataset. That class is also an XYDataset, so it still
     * gets an XYPlot later.
     */
    protected static boolean isChartDatasetTimeTableXY(ISeriesChartView view) {
        if (view.getChartType().equals(IChartView.ChartType.STACKEDXYAREA)) {
            return true;
        }
        return false;
    }

    /**
     * Bar types build a category dataset, in which each formatted timestamp becomes a category
     * column.
     */
    protected static boolean isChartDatasetCategory(ISeriesChartView view) {
        switch (view.getChartType()) {
            case BAR:
            case STACKEDBAR:
            case LAYEREDBAR:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns null when the view hides the embedded legend, and callers skip adding it in that
     * case. The background is cast to Color, so here it must be a Color or null.
     */
    protected static LegendTitle getLegendForView(IChartView view, Plot plot) {
        if (view.isEmbeddedLegendShown()) {
            LegendTitle _legend = new LegendTitle(plot);
            _legend.setMargin(new RectangleInsets(1, 1, 1, 1));
            _legend.setBackgroundPaint((Color) view.getChartBackground());
            _legend.setPosition(RectangleEdge.BOTTOM);
            // The size is 8 points.
            _legend.setItemFont(new Font("SansSerif", Font.PLAIN, 8));
            return _legend;
        }

        return null;
    }

    /**
     * Series styling runs before base styling. Both only restyle an existing chart, so the dataset
     * and plot must already be set.
     */
    protected static void updateTimeSeriesChartView(JFreeChart chart, ITimeSeriesChartView view) {
        updateSeriesChartView(chart, view);

        updateBaseChartView(chart, view);
    }

    /**
     * Any direction other than HORIZONTAL, including null, gives a vertical plot.
     */
    protected static void updateSeriesChartView(JFreeChart chart, ISeriesChartView view) {
        PlotOrientation _plotOrientation = null;

        if (view.getPlotOrientation() == IChartView.Direction.HORIZONTAL) {
            _plotOrientation = PlotOrientation.HORIZONTAL;
        } else {
            _plotOrientation = PlotOrientation.VERTICAL;
        }

        Plot _plot = chart.getPlot();

        if (_plot instanceof XYPlot) {
            XYPlot _xyPlot = (XYPlot) _plot;
            _xyPlot.setOrientation(_plotOrientation);

            int _seriesCount = _xyPlot.getSeriesCount();
            XYItemRenderer _renderer = _xyPlot.getRenderer();

            // Colours are assigned by series index: series 0 takes view paint 0, series 1 takes
            // paint 1, and so on.
            for (int i = 0; i < _seriesCount; i++) {
                _renderer.setSeriesPaint(i, view.getPaintAt(i));
            }
        } else if (_plot instanceof CategoryPlot) {
            CategoryPlot _categoryPlot = (CategoryPlot) _plot;
            _categoryPlot.setOrientation(_plotOrientation);
            // For a category plot the dataset rows are the series, so the row count sets how many
            // paints are applied.
            int _seriesCount = _categoryPlot.getDataset().getRowCount();

            CategoryItemRenderer _renderer = _categoryPlot.getRenderer();

            for (int i = 0; i < _seriesCount; i++) {
                _renderer.setSeriesPaint(i, view.getPaintAt(i));
            }
        }
    }

    protected static void updateBaseChartView(JFreeChart chart, IChartView view) {
        // Paints that are not a Color, such as gradients, leave the chart and plot backgrounds at
        // the JFreeChart defaults.
        Paint _paint = view.getChartBackground();

        if (_paint instanceof Color) {
            Color _darker = ((Color) _paint).darker();
            chart.setBackgroundPaint(ColorUtil.stripOpacity((Color) _paint));
            chart.setBorderPaint(ColorUtil.stripOpacity((Color) _paint));
            chart.getPlot().setBackgroundPaint(ColorUtil.stripOpacity((Color) _paint));
            chart.getPlot().setOutlinePaint(ColorUtil.stripOpacity((Color) _paint));
            // StackedBarRenderer3D extends BarRenderer3D, so both 3D bar types get the darker
            // wall, one shade below the background.
            if ((chart.getPlot() instanceof CategoryPlot) && ((CategoryPlot) chart.getPlot()).getRenderer()
                    instanceof BarRenderer3D) {
                ((BarRenderer3D) ((CategoryPlot) chart.getPlot()).getRenderer()).setWallPaint(_darker);
            }
        }
        chart.setBorderVisible(false);

        // The view's insets are passed in the order RectangleInsets expects: top, left, bottom,
        // right.
        chart.getPlot()
                .setInsets(new RectangleInsets(view.getChartInsets().top, view.getChartInsets().left,
                        view.getChartInsets().bottom, view.getChartInsets().right));

        if (view.getBackgroundImage() != null) {
            chart.getPlot().setBackgroundImage(view.getBackgroundImage());
            chart.getPlot().setBackgroundImageAlignment(view.getBackgroundImageAlignment());
            chart.getPlot().setBackgroundImageAlpha(view.getBackgroundImageAlpha());
        }

        // The view's opacity is a percentage and JFreeChart wants 0.0 to 1.0. For example, 75
        // gives 0.75.
        chart.getPlot().setForegroundAlpha(view.getOpacity() / 100.0F);

        LegendTitle _title = getLegendForView(view, chart.getPlot());

        if (_title != null) {
            chart.addLegend(_title);
        }
    }

    /**
     * The returned period class sets how JFreeChart buckets each timestamp. For example, DAY maps
     * two points on the same date to the same Day period.
     */
    protected static Class getJFreeChartTimeClass(ITimeSeriesChartData.TimeUnitType type) {
        switch (type) {
            case SECOND:
                return Second.class;
            case MINUTE:
                return Minute.class;
            case HOUR:
                return Hour.class;
            case DAY:
                return Day.class;
            case WEEK:
                return Week.class;
            case MONTH:
                return Month.class;
            case YEAR:
                return Year.class;
        }
        // Reached for any unit the switch does not return on.
        throw new RuntimeException("Invalid date class converstion");
    }

    /**
     * DateTickUnitType has no week unit, so WEEK is counted in days.
     */
    protected static DateTickUnitType getDateTickUnitType(ITimeSeriesChartData.TimeUnitType type) {
        switch (type) {
            case SECOND:
                return DateTickUnitType.SECOND;
            case MINUTE:
                return DateTickUnitType.MINUTE;
            case HOUR:
                return DateTickUnitType.HOUR;
            case DAY:
                return DateTickUnitType.DAY;
            case WEEK:
                return DateTickUnitType.DAY;
            case MONTH:
                return DateTickUnitType.MONTH;
            case YEAR:
                return DateTickUnitType.YEAR;
        }
        return null;
    }

    /**
     * A new formatter is built on each call, and SimpleDateFormat is not thread-safe. SECOND
     * shares the minute pattern, so seconds are not shown. Any other unit falls back to the
     * default locale pattern.
     */
    protected static DateFormat getDateTimeFormatter(ITimeSeriesChartData.TimeUnitType type) {
        switch (type) {
            case SECOND:
            case MINUTE:
                return new SimpleDateFormat("h:mm a");
            case HOUR:
                return new SimpleDateFormat("ha");
            case DAY:
                return new SimpleDateFormat("MMM dd");
            case WEEK:
                return new SimpleDateFormat("MMM dd");
            case MONTH:
                return new SimpleDateFormat("MMM");
            case YEAR:
                return new SimpleDateFormat("yyyy");
        }
        return new SimpleDateFormat();
    }

    /**
     * The dataset must exist before the chart, and the chart before styling, because series
     * colouring reads the series count from the finished plot.
     */
    protected static JFreeChart getJFreeSeriesChart(ITimeSeriesChartModel model, ITimeSeriesChartView view)
            throws IOException {
        JFreeChart _chart = null;
        Dataset _dataSet = null;

        try {
            // A failure while building the dataset is printed and passed on to the caller.
            _dataSet = getDatasetForSeriesModelView(model, view);
        } catch (Exception _e) {
            _e.printStackTrace();
            throw _e;
        }

        _chart = getChartTypeFromView(model, view, _dataSet);

        updateTimeSeriesChartView(_chart, view);

        return _chart;
    }

    /**
     * Pairs the unit with the data's interval. For example, HOUR with interval 6 gives a tick
     * every six hours labelled like "6AM".
     */
    protected static DateTickUnit getDateTickUnit(ITimeSeriesChartData data) {
        DateTickUnitType _type = getDateTickUnitType(data.getTimeUnitType());
        DateFormat _formatter = getDateTimeFormatter(data.getTimeUnitType());

        return new DateTickUnit(_type, data.getTimeUnitInterval(), _formatter);
    }

    /**
     * Builds one of three dataset kinds from the same series list, chosen by the view's chart
     * type. Any other type, such as a pie type, throws.
     */
    protected static Dataset getDatasetForSeriesModelView(ITimeSeriesChartModel model, ITimeSeriesChartView view) {
        ITimeSeriesChartData _data = model.getTimeSeriesChartData();

        List<ITimeDataSeries> _series = _data.getTimeSeriesList();

        ITimeSeriesChartData.TimeUnitType _timeUnitType = _data.getTimeUnitType();

        DateFormat _formatter = getDateTimeFormatter(_timeUnitType);

        Class _timePeriodClass = getJFreeChartTimeClass(_timeUnitType);

        // Timestamps are split into periods in the JVM's default time zone, so day and hour
        // boundaries depend on where this runs.
        TimeZone _tz = TimeZone.getDefault();

        Dataset dataset;

        if (isChartDatasetXY(view)) {
            dataset = new TimeSeriesCollection();

            for (ITimeDataSeries _currSeries : _series) {
                // Each series takes the period class chosen above, so all its points are bucketed
                // to the same unit.
                TimeSeries _timeSeries = new TimeSeries(_currSeries.getSeriesName(), _timePeriodClass);

                for (ITimeSeriesChartPoint _currPoint : _currSeries.getSeriesData()) {
                    try {
                        RegularTimePeriod _timePeriod = RegularTimePeriod.createInstance(_timePeriodClass,
                                _currPoint.getDomainValue(), _tz);

                        if (log.isTraceEnabled()) {
                            log.trace("\nChart class: " + _timePeriodClass + " new class: "
                                    + _timePeriod.getClass().getName() + "Domain value: " + _currPoint.getDomainValue()
                                    + "range value: " + _currPoint.getRangeValue());
                        }

                        _timeSeries.add(_timePeriod, _currPoint.getRangeValue());
                    } catch (Exception _e) {
                        log.error("\nError adding time series", _e);
                    }
                }

                ((TimeSeriesCollection) dataset).addSeries(_timeSeries);
            }
        } else if (isChartDatasetTimeTableXY(view)) {
            dataset = new TimeTableXYDataset();

            for (ITimeDataSeries _currSeries : _series) {
                String _seriesName = _currSeries.getSeriesName();

                for (ITimeSeriesChartPoint _currPoint : _currSeries.getSeriesData()) {
                    // Unlike the XY branch, a failing point here is not caught and ends the whole
                    // conversion.
                    RegularTimePeriod _timePeriod = RegularTimePeriod.createInstance(_timePeriodClass,
                            _currPoint.getDomainValue(), _tz);

                    ((TimeTableXYDataset) dataset).add(_timePeriod, _currPoint.getRangeValue(), _seriesName);
                }
            }
        } else {
            if (isChartDatasetCategory(view)) {
                dataset = new DefaultCategoryDataset();

                for (ITimeDataSeries _currSeries : _series) {
                    String _seriesName = _currSeries.getSeriesName();

                    String _categoryName = "";

                    for (ITimeSeriesChartPoint _currPoint : _currSeries.getSeriesData()) {
                        // The category key is the formatted timestamp. DefaultCategoryDataset
                        // replaces values that share a series and category. With MONTH ("MMM"),
                        // January of two years collapses to one "Jan" bar, and only the last value
                        // stays.
                        _categoryName = _formatter.format(_currPoint.getDomainValue());

                        ((DefaultCategoryDataset) dataset).addValue(_currPoint.getRangeValue(), _seriesName,
                                _categoryName);
                    }
                }
            } else {
                throw new RuntimeException("Invalid type");
            }
        }

        return dataset;
    }

    /**
     * Builds the plot to match the dataset kind made by getDatasetForSeriesModelView. The chart
     * has no title and no built-in legend, since updateBaseChartView adds the legend later.
     */
    protected static JFreeChart getChartTypeFromView(ITimeSeriesChartModel model, ITimeSeriesChartView view,
            Dataset dataset) {
        JFreeChart _chart = null;
        Plot plot = null;

        // Titles stay empty strings when the view hides them, so the axes are built without
        // visible titles.
        String _rangeTitle = "";
        String _domainTitle = "";

        if (view.isAxisTitleVisible(IChartView.Axis.RANGE)) {
            _rangeTitle = model.getAxisTitle(IChartModel.Axis.RANGE);
        }

        if (view.isAxisTitleVisible(IChartView.Axis.DOMAIN)) {
            _domainTitle = model.getAxisTitle(IChartModel.Axis.DOMAIN);
        }

        if ((dataset instanceof XYDataset)) {
            AbstractRenderer _renderer;

            switch (view.getChartType()) {
                case XYLINE:
                    // Draws lines only, with no point shapes.
                    _renderer = new XYLineAndShapeRenderer(true, false);
                    break;
                case XYAREA:
                    _renderer = new XYAreaRenderer2();
                    break;
                case XYSTEP:
                    _renderer = new XYStepRenderer();
                    break;
                case XYSTEPAREA:
                    _renderer = new XYStepAreaRenderer();
                    break;
                case XYBAR:
                    _renderer = new XYBarRenderer();
                    break;
                case STACKEDXYAREA:
                    _renderer = new StackedXYAreaRenderer2();
                    break;
                default:
                    System.out.println("No support yet");
                    throw new RuntimeException("Invalid chart type");
            }
            // The axes are passed as null here and set just below.
            plot = new XYPlot((XYDataset) dataset, null, null, (XYItemRenderer) _renderer);

            // The domain uses the data's unit and interval instead of automatic tick selection.
            DateAxis _domainAxis = new DateAxis(_domainTitle);
            DateTickUnit _tick = getDateTickUnit(model.getTimeSeriesChartData());
            _domainAxis.setTickUnit(_tick);

            _domainAxis.setVerticalTickLabels(
                    view.getAxisTickLabelDirection(IChartView.Axis.DOMAIN)
                            .equals(IChartView.Direction.VERTICAL));
            ((XYPlot) plot).setDomainAxis(_domainAxis);

            NumberAxis _rangeAxis = new NumberAxis(_rangeTitle);

            Format _format = view.getAxisTickLabelFormatter(IChartView.Axis.RANGE);

            // Only a NumberFormat can override the range axis, so a view formatter of any other
            // Format type is ignored.
            if ((_format != null) && ((_format instanceof NumberFormat))) {
                _rangeAxis.setNumberFormatOverride((NumberFormat) _format);
            }
            _rangeAxis.setVerticalTickLabels(
                    view.getAxisTickLabelDirection(IChartView.Axis.RANGE)
                            .equals(IChartView.Direction.VERTICAL));

            ((XYPlot) plot).setRangeAxis(_rangeAxis);
        } else if ((dataset instanceof CategoryDataset)) {
            AbstractRenderer _renderer;
            switch (view.getChartType()) {
                case BAR:
                    if (view.is3D()) {
                        _renderer = new BarRenderer3D();
                    } else {
                        _renderer = new BarRenderer();
                    }
                    break;
                case STACKEDBAR:
                    if (view.is3D()) {
                        _renderer = new StackedBarRenderer3D();
                    } else {
                        _renderer = new StackedBarRenderer();
                    }
                    break;
                case LAYEREDBAR:
                    _renderer = new LayeredBarRenderer();
                    break;
                default:
                    throw new RuntimeException("No support yet");
            }
            plot = new CategoryPlot((CategoryDataset) dataset, null, null, (CategoryItemRenderer) _renderer);

            CategoryAxis _domainAxis = new CategoryAxis(_domainTitle);

            if (view.getAxisTickLabelDirection(IChartView.Axis.DOMAIN)
                    .equals(IChartView.Direction.VERTICAL)) {
                // UP_90 rotates category labels to read bottom to top when the view asks for
                // vertical domain labels.
                _domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_90);
            } else {
                _domainAxis.setCategoryLabelPositions(CategoryLabelPositions.STANDARD);
            }

            ((CategoryPlot) plot).setDomainAxis(_domainAxis);

            NumberAxis _rangeAxis = new NumberAxis(_rangeTitle);

            // Category charts always use this fixed pattern and ignore the view's range formatter,
            // unlike the XY branch.
            CustomNumberFormat _df = new CustomNumberFormat("##.##");
            _rangeAxis.setNumberFormatOverride(_df);
            _rangeAxis.setVerticalTickLabels(
                    view.getAxisTickLabelDirection(IChartView.Axis.RANGE)
                            .equals(IChartView.Direction.VERTICAL));

            ((CategoryPlot) plot).setRangeAxis(_rangeAxis);
        }

        // If the dataset matched neither branch, plot is still null here.
        _chart = new JFreeChart(null, null, plot, false);

        return _chart;
    }

    protected static JFreeChart getJFreePieChart(IPieChartModel model, IPieChartView view) throws IOException {
        JFreeChart _chart = null;
        PiePlot plot;

        if (view.is3D())
            plot = new PiePlot3D();
        else {
            plot = new PiePlot();
        }
        DefaultPieDataset _pieDataset = new DefaultPieDataset();

        // Slices are merged using the view's limits before any colour is assigned, so indexes into
        // the view's paints follow the merged list.
        List<IPieChartSlice> _slices = ChartUtil.getMergedSlices(model.getSlices(), view.getMaxSlices(),
                view.getMinSliceSize(), view.getMergedSliceText());

        // Stays fully opaque when there are no slices: 255 / 255 gives 1.0.
        int _opacity = 255;

        int i = 0;
        for (IPieChartSlice _currSlice : _slices) {
            // Each slice's percentage is used as its value, and its text is both the dataset key
            // and the section-paint key.
            _pieDataset.setValue(_currSlice.getText(), _currSlice.getPercentage());
            // Each paint must be a Color, because it is cast here and its alpha is read below.
            Color _currColor = (Color) view.getPaintAt(i++);

            plot.setSectionPaint(_currSlice.getText(), ColorUtil.stripOpacity(_currColor));
            // the alpha of the last slice colour is applied to the whole plot
            _opacity = _currColor.getAlpha();
        }
        plot.setDataset(_pieDataset);
        // The plot alpha comes from the last slice's colour. For example, a final alpha of 128
        // gives about 0.50 for every section.
        plot.setForegroundAlpha(_opacity / 255.0F);

        if (view.isEmbeddedLegendShown()) {
            // With the legend shown, section labels are turned off, so slice names are not drawn
            // both beside the pie and in the legend.
            plot.setLabelGenerator(null);
        }
        // The built-in legend is off. updateBaseChartView adds the bottom legend when the view
        // asks for one.
        _chart = new JFreeChart(view.getTitle(), null, plot, false);

        updateBaseChartView(_chart, view);

        return _chart;
    }
}
