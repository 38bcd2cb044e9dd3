/*
 * Stand-in for the maker's platform class of the same name, which no registry serves: one
 * property's name and the class name of its values.
 */
package com.obviro.common.data;

public class OWDataPropertyInfo {
	private String name;
	private String type;

	public OWDataPropertyInfo(String pName, String pType) {
		name = pName;
		type = pType;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
