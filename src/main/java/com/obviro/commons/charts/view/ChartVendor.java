package com.obviro.commons.charts.view;

/**
 * Enumeration for chart vendor types
 * 
 */
public enum ChartVendor {
	/**
	 * Google Chart vendor type
	 */
	GOOGLE {
		// This is a display name only. valueOf needs the constant name, not this text.
		@Override
		public String toString() {
			return "Google Charts";
		}
	},
	/**
	 * JFreeChart vendor type
	 */
	JFREECHART {
		@Override
		public String toString() {
			return "JFreeCharts";
		}
	};
}
