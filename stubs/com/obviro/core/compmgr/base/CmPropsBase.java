/*
 * Stand-in for the maker's platform class of the same name, which no registry serves. It only
 * keeps what the component description hands its constructor: the name, the version and the
 * copyright, which OWCCompProps passes by name, and the other arguments in their order.
 */
package com.obviro.core.compmgr.base;

public abstract class CmPropsBase {
	protected String name;
	protected String version;
	protected String copyright;
	protected Object[] otherArguments;

	public CmPropsBase(String pName, String pVersion, String pText1, long pNumber, String pCopyright,
			String pText2, String pText3, String pText4, String pText5, String[] pList1, String[] pList2,
			String pText6, String pText7, boolean pFlag1, boolean pFlag2) {
		name = pName;
		version = pVersion;
		copyright = pCopyright;
		otherArguments = new Object[] { pText1, pNumber, pText2, pText3, pText4, pText5, pList1, pList2,
				pText6, pText7, pFlag1, pFlag2 };
	}
}
