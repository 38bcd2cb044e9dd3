/*
 * Pins the fixed descriptors a new OWCCompProps reports: the package file, the schema product and
 * version, and a schema package enumeration that yields no elements.
 */
package com.obviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class OWCCompPropsTest {
    @Test
    public void describesTheComponent() {
        OWCCompProps _props = new OWCCompProps();
        assertEquals("owcommons.ocp", _props.getPackageFileName());
        assertEquals("commons", _props.getSchemaProductName());
        assertEquals("OWC:7.4.0.0", _props.getSchemaVersion());
        assertFalse(_props.getSchemaPackageEnum().hasMoreElements());
    }
}
