/*
 * Drives chart views through their name-based property interface: the declared property list with
 * its types, defaults read by name, values written and read back, and the handling of bad values.
 * Properties such as Opacity, Chart3D, ChartType and Subtitles drop values they cannot use, while
 * MaxSlices and PlotOrientation throw.
 */
package com.obviro.commons.charts.view;

import static org.junit.Assert.assertEquals;

import com.obviro.common.data.OWDataPropertyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ChartViewPropertiesTest {
    private static List<String> names(OWDataPropertyInfo[] pInfos) {
        List<String> _names = new ArrayList<String>();
        for (OWDataPropertyInfo _info : pInfos) {
            // Each entry reads "Name:type" with the type's full class name, e.g.
            // "PaintSchemeName:java.lang.String".
            _names.add(_info.getName() + ":" + _info.getType());
        }
        return _names;
    }

    @Test
    public void pieViewPropertiesByName() {
        DefaultPieChartView _view = new DefaultPieChartView();
        List<String> _names = names(_view.getDataObjectInfo().getPropertyInfo());
        assertEquals(12, _names.size());
        assertEquals("PaintSchemeName:java.lang.String", _names.get(0));
        assertEquals("MergedSliceText:java.lang.String", _names.get(11));
        // Colours are read as ARGB ints: -1 is opaque white, the same value Color.WHITE.getRGB()
        // gives. The chart type is read as its enum name.
        assertEquals(Integer.valueOf(-1), _view.getProperty("ChartBackground"));
        assertEquals("Default", _view.getProperty("PaintSchemeName"));
        assertEquals("PIE", _view.getProperty("ChartType"));
        assertEquals("Other", _view.getProperty("MergedSliceText"));

        Object[][] _values = { { "MaxSlices", 6 }, { "MinSliceSize", 1 }, { "MergedSliceText", "Rest" },
                { "DetailBackground", 0x336699 | 0xff000000 }, { "ChartType", "XYBAR" }, { "EmbeddedLegendShown", true },
                { "ChartBackground", 0xff000000 }, { "Title", "T" }, { "Subtitles", Arrays.asList("a", "b") },
                { "Chart3D", false }, { "Opacity", 40 } };
        // Each value must read back equal to what was written, so the getter returns the same form
        // the setter takes, e.g. the chart type as a String.
        for (Object[] _value : _values) {
            _view.setProperty((String) _value[0], _value[1]);
            assertEquals(_value[0].toString(), _value[1], _view.getProperty((String) _value[0]));
        }
        assertEquals(IChartView.ChartType.XYBAR, _view.getChartType());
        // 0x336699 | 0xff000000 is 0xff336699. Writing 0x80336699 still reads back 0xff336699, so
        // the alpha byte 0x80 is replaced by 0xff.
        assertEquals(Integer.valueOf(0xff336699), _view.getProperty("DetailBackground"));
        _view.setProperty("DetailBackground", 0x80336699);
        assertEquals(Integer.valueOf(0xff336699), _view.getProperty("DetailBackground"));
    }

    @Test
    public void seriesViewPropertiesByName() {
        DefaultTimeSeriesChartView _view = new DefaultTimeSeriesChartView();
        List<String> _names = names(_view.getDataObjectInfo().getPropertyInfo());
        assertEquals(14, _names.size());
        assertEquals("PlotOrientation:java.lang.String", _names.get(13));
        // The series view starts as STACKEDXYAREA, the type that a new model and view render with.
        assertEquals("STACKEDXYAREA", _view.getProperty("ChartType"));
        Object[][] _values = { { "ShowRangeTitle", false }, { "ShowDomainTitle", false }, { "RangeLabelDirection", "VERTICAL" },
                { "DomainLabelDirection", "HORIZONTAL" }, { "PlotOrientation", "VERTICAL" }, { "Title", "Series" } };
        for (Object[] _value : _values) {
            _view.setProperty((String) _value[0], _value[1]);
            assertEquals(_value[0].toString(), _value[1], _view.getProperty((String) _value[0]));
        }
        // The PlotOrientation string maps to the Direction enum constant of the same name.
        assertEquals(IChartView.Direction.VERTICAL, _view.getPlotOrientation());
    }

    @Test
    public void baseViewIgnoresWrongValues() throws Exception {
        DefaultPieChartView _view = new DefaultPieChartView();
        List<String> _subtitles = new ArrayList<String>(Arrays.asList("kept"));
        _view.setProperty("Subtitles", _subtitles);
        // The element added after setting does not show up below, so setProperty keeps its own
        // copy of the subtitles.
        _subtitles.add("not copied");
        Object[][] _wrong = { { "Opacity", "x" }, { "Chart3D", null }, { "ChartType", "Pie" }, { "Subtitles", new ArrayList<String>() },
                { "Subtitles", Arrays.asList("a", null) }, { "NoSuchProperty", 1 } };
        for (Object[] _value : _wrong) {
            // None of these throws. A wrong type, null, a wrongly cased enum name, an empty list,
            // a list holding null and an unknown name are each dropped, leaving the earlier value.
            _view.setProperty((String) _value[0], _value[1]);
        }
        // 70 is the opacity a new view starts with, left unchanged by the "x".
        assertEquals(70, _view.getOpacity());
        assertEquals(true, _view.getProperty("Chart3D"));
        assertEquals("PIE", _view.getProperty("ChartType"));
        assertEquals(Arrays.asList("kept"), _view.getProperty("Subtitles"));
        // Unknown names read back as null.
        assertEquals(null, _view.getProperty("NoSuchProperty"));
    }

    @Test(expected = ClassCastException.class)
    public void pieViewThrowsOnWrongValues() {
        // Unlike the properties above, MaxSlices casts its value, so a String fails.
        new DefaultPieChartView().setProperty("MaxSlices", "6");
    }

    @Test(expected = IllegalArgumentException.class)
    public void seriesViewThrowsOnUnknownDirections() {
        // An unknown direction name is rejected with IllegalArgumentException.
        new DefaultSeriesChartView().setProperty("PlotOrientation", "DIAGONAL");
    }
}
