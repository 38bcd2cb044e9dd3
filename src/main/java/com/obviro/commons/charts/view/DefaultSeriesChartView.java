/*
 * Holds the display settings of a series chart on top of the base chart view: per-axis title
 * visibility, tick-label direction and tick-label formatter, plus the plot orientation. Each
 * per-axis getter and setter switches on Axis, storing DOMAIN in its own field and every other
 * value in the range field; a null axis throws NullPointerException at the switch. The same
 * settings are also offered as a name/value property bag through getProperty, setProperty and
 * getPropertyInfo, which hand names they do not match to the superclass.
 */
package com.obviro.commons.charts.view;

import com.obviro.common.data.IOWDataObject;
import com.obviro.common.data.IOWDataObjectInfo;
import com.obviro.common.data.OWDataPropertyInfo;
import com.obviro.commons.utils.text.NumericPrefixFormatter;

import java.text.Format;

import org.apache.log4j.Logger;

public class DefaultSeriesChartView extends DefaultBaseChartView implements ISeriesChartView, IOWDataObject,
    IOWDataObjectInfo {
    private static Logger log4j = Logger.getLogger(DefaultSeriesChartView.class);
    protected boolean showrangetitle = true;
    protected boolean showdomaintitle = true;
    protected Direction rangelabeldirection = Direction.HORIZONTAL;
    protected Direction domainlabeldirection = Direction.VERTICAL;
    private Direction plotOrientation = Direction.HORIZONTAL;
    /**
     * Range tick labels get a NumericPrefixFormatter by default, while the domain axis starts with
     * null, so callers of getAxisTickLabelFormatter(DOMAIN) must cope with no formatter until one
     * is set.
     */
    private Format rangeAxisFormatter = new NumericPrefixFormatter();
    private Format domainAxisFormatter = null;

    /**
     * Any axis other than DOMAIN, which is RANGE, replaces the range formatter; passing null as
     * pFormat stores null, as the domain default already is.
     */
    public void setAxisTickLabelFormatter(Axis pAxis, Format pFormat) {
        switch (pAxis) {
            case DOMAIN:
                domainAxisFormatter = pFormat;
                break;
            default:
                rangeAxisFormatter = pFormat;
                break;
        }
    }

    public Format getAxisTickLabelFormatter(Axis pAxis) {
        switch (pAxis) {
            case DOMAIN:
                return domainAxisFormatter;
            default:
                return rangeAxisFormatter;
        }
    }

    public DefaultSeriesChartView() {
        // chartType is inherited; series views start as stacked XY area charts until a caller
        // changes it.
        chartType = ChartType.STACKEDXYAREA; // Default Type
    }

    public boolean isAxisTitleVisible(Axis pAxis) {
        switch (pAxis) {
            case DOMAIN:
                return showdomaintitle;
            default:
                return showrangetitle;
        }
    }

    public void setAxisTitleVisible(Axis pAxis, boolean pValue) {
        switch (pAxis) {
            case DOMAIN:
                showdomaintitle = pValue;
                break;
            default:
                showrangetitle = pValue;
                break;
        }
    }

    public Direction getPlotOrientation() {
        return plotOrientation;
    }

    public void setPlotOrientation(Direction pOrientation) {
        plotOrientation = pOrientation;
    }

    public Direction getAxisTickLabelDirection(Axis pAxis) {
        switch (pAxis) {
            case DOMAIN:
                return domainlabeldirection;
            default:
                return rangelabeldirection;
        }
    }

    public void setAxisTickLabelDirection(Axis pAxis, Direction pDirection) {
        switch (pAxis) {
            case DOMAIN:
                domainlabeldirection = pDirection;
                break;
            default:
                rangelabeldirection = pDirection;
                break;
        }
    }

    /**
     * These texts are the keys matched by getProperty and setProperty, and seriesInfos is built
     * from them, so a renamed key changes both the accepted names and the listed ones.
     */
    public static String ShowRangeTitleAttributeName = "ShowRangeTitle";
    public static String ShowDomainTitleAttributeName = "ShowDomainTitle";
    public static String RangeLabelDirectionAttributeName = "RangeLabelDirection";
    public static String DomainLabelDirectionAttributeName = "DomainLabelDirection";
    public static String PlotOrientationAttributeName = "PlotOrientation";

    /**
     * The view describes its own properties, since the class also implements IOWDataObjectInfo.
     */
    public IOWDataObjectInfo getDataObjectInfo() {
        return this;
    }

    /**
     * Title flags come back as boxed Booleans and directions as their enum constant names, for
     * example "VERTICAL", which is the form setProperty reads back; a name matched by none of the
     * five keys is answered by the superclass.
     */
    public Object getProperty(String pName) {
        if (pName.equals(ShowRangeTitleAttributeName)) {
            return new Boolean(isAxisTitleVisible(Axis.RANGE));
        } else if (pName.equals(ShowDomainTitleAttributeName)) {
            return new Boolean(isAxisTitleVisible(Axis.DOMAIN));
        } else if (pName.equals(RangeLabelDirectionAttributeName)) {
            return getAxisTickLabelDirection(Axis.RANGE).toString();
        } else if (pName.equals(DomainLabelDirectionAttributeName)) {
            return getAxisTickLabelDirection(Axis.DOMAIN).toString();
        } else if (pName.equals(PlotOrientationAttributeName)) {
            return getPlotOrientation().toString();
        }
        return super.getProperty(pName);
    }

    /**
     * Values must have the types getProperty returns: a Boolean for the title flags and a
     * Direction constant name such as "HORIZONTAL" for the directions. Another type throws
     * ClassCastException, and a name like "horizontal" makes Direction.valueOf throw
     * IllegalArgumentException before any field changes.
     */
    public void setProperty(String pName, Object pValue) {
        if (pName.equals(ShowRangeTitleAttributeName)) {
            setAxisTitleVisible(Axis.RANGE, ((Boolean) pValue).booleanValue());
        } else if (pName.equals(ShowDomainTitleAttributeName)) {
            setAxisTitleVisible(Axis.DOMAIN, ((Boolean) pValue).booleanValue());
        } else if (pName.equals(RangeLabelDirectionAttributeName)) {
            setAxisTickLabelDirection(Axis.RANGE, Direction.valueOf((String) pValue));
        } else if (pName.equals(DomainLabelDirectionAttributeName)) {
            setAxisTickLabelDirection(Axis.DOMAIN, Direction.valueOf((String) pValue));
        } else if (pName.equals(PlotOrientationAttributeName)) {
            setPlotOrientation(Direction.valueOf((String) pValue));
        } else {
            super.setProperty(pName, pValue);
        }
    }

    /**
     * Declared after the name constants, so static initialisation finds them already set; the
     * declared value types match what getProperty returns for each key.
     */
    private static OWDataPropertyInfo[] seriesInfos = {
        new OWDataPropertyInfo(ShowRangeTitleAttributeName, Boolean.class.getName()),
        new OWDataPropertyInfo(ShowDomainTitleAttributeName, Boolean.class.getName()),
        new OWDataPropertyInfo(RangeLabelDirectionAttributeName, String.class.getName()),
        new OWDataPropertyInfo(DomainLabelDirectionAttributeName, String.class.getName()),
        new OWDataPropertyInfo(PlotOrientationAttributeName, String.class.getName()) };

    /**
     * Builds a new array with the inherited baseInfos first and the five series entries after
     * them; with, say, 10 base entries the result has 15, the series ones at indexes 10 to 14.
     */
    public OWDataPropertyInfo[] getPropertyInfo() {
        int _l1 = baseInfos.length;
        int _l2 = seriesInfos.length;
        OWDataPropertyInfo[] ret = new OWDataPropertyInfo[_l1 + _l2];
        System.arraycopy(baseInfos, 0, ret, 0, _l1);
        System.arraycopy(seriesInfos, 0, ret, _l1, _l2);
        return ret;
    }

    public String toString() {
        // Any exception while building the text, including one from super.toString(), is logged
        // and answered with an empty string instead of being thrown.
        try {
            return "Class:" + getClass().getName() + "\n" + ShowRangeTitleAttributeName + " = " + showrangetitle
                + "\n" + ShowDomainTitleAttributeName + " = " + showdomaintitle + "\n" + RangeLabelDirectionAttributeName
                + " = " + rangelabeldirection + "\n" + DomainLabelDirectionAttributeName + " = " + domainlabeldirection
                + "\n" + PlotOrientationAttributeName + " = " + plotOrientation + "\n" + super.toString();
        } catch (Exception _e) {
            log4j.error("Exception", _e);
            return "";
        }
    }

}
