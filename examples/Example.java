/*
 * Exercises the library from a command line. It loads the settings file into system properties,
 * prints component descriptors, number formats, a parsed date, IP results, time ranges and a
 * colour round trip. It then renders a pie chart and nine time-series chart types to PNG files and
 * lists the pie view's properties. The settings must be in the system properties before the
 * library objects below are created, because the colour and paint-scheme lookups read them from
 * there.
 */
import com.obviro.OWCCompProps;
import com.obviro.commons.charts.model.DefaultPieChartModel;
import com.obviro.commons.charts.model.DefaultTimeSeriesChartModel;
import com.obviro.commons.charts.util.ChartUtil;
import com.obviro.commons.charts.view.DefaultPieChartView;
import com.obviro.commons.charts.view.DefaultTimeSeriesChartView;
import com.obviro.commons.charts.view.IChartView.ChartType;
import com.obviro.common.data.OWDataPropertyInfo;
import com.obviro.commons.graphics.ColorUtil;
import com.obviro.commons.utils.date.DateUtils;
import com.obviro.commons.utils.ip.IPUtility;
import com.obviro.commons.utils.text.TypeFormatter;
import com.obviro.commons.utils.time.TimeFrameAbsolute;
import com.obviro.commons.utils.time.TimeFrameNamed;
import com.obviro.commons.utils.time.TimeFrameNamedItem;
import com.obviro.commons.utils.time.TimeFrameRelative;
import com.obviro.commons.utils.time.TimeRange;
import com.obviro.commons.utils.time.TimeUnitType;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

/**
 * Uses each part of the library once, as a caller would. Writes the charts as PNG files into the
 * folder given as the only argument.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // With no argument the charts go to a "charts" folder under the working directory. mkdirs
        // returns false when the folder already exists, and that result is ignored, so a folder
        // that cannot be made only shows up when the first write fails.
        File _outDir = new File(args.length > 0 ? args[0] : "charts");
        _outDir.mkdirs();

        // The host's part: the library's settings become system properties.
        Properties _props = new Properties();
        // A missing resource gives a null stream, and Properties.load then fails with a
        // NullPointerException, so owcommons.properties must be on the classpath.
        try (InputStream _in = Example.class.getClassLoader().getResourceAsStream("owcommons.properties")) {
            _props.load(_in);
        }
        System.getProperties().putAll(_props);

        OWCCompProps _compProps = new OWCCompProps();
        System.out.println("Package file: " + _compProps.getPackageFileName());
        System.out.println("Schema product: " + _compProps.getSchemaProductName());
        System.out.println("Schema version: " + _compProps.getSchemaVersion());

        TypeFormatter _formatter = new TypeFormatter();
        // Each format type is applied to one fractional and one integer value, so the same two
        // inputs can be compared across all types.
        for (TypeFormatter.FormatType _type : TypeFormatter.FormatType.values()) {
            _formatter.setFormatType(_type);
            System.out.println(_type + ": " + _formatter.format(44.46) + " | " + _formatter.format(1048576));
        }

        System.out.println(DateUtils.parseUnknownStringToDateInfo("02/24/10 10:26:52 am", Locale.US));

        System.out.println("Network of 192.168.10.77/255.255.255.0 = "
                + IPUtility.createNetworkAddress("192.168.10.77", "255.255.255.0"));
        // This mask has bits set in its last octet after a zero octet, so its set bits are not
        // contiguous.
        System.out.println("255.255.0.192 valid Mask = " + IPUtility.validIPMask("255.255.0.192"));

        TimeFrameRelative _relative = new TimeFrameRelative(-7, TimeUnitType.DAY);
        printRange(_relative.toString(), _relative.getTimeRange());
        Date _now = new Date();
        // The frame runs from the Date that HOUR.add returns for -2 up to the same _now, so both
        // ends come from one clock reading.
        TimeFrameAbsolute _absolute = new TimeFrameAbsolute(TimeUnitType.HOUR.add(_now, -2), _now);
        printRange(_absolute.toString(), _absolute.getTimeRange());
        TimeFrameNamed _named = new TimeFrameNamed();
        _named.loadDefaults();
        _named.setCurrentItem(new TimeFrameNamedItem(-24, TimeUnitType.HOUR, "Last 24 hours"));
        printRange(_named.getCurrentItem().toString(), _named.getTimeRange());

        // Converts a name to a colour, that colour to a "#rrggbb" string, and the string back to a
        // name. convertColorToString gives null for a colour with no name, which would print as
        // "null".
        String _hex = ColorUtil.convertColorToWebHexString(ColorUtil.convertStringToColor("steelblue"));
        System.out.println("steelblue -> " + _hex + " -> " + ColorUtil.convertColorToString(ColorUtil.convertStringToColor(_hex)));

        DefaultPieChartView _pieView = new DefaultPieChartView();
        // getChart returns PNG bytes sized to the view's dimension. The pie view is kept in a
        // variable so its properties can be listed at the end.
        write(new File(_outDir, "pie.png"), ChartUtil.getChart(DefaultPieChartModel.getTestModel(), _pieView));
        // A fresh view per type keeps one type's settings out of the next. The file name is the
        // lower-cased type name, e.g. XYSTEPAREA gives xysteparea.png. PIE and COLUMN are left out
        // because InternalConvertUtil refuses both on a series view with "Invalid type".
        for (ChartType _type : new ChartType[] { ChartType.XYLINE, ChartType.XYAREA, ChartType.XYSTEP,
                ChartType.XYSTEPAREA, ChartType.XYBAR, ChartType.STACKEDXYAREA, ChartType.BAR,
                ChartType.STACKEDBAR, ChartType.LAYEREDBAR }) {
            DefaultTimeSeriesChartView _view = new DefaultTimeSeriesChartView();
            _view.setChartType(_type);
            write(new File(_outDir, _type.name().toLowerCase() + ".png"),
                    ChartUtil.getChart(new DefaultTimeSeriesChartModel(), _view));
        }

        for (OWDataPropertyInfo _info : _pieView.getPropertyInfo()) {
            System.out.println(_info.getName() + " (" + _info.getType() + ") = " + _pieView.getProperty(_info.getName()));
        }
    }

    static void printRange(String pText, TimeRange pRange) {
        System.out.println(pText + ": " + pRange.getStartDate() + " - " + pRange.getEndDate());
    }

    static void write(File pFile, byte[] pBytes) throws Exception {
        // Files.write creates the file or truncates an existing one, so a second run overwrites
        // the charts.
        Files.write(pFile.toPath(), pBytes);
        System.out.println("Wrote " + pFile + " (" + pBytes.length + " bytes)");
    }
}
