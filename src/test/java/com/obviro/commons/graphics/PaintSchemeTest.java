/*
 * Covers paint schemes and their manager. A scheme hands out paints by index with wrap-around, and
 * schemes load from system properties by key. The manager tracks a current scheme that follows
 * adds, removes and clears. The tests use separate property prefixes because system properties
 * persist across tests in the same JVM.
 */
package com.obviro.commons.graphics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Paint;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class PaintSchemeTest {
    private static final Paint[] FIVE = { Color.RED, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE };

    @Test
    public void defaultSchemeIsCurrent() {
        // true makes the manager start with the Default scheme as current; the no-argument manager
        // below has none.
        DefaultPaintSchemeManager _manager = new DefaultPaintSchemeManager(true);
        assertEquals(Collections.singletonList("Default"), _manager.getAvailableSchemes());
        assertEquals("Default", _manager.getPaintSchemeName());
        assertEquals(ColorUtil.convertStringToColor("steelblue"), _manager.getPaintAt(0));
        // Index 8 wraps to a paint equal to the one at index 0.
        assertEquals(ColorUtil.convertStringToColor("steelblue"), _manager.getPaintAt(8));
        assertNull(new DefaultPaintSchemeManager().getPaintSchemeName());
    }

    @Test
    public void schemesWrapAround() throws Exception {
        DefaultPaintScheme _scheme = new DefaultPaintScheme("five", FIVE, "short", "long");
        // With five paints, 7 % 5 = 2 gives BLUE, -3 is taken as 3 and gives BLACK, and 5 % 5 = 0
        // gives RED.
        assertEquals(Color.BLUE, _scheme.getPaintAt(7));
        assertEquals(Color.BLACK, _scheme.getPaintAt(-3));
        assertEquals(Color.RED, _scheme.getPaintAt(5));
        System.setProperty("test.scheme.colors", "red;green");
        // Entries are resolved as colour names, so "green" is (0, 128, 0), not Color.GREEN.
        assertArrayEquals(new Paint[] { Color.RED, new Color(0, 128, 0) }, DefaultPaintScheme.loadScheme("test.scheme.colors"));
    }

    @Test(expected = Exception.class)
    public void loadingAMissingSchemeThrows() throws Exception {
        DefaultPaintScheme.loadScheme("test.scheme.none");
    }

    @Test
    public void schemesFromProperties() {
        System.setProperty("test.schemes.warm.name", "Warm");
        System.setProperty("test.schemes.warm.colors", "red;orange");
        System.setProperty("test.schemes.warm.shortdesc", "Warm colours");
        // Keys take the form prefix.segment.field, and the name, colors and shortdesc fields are
        // read here. The result map is keyed by the name value.
        Map<String, IPaintScheme> _schemes = DefaultPaintSchemeManager.getSchemes("test.schemes");
        IPaintScheme _warm = _schemes.get("Warm");
        assertEquals(1, _schemes.size());
        assertEquals("Warm colours", _warm.getShortDescription());
        // A missing longdesc gives null.
        assertNull(_warm.getLongDescription());
        // With two colours, 2 % 2 = 0 wraps back to red.
        assertEquals(Color.RED, _warm.getPaintAt(2));
        // A scheme with no name property is keyed by its segment.
        System.setProperty("test.nameless.cool.colors", "blue");
        assertEquals(Collections.singleton("cool"), DefaultPaintSchemeManager.getSchemes("test.nameless").keySet());
    }

    @Test
    public void currentSchemeFollowsAddRemoveAndClear() throws Exception {
        DefaultPaintSchemeManager _manager = new DefaultPaintSchemeManager();
        _manager.addScheme("a", new DefaultPaintScheme("a", FIVE, "", ""));
        _manager.addScheme("b", new DefaultPaintScheme("b", new Paint[] { Color.PINK }, "", ""));
        // The first scheme added becomes current.
        assertEquals("a", _manager.getPaintSchemeName());
        _manager.setPaintSchemeName("b");
        // A one-paint scheme returns that paint for any index.
        assertEquals(Color.PINK, _manager.getPaintAt(3));
        _manager.removeScheme("a");
        // Removing a scheme that is not current keeps the current one.
        assertEquals("b", _manager.getPaintSchemeName());
        _manager.removeScheme("b");
        // Removing the current scheme when it is the last one leaves none.
        assertNull(_manager.getPaintSchemeName());
        _manager.addScheme("c", new DefaultPaintScheme("c", FIVE, "", ""));
        assertEquals("c", _manager.getPaintSchemeName());
        _manager.clearSchemes();
        assertNull(_manager.getPaintSchemeName());
        assertEquals(Collections.emptyList(), _manager.getAvailableSchemes());
        _manager.addScheme("d", new DefaultPaintScheme("d", FIVE, "", ""));
        assertEquals(Arrays.asList("d"), _manager.getAvailableSchemes());
        // After a clear, the next scheme added becomes current again; index 1 of FIVE is GREEN.
        assertEquals(Color.GREEN, _manager.getPaintAt(1));
    }

    @Test(expected = NullPointerException.class)
    public void noCurrentSchemeThrows() {
        // With no current scheme, getPaintAt throws NullPointerException instead of returning a
        // default.
        new DefaultPaintSchemeManager().getPaintAt(0);
    }
}
