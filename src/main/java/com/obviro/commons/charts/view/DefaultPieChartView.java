/*
 * Pie chart view adding three settings that ChartUtil.getMergedSlices reads: the maximum slice
 * count, the minimum slice percentage and the label of the merged slice. getProperty and
 * setProperty check these pie names first and pass every other name to the base view, and
 * getPropertyInfo joins both descriptor arrays. The view also serves as its own data object info.
 */
package com.obviro.commons.charts.view;

import com.obviro.common.data.IOWDataObject;
import com.obviro.common.data.IOWDataObjectInfo;
import com.obviro.common.data.OWDataPropertyInfo;

import org.apache.log4j.Logger;

public class DefaultPieChartView extends DefaultBaseChartView implements IPieChartView,
        IOWDataObject, IOWDataObjectInfo {
    
    private static Logger log4j = Logger.getLogger(DefaultPieChartView.class);

    /**
     * Upper bound on slices, the merged one included; zero or less turns the cap off in
     * getMergedSlices.
     */
    int maxSlices = 50;

    /**
     * Slices below this percentage go into the merged slice; with the default 3, slices of 50, 30,
     * 15, 2, 2 and 1 become 50, 30, 15 and a merged 5. Zero or less keeps every slice.
     */
    int minSliceSize = 3;

    String otherText;

    public DefaultPieChartView() {
        super();
        // DEFAULT_OTHER_TEXT is a static field, so it is already set when any instance is built.
        chartType = ChartType.PIE;
        otherText = DEFAULT_OTHER_TEXT;
    }

    public int getMaxSlices() {
        return maxSlices;
    }

    public void setMaxSlices(int pMaxSlices) {
        maxSlices = pMaxSlices;
    }

    public int getMinSliceSize() {
        return minSliceSize;
    }

    public void setMinSliceSize(int pMinSliceSize) {
        minSliceSize = pMinSliceSize;
    }

    public void setMergedSliceText(String pValue) {
        this.otherText = pValue;
    }

    public String getMergedSliceText() {
        return otherText;
    }

    public static String MaxSlicesAttributeName = "MaxSlices";

    public static String MinSliceSizeAttributeName = "MinSliceSize";

    public static String MergedSliceTextAttributeName = "MergedSliceText";

    public IOWDataObjectInfo getDataObjectInfo() {
        return this;
    }

    public Object getProperty(String pName) {
        if (pName.equals(MaxSlicesAttributeName)) {
            return new Integer(getMaxSlices());
        } else if (pName.equals(MinSliceSizeAttributeName)) {
            return new Integer(getMinSliceSize());

        } else if (pName.equals(MergedSliceTextAttributeName)) {
            return getMergedSliceText();
        }
        return super.getProperty(pName);
    }

    /**
     * Pie names are set without the base class's catch, so a value of the wrong type here throws
     * ClassCastException to the caller.
     */
    public void setProperty(String pName, Object pValue) {
        if (pName.equals(MaxSlicesAttributeName)) {
            setMaxSlices(((Integer) pValue).intValue());
        } else if (pName.equals(MinSliceSizeAttributeName)) {
            setMinSliceSize(((Integer) pValue).intValue());
        } else if (pName.equals(MergedSliceTextAttributeName)) {
            setMergedSliceText((String) pValue);
        } else {
            super.setProperty(pName, pValue);
        }
    }

    private static OWDataPropertyInfo[] pieInfos = {
            new OWDataPropertyInfo(MaxSlicesAttributeName, Integer.class.getName()),
            new OWDataPropertyInfo(MinSliceSizeAttributeName, Integer.class.getName()),
            new OWDataPropertyInfo(MergedSliceTextAttributeName, String.class.getName()) };

    /**
     * Builds a new array on each call, with the nine base entries first and the three pie entries
     * after them.
     */
    public OWDataPropertyInfo[] getPropertyInfo() {

        int _l1 = baseInfos.length;
        int _l2 = pieInfos.length;

        OWDataPropertyInfo[] ret = new OWDataPropertyInfo[_l1 + _l2];
        System.arraycopy(baseInfos, 0, ret, 0, _l1);
        System.arraycopy(pieInfos, 0, ret, _l1, _l2);
        return ret;
    }

    public String toString() {
        try {

            StringBuffer _sb = new StringBuffer();
            _sb.append("Class:" + getClass().getName() + "\n")
               .append(MaxSlicesAttributeName + " = " + maxSlices + "\n")
               .append(MinSliceSizeAttributeName + " = " + minSliceSize + "\n")
               .append(MergedSliceTextAttributeName + " = " + otherText + "\n")
               .append(super.toString());
            return _sb.toString();
        } catch (Exception _e) {
            log4j.error("Exception", _e);
        }
        return "";
    }
    
    /**
     * Merged slice label, read from a system property when the class loads and otherwise "Other";
     * later changes to that property have no effect.
     */
    final static String DEFAULT_OTHER_TEXT = System.getProperty(
            "com.obviro.commons.charts.view.DefaultPieChartView.othertext", "Other");
    
    /**
     * Exits the JVM with status 1 without creating a view.
     */
    public static void main(String args[]) {
        int x = 1;
        System.exit(x);
    }

}
