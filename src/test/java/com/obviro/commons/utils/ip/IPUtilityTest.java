/*
 * These tests call IPUtility's static helpers with fixed inputs and check the results: dotted-quad
 * and mask validation, network and wildcard masking, which host ranges are accepted, number and
 * string conversions, multicast address building, and lookups of the local machine. The lookup
 * assertions depend on the system property that the class-level setup writes before any test runs.
 */
package com.obviro.commons.utils.ip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class IPUtilityTest {
    /**
     * The property is set once for the whole class, and lookupsOfThisMachine reads it back by name
     * through isHostLocalHostByProp, getHostIPByProp and getHostIP.
     */
    @BeforeClass
    public static void localHostIsLoopback() {
        System.setProperty("com.obviro.local.host", "127.0.0.1");
    }

    @Test
    public void validatesAndMasksAnAddress() {
        assertTrue(IPUtility.validIPAddress("192.168.0.1"));
        assertTrue(IPUtility.isIPAddress("0.0.0.0"));
        assertFalse(IPUtility.validIPAddress("192.168.0.256"));
        // A leading space makes the address invalid, so the input is not trimmed before it is
        // checked.
        assertFalse(IPUtility.validIPAddress(" 10.1.1.5"));
        assertFalse(IPUtility.validIPAddress(null));
        assertEquals("192.168.10.0", IPUtility.createNetworkAddress("192.168.10.77", "255.255.255.0"));
        assertNull(IPUtility.createNetworkAddress("192.168.10.77", "255.0.255.0"));
        assertNull(IPUtility.createNetworkAddress("192.168.10.777", "255.255.255.0"));
    }

    @Test
    public void hostAddressesLeaveOutLoopbackAndMulticast() {
        assertTrue(IPUtility.isValidHostIPAddress("126.0.255.255"));
        assertTrue(IPUtility.isValidHostIPAddress("223.255.255.255"));
        assertFalse(IPUtility.isValidHostIPAddress("127.0.0.1"));
        assertFalse(IPUtility.isValidHostIPAddress("224.0.0.0"));
        assertTrue(IPUtility.isValidHostIPAddress("107.0.0.1"));
        assertTrue(IPUtility.isValidHostIPAddress("119.0.0.1"));
        assertFalse(IPUtility.isValidHostIPAddress("240.0.0.1"));
        assertFalse(IPUtility.isValidHostIPAddress(null));
    }

    @Test
    public void maskRules() {
        assertTrue(IPUtility.validIPMask("255.255.192.0"));
        assertTrue(IPUtility.validIPMask("255.255.255.255"));
        assertFalse(IPUtility.validIPMask("255.255.0.192"));
        assertFalse(IPUtility.validIPMask("255.255.3.0"));
        assertFalse(IPUtility.validIPMask("255.x.0.0"));
        assertFalse(IPUtility.validIPMask(null));
        // A fifth octet makes the mask invalid, and createNetworkAddress then returns null.
        assertFalse(IPUtility.validIPMask("255.255.255.0.0"));
        assertNull(IPUtility.createNetworkAddress("192.168.10.77", "255.255.255.0.0"));
        // The host part must be neither all zeros nor all ones; a 32 bit mask always fits.
        assertTrue(IPUtility.isValidMask("203.0.113.116", 24));
        // With a prefix of 24, host .0 is all zeros and host .255 is all ones, so both are
        // refused.
        assertFalse(IPUtility.isValidMask("203.0.113.0", 24));
        assertFalse(IPUtility.isValidMask("203.0.113.255", 24));
        assertTrue(IPUtility.isValidMask("203.0.113.0", 32));
        // The same check also takes a dotted mask string, and a non-contiguous mask fails it.
        assertTrue(IPUtility.isValidMask("203.0.113.116", "255.255.255.0"));
        assertFalse(IPUtility.isValidMask("203.0.113.116", "255.0.255.0"));
        // The prefix can be given as a bare length such as "24" or as a dotted mask. Either way,
        // the network address itself is still rejected.
        assertTrue(IPUtility.isValidNetworkPrefixMask("203.0.113.116", "24"));
        assertFalse(IPUtility.isValidNetworkPrefixMask("203.0.113.0", "255.255.255.0"));
    }

    /**
     * A mask string that is neither dotted nor numeric raises NumberFormatException instead of
     * returning false.
     */
    @Test(expected = NumberFormatException.class)
    public void aMaskThatIsNoNumberThrows() {
        IPUtility.isValidMask("203.0.113.116", "abc");
    }

    @Test
    public void conversions() {
        // Worked example: 0xC0A80001 splits into the bytes C0, A8, 00 and 01, which are 192, 168,
        // 0 and 1. As a number, 192*16777216 + 168*65536 + 0 + 1 = 3232235521.
        assertEquals("255.255.255.0", IPUtility.ipIntMaskToStr(24));
        assertEquals("192.168.0.1", IPUtility.ipIntToString(0xC0A80001));
        assertEquals(3232235521L, IPUtility.convertIPAddressToNumber("192.168.0.1"));
        // Input with fewer than four octets, or with an octet above 255, converts to 0 and does
        // not throw.
        assertEquals(0L, IPUtility.convertIPAddressToNumber("192.168"));
        assertEquals(Long.valueOf(3232235521L), IPUtility.convertIPAddressToLong("192.168.0.1"));
        assertEquals(Long.valueOf(0), IPUtility.convertIPAddressToLong("192.168.0.300"));
        // Each wildcard octet is 255 minus the mask octet.
        assertEquals("0.0.0.255", IPUtility.convertWildCardMask("255.255.255.0"));
        // An empty segment between dots does not stop parsing, and octets that are missing come
        // back as 0 in a four-element array.
        assertEquals(10, IPUtility.convertToIntArray("10..1")[0]);
        assertEquals(0, IPUtility.convertToIntArray("10.1")[3]);
    }

    @Test
    public void multicastAddresses() {
        // These expectations show the rules for the first two octets: a null first part becomes
        // 239 and an empty or null second part becomes 0. The last two octets are copied from the
        // address, and an empty address gives 239.0.0.1.
        assertEquals("239.0.5.9", IPUtility.createMultiCastAddress("10.1.5.9", null, ""));
        assertEquals("238.1.5.9", IPUtility.createMultiCastAddress("10.1.5.9", "238", "1"));
        assertEquals("239.0.0.1", IPUtility.createMultiCastAddress("", null, null));
    }

    @Test
    public void lookupsOfThisMachine() {
        assertEquals("127.0.0.1", IPUtility.getLocalHostIPAddress());
        assertEquals("127.0.0.1", IPUtility.getIpAddress("127.0.0.1"));
        assertTrue(IPUtility.isHostLocalHost("127.0.0.1"));
        assertTrue(IPUtility.isHostLocalHostByProp("com.obviro.local.host"));
        assertTrue(IPUtility.compareHostNames("127.0.0.1", "127.0.0.1"));
        assertTrue(IPUtility.isMemberOfDNSEntry("127.0.0.1", "127.0.0.1"));
        assertEquals("127.0.0.1", IPUtility.getHostIPByProp("com.obviro.local.host", null));
        assertEquals("127.0.0.1", IPUtility.getHostIP(null, "com.obviro.local.host"));
        // A null host with a null property, or a property name that is not set, gives null.
        assertNull(IPUtility.getHostByProp(null, null));
        assertNull(IPUtility.getHostNameByProp("test.no.such.host", null));
        assertNull(IPUtility.getHostName(null, null));
    }
}
