/*
 * Stand-in for the maker's platform interface of the same name, which no registry serves: an
 * object whose properties are read and written by name.
 */
package com.obviro.common.data;

public interface IOWDataObject {
	public IOWDataObjectInfo getDataObjectInfo();

	public Object getProperty(String pName);

	public void setProperty(String pName, Object pValue);
}
