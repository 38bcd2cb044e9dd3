/*
 * Stand-in for the maker's platform interface of the same name, which no registry serves: the
 * description of a data object's properties.
 */
package com.obviro.common.data;

public interface IOWDataObjectInfo {
	public OWDataPropertyInfo[] getPropertyInfo();
}
