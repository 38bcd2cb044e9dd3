/*
 * Holds relative time frames loaded from system properties under a base key and stored by
 * description. Its range is taken from whichever item the caller has selected. loadDefaults reads
 * the fixed key built from this class name. setCurrentItem must be called before getTimeRange,
 * which otherwise has no item to ask.
 */
package com.obviro.commons.utils.time;

import com.obviro.commons.utils.text.PropertiesUtil;

import java.util.HashMap;
import java.util.Map;

/*
    Allows use to create custom time frame items for common use like "Last 7 Days" and so on.

 */
public class TimeFrameNamed extends TimeFrameBase {

    private static final String DEFAULTS_KEY = TimeFrameNamed.class.getName() + ".default.nameditem";

    Map<String, TimeFrameNamedItem> items = new HashMap<String, TimeFrameNamedItem>();
    TimeFrameNamedItem currentItem;

    public TimeFrameNamedItem getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(TimeFrameNamedItem pItem) {
        currentItem = pItem;
    }

    public void loadDefaults() {
        loadFromProperties(DEFAULTS_KEY);
    }

    // Each value is "quantity,TimeUnitType,description"
    public void loadFromProperties(String pBaseKey) {
        final Map<String, String> _map = PropertiesUtil.getSubKeys(pBaseKey);

        // The sub-key only drives the loop; the description in the value becomes the map key, so
        // two items with the same description replace one another.
        for(String _currKey : _map.keySet()) {
            // The value is split on every comma, so the description can hold no commas: text after
            // a third comma is dropped. Fewer than three fields throw
            // ArrayIndexOutOfBoundsException.
            final String [] _currValues = _map.get(_currKey).split(",");
            final int _quantity = Integer.parseInt(_currValues[ 0 ]);
            // The unit must match a constant name exactly, such as DAY; otherwise valueOf throws
            // IllegalArgumentException.
            final TimeUnitType _timeUnitType = TimeUnitType.valueOf(_currValues[ 1 ]);
            final String _desc = _currValues[ 2 ];
            items.put(_desc, new TimeFrameNamedItem(_quantity, _timeUnitType, _desc));
        }
    }

    public TimeFrameType getTimeFrameType() {
        return TimeFrameType.NAMED_RELATIVE;
    }

    public TimeRange getTimeRange() {
        return currentItem.getTimeRange();
    }
}
