/*
 * Version, naming and packaging constants for the component, read unqualified by classes that
 * implement the interface.
 */
package com.obviro;

public interface IOWCVersion {

    public static final String VERSION = "OWC:7.4";
    /**
     * Literal, not built from the parts below: APP_CODE, a colon, then major.minor.maint.build, so
     * the four parts must be kept in step by hand.
     */
    public static final String FULL_VERSION = "OWC:7.4.0.95";
    public static final String VERSION_MAJOR = "7";
    public static final String VERSION_MINOR = "4";
    public static final String VERSION_MAINT = "0";
    public static final String VERSION_BUILD = "95";
    public static final String APP_CODE = "OWC";
    public static final String APP_NAME = "Commons";
    public static final String APP_BASEDIR = "commons";
    public static final String COPYRIGHT = "Copyright 2012 Acme Widgets Corp.  All Rights Reserved";
    public static final String DBSCHEMA_VERSION = "OWC:7.4.0.0";
    public static final String PKG_FILENAME = "owcommons.ocp";
}
