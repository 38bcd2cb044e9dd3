/*
 * Pie chart model backed by a list of slices that the caller supplies and the model keeps by
 * reference. hasValidData guards the other accessors, which read the list directly and fail on a
 * null list or an out-of-range index. A static factory builds a ten-slice sample model for tests.
 */
package com.obviro.commons.charts.model;

import java.util.ArrayList;
import java.util.List;

public class DefaultPieChartModel extends DefaultChartModel implements IPieChartModel {

	/**
	 * May be null, as the no-argument constructor leaves it; package-private, so classes in this
	 * package can reach it directly.
	 */
	List<IPieChartSlice> slices;

	@Override
	public boolean hasValidData() {
		// False for both a null and an empty list, so callers should check it before getSliceCount
		// or getSliceAt.
		return slices != null && slices.size() > 0;
	}

	public DefaultPieChartModel() {
		this(null); 
	}

	public DefaultPieChartModel(List<IPieChartSlice> pSlices) {
		slices = pSlices;
	}

	@Override
	public int getSliceCount() {
		return slices.size();
	}

	@Override
	public List<IPieChartSlice> getSlices() {
		return slices;
	}

	@Override
	public IPieChartSlice getSliceAt(int pIndex) {
		// Throws IndexOutOfBoundsException unless 0 <= pIndex < getSliceCount().
		return slices.get(pIndex);
	}

	public static IPieChartModel getTestModel() throws Exception {
		String[][] _data = new String[10][4];
		List<IPieChartSlice> _slices = new ArrayList<IPieChartSlice>();

		// Each slice value is a whole-number approximation of the percentage in the row above it,
		// for example 20.5% becomes 20, and the ten slice values sum to 100.
		_data[0] = new String[] { "MS-SQL Server (1433)", "8.2 M", "23.44K", "37%" };
		_slices.add(new DefaultPieChartSlice(37d, "37%"));
		
		_data[1] = new String[] { "Oracle SQL (1521)", "4.4 M", "9.087K", "20.5%" };
		_slices.add(new DefaultPieChartSlice(20d, "20%"));

		_data[2] = new String[] { "World Wide Web HTTP (80)", "3.3 M", "6.529K", "15.08%" };
		_slices.add(new DefaultPieChartSlice(15d, "15%"));

		_data[3] = new String[] { "Microsoft-DS (445)", "2.5 M", "10.018K", "11.46%" };
		_slices.add(new DefaultPieChartSlice(11d, "11%"));

		_data[4] = new String[] { "imap4 protocol over TLS/SSL (993)", "1.4 M", "3.37 K", "6.15%" };
		_slices.add(new DefaultPieChartSlice(6d, "6%"));

		_data[5] = new String[] { "ldap protocol over TLS/SSL (was sldap) (636)", "697.1 K", "2.681 K", "3.15%" };
		_slices.add(new DefaultPieChartSlice(3d, "3%"));

		_data[6] = new String[] { "Lightweight Directory Access Protocol (389)", "574.8 K", "2.578 K", "2.59%" };
		_slices.add(new DefaultPieChartSlice(3d, "3%"));

		_data[7] = new String[] { "NETBIOS Name Service (137)", "387.2 K", "2.341 K", "1.75%" };
		_slices.add(new DefaultPieChartSlice(2d, "2%"));

		_data[8] = new String[] { "America-Online (5190)", "336.5 K", "1.071 K", "1.52%" };
		_slices.add(new DefaultPieChartSlice(2d, "2%"));

		_data[9] = new String[] { "Domain Name Server (53)", "279.3 K", "2.767 K", "1.26%" };
		_slices.add(new DefaultPieChartSlice(1d, "1%"));

		return new DefaultPieChartModel(_slices);
	}
}
