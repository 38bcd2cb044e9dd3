/*
 * Describes the component to the CmPropsBase machinery by passing the version constants to the
 * superclass and returning the package file, schema product, schema version and schema package
 * names from them.
 */
package com.obviro;

import com.obviro.core.compmgr.base.CmPropsBase;

import java.util.Enumeration;
import java.util.StringTokenizer;

public class OWCCompProps extends CmPropsBase implements IOWCVersion {

	private static final String DBSCHEMA_PRODUCT_NAME_STR = APP_BASEDIR;

	private static final String DBSCHEMA_PACKAGE_NAMES_STR = "";

	public OWCCompProps() {
		super(APP_NAME, FULL_VERSION, "", 0l, COPYRIGHT, "", "", "", "",
				new String[0], new String[0], "", "", false, false);
	}

	public String getPackageFileName() {
		return PKG_FILENAME;
	}

	public String getSchemaProductName() {
		return DBSCHEMA_PRODUCT_NAME_STR;
	}

	public String getSchemaVersion() {
		return DBSCHEMA_VERSION;
	}

	public Enumeration getSchemaPackageEnum() {
		// Splits the comma-separated schema package list with a StringTokenizer, which is itself
		// an Enumeration, so no copying into another collection is needed.
		return DBSCHEMA_PACKAGE_NAMES_STR != null ? new StringTokenizer(
				DBSCHEMA_PACKAGE_NAMES_STR, ",") : null;
	}
}
