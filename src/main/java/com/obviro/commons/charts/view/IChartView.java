/*
 * Read-only description of how a chart should look: its type and vendor, backgrounds, title and
 * subtitles, legend, 3D and opacity, insets, background image, paint scheme, size and per-index
 * paints. The nested enums give the shared vocabulary for directions, axes and chart types used by
 * the sub-interfaces and their implementations.
 */
package com.obviro.commons.charts.view;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Paint;
import java.util.List;

public interface IChartView {
    public enum Direction {
        HORIZONTAL, VERTICAL
    }

    public enum Axis {
        DOMAIN, RANGE
    }

    public enum ChartType {
        PIE, XYLINE, XYAREA, XYSTEP, XYSTEPAREA, XYBAR, STACKEDXYAREA, BAR, STACKEDBAR, LAYEREDBAR, COLUMN,
    }

    public ChartType getChartType();

    public ChartVendor getChartVendor();

    public Paint getDetailBackground();

    public Paint getChartBackground();

    public boolean isEmbeddedLegendShown();

    public String getTitle();

    public List<String> getSubTitles();

    public boolean is3D();

    public int getOpacity();

    public Insets getChartInsets();

    public Image getBackgroundImage();

    public int getBackgroundImageAlignment();

    public float getBackgroundImageAlpha();

    public String getPaintSchemeName();

    public Dimension getDimension();

    public Paint getPaintAt(int i);

}
