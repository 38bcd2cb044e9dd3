package com.obviro.commons.charts.util;

import com.obviro.commons.charts.model.DefaultPieChartSlice;
import com.obviro.commons.charts.model.IChartModel;
import com.obviro.commons.charts.model.IPieChartModel;
import com.obviro.commons.charts.model.IPieChartSlice;
import com.obviro.commons.charts.model.ISeriesChartModel;
import com.obviro.commons.charts.oem.JFreeChart.ConvertUtil;
import com.obviro.commons.charts.view.IChartView;
import com.obviro.commons.charts.view.IPieChartView;
import com.obviro.commons.charts.view.ISeriesChartView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Utility class for chart generation.
 * 
 */
public class ChartUtil {
    /**
     * @return chart image bytes
     */
    public static byte[] getChart(IPieChartModel pModel, IPieChartView pView) throws IOException {
        // The cast selects the general overload. Without it, this call would resolve to this same
        // method and recurse forever.
        return getChart((IChartModel) pModel, (IChartView) pView);
    }

    /**
     * @return chart image bytes
     */
    public static byte[] getChart(ISeriesChartModel pModel, ISeriesChartView pView) throws IOException {
        // The cast selects the general overload. Without it, this call would resolve to this same
        // method and recurse forever.
        return getChart((IChartModel) pModel, (IChartView) pView);
    }

    /**
     * @return chart image bytes
     */
    public static byte[] getChart(IChartModel pModel, IChartView pView) throws IOException {
        return ConvertUtil.getJFreeChartBytes(pModel, pView);

    }

    /**
     * 
     * @return List of Slices, after sorting, merging etc. operations
     */
    public static List<IPieChartSlice> getMergedSlices(List<IPieChartSlice> pSlices, IPieChartView pView) {
        // Takes the merge limits and the label for the merged slice from the view.
        return getMergedSlices(pSlices, pView.getMaxSlices(), pView.getMinSliceSize(), pView
                .getMergedSliceText());
    }

    /**
     * Moves slices below the minimum size, and the smallest slices beyond the maximum count,
     * into a single slice labelled with pOtherText.
     *
     * @return List of Slices, after sorting, merging etc. operations
     */
    public static List<IPieChartSlice> getMergedSlices(List<IPieChartSlice> pSlices, int pMaxSlices,
            int pMinSliceSize, String pOtherText) {
        List<IPieChartSlice> _slices = new ArrayList<IPieChartSlice>();
        double _otherTotal = 0;

        // A minimum size of zero or less turns the size filter off, so every slice is kept.
        if (pMinSliceSize > 0) {
            for (IPieChartSlice _slice : pSlices) {
                // A slice equal to the minimum is kept. With a minimum of 3, a slice of 3.0 stays
                // and one of 2.9 is merged.
                if (_slice.getPercentage() >= pMinSliceSize) {
                    _slices.add(_slice);
                } else {
                    _otherTotal += _slice.getPercentage();
                }
            }
        } else {
            _slices.addAll(pSlices);
        }

        // The pending merged slice counts against the maximum. For example, 10 kept slices plus a
        // merged one with a maximum of 8 gives 11, so 3 more are folded in.
        int _sliceSize = (_otherTotal > 0) ? _slices.size() + 1 : _slices.size();

        // A maximum of zero or less means no limit.
        if (_sliceSize > pMaxSlices && pMaxSlices > 0) {
            // Trimming starts the merged slice when none is pending, and it counts too.
            if (_otherTotal == 0) {
                _sliceSize++;
            }
            IPieChartSlice _slice = null;
            Comparator<IPieChartSlice> comparator = new SliceComparator();
            // Sorting puts the smallest slice last, so the loop removes the smallest first. The
            // output is only reordered when trimming happens.
            Collections.sort(_slices, comparator);
            while (_sliceSize > pMaxSlices) {
                _slice = _slices.get(_slices.size() - 1);
                _otherTotal += _slice.getPercentage();
                _slices.remove(_slice);
                _sliceSize--;
            }
        }

        // The merged slice is always appended last, and only when its total is positive.
        if (_otherTotal > 0) {
            IPieChartSlice _otherSlice = new DefaultPieChartSlice(_otherTotal, pOtherText);
            _slices.add(_otherSlice);
        }

        return _slices;
    }

    /**
     * Orders slices by percentage, largest first.
     */
    private static class SliceComparator implements Comparator<IPieChartSlice> {
        @Override
        public int compare(IPieChartSlice pSlice1, IPieChartSlice pSlice2) {
            // descending by percentage
            return Double.compare(pSlice2.getPercentage(), pSlice1.getPercentage());
        }
    }

}
