/*
 * PropertiesUtil.getSubKeys collects the system properties whose names start with the given prefix
 * and a dot, keyed by the rest of the name.
 */
package com.obviro.commons.utils.text;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class PropertiesUtilTest {
    @Test
    public void subKeysOfAPrefix() {
        System.setProperty("test.subkeys.a", "1");
        System.setProperty("test.subkeys.b.c", "2");
        Map<String, String> _map = PropertiesUtil.getSubKeys("test.subkeys");
        assertEquals(2, _map.size());
        assertEquals("1", _map.get("a"));
        assertEquals("2", _map.get("b.c"));
    }

    @Test
    public void aNameEqualToThePrefixIsPassedOver() {
        System.setProperty("test.exact", "x");
        System.setProperty("test.exact.y", "1");
        assertEquals(1, PropertiesUtil.getSubKeys("test.exact").size());
    }
}
