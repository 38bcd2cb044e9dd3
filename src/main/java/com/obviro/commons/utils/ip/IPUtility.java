package com.obviro.commons.utils.ip;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * This class has utility methods for checking the format of IP addresses and
 * netmasks.
 */
@Deprecated
public class IPUtility {

	/** Host name of the local host. */
	private static final String LOCALHOST_NAME = "localhost";

	/**
	 * Caches the local host name after the first successful lookup.
	 */
	private static String localHostName = null;

	/**
	 * Caches the local host IP once it has been resolved.
	 */
	private static String localHostIP = null;

	/** Default first octet of a multicast address */
	private static String firstOctet = "239";

	/**
	 * Default second octet of a multicast address.
	 */
	private static String secondOctet = "0";

	/**
	 * A valid IP address is a string of the format \d+\.\d+\.\d+\.\d+ where the
	 * individual segements \d+ are the decimal representation of an 8 bit
	 * integer [0-255].
	 */
	private static final String VALID_IP_PATTERN = "\\b(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." + "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\."
			+ "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." + "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b";

	/**
	 * A valid Host IP address is a string of the format \d+\.\d+\.\d+\.\d+
	 * where the individual segements \d+ are the decimal representation of an 8
	 * bit integer [0-255] except for the first octet.
	 */
	private static final String VALID_HOST_IP_PATTERN = "\\b(22[0-3]|2[01]?[0-9]|1[3-9][0-9]|12[0-689]|1[01][0-9]|[0-9][0-9]?)\\." + "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\."
			+ "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." + "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b";

	private static Pattern VALID_IP_PATTERN_EXPR = null;

	/**
	 * Utility for creating a network address from an IP address and a net mask
	 * 
	 * @param pIPAddress
	 *            IP address to be masked
	 * @param pNetMask
	 *            subnet or network mask to be applied to the IP address string
	 * 
	 * @return the applied subnet/network mask to the ipaddress.
	 */
	public static String createNetworkAddress(String pIPAddress, String pNetMask) {
		String _rtnSt = null;
		// The IP is checked before the mask, and both must pass before any conversion. If either
		// is invalid the result stays null.
		if (validIPAddress(pIPAddress) && validIPMask(pNetMask)) {
			try {
				int[] _ips = convertToIntArray(pIPAddress);
				int[] _mask = convertToIntArray(pNetMask);
				int[] _rtnIp = new int[4];
				for (int i = 0; i < _ips.length; i++) {
					_rtnIp[i] = _ips[i] & _mask[i];
				}
				_rtnSt = _rtnIp[0] + "." + _rtnIp[1] + "." + _rtnIp[2] + "." + _rtnIp[3];
			} catch (NumberFormatException _e) {
			}
		}
		return _rtnSt;
	}

	/**
	 * Utility that returns if the argument is a valid IP address.
	 * 
	 * @param pTest
	 *            string to test
	 * 
	 * @return true iff pTest is a valid IP address
	 */
	public static boolean isIPAddress(String pTest) {
		return validIPAddress(pTest);
	}

	/**
	 * Utility that returns if the argument is a valid IP address.
	 * 
	 * @param pIPAddr
	 *            string to test
	 * 
	 * @return true iff pIPAddr is a valid IP address
	 */
	public static boolean validIPAddress(String pIPAddr) {
		Matcher _ipMatch = null;

		if (pIPAddr == null) {
			return false;
		}

		try {
			// The pattern is compiled on first use and then kept for all later calls.
			if (VALID_IP_PATTERN_EXPR == null) {
				VALID_IP_PATTERN_EXPR = Pattern.compile(VALID_IP_PATTERN);
			}

			_ipMatch = VALID_IP_PATTERN_EXPR.matcher(pIPAddr);
		} catch (PatternSyntaxException _e) {
			_e.printStackTrace();
		}
		// matches() requires the whole input to be the address, and the pattern allows no spaces,
		// so input with surrounding blanks is rejected.
		return _ipMatch != null && _ipMatch.matches() && ((pIPAddr.trim().length()) == (_ipMatch.end() - _ipMatch.start()));
	}

	/**
	 * Utility that returns if the argument is a valid IP address for hosts.
	 * 
	 * @param pIPAddr
	 *            string to test
	 * 
	 * @return true iff pIPAddr is a valid IP address
	 */
	public static boolean isValidHostIPAddress(String pIPAddr) {
		// String.matches needs the whole string to match. The first-octet alternatives leave out
		// 127 and 224 to 255.
		return ((pIPAddr != null) && pIPAddr.matches(VALID_HOST_IP_PATTERN));
	}

	/**
	 * This routines converts an integer IP address to a string in dotted
	 * notation
	 * 
	 * @param ip the integer representation of the ip address
	 * 
	 * @return The address of the input parameter.
	 */
	public static String ipIntToString(int ip) {
		// The shift is arithmetic, so the & 0xff drops sign-extended bits when the top octet is
		// 128 or more.
		return ((ip >> 24) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 8) & 0xff) + "." + (ip & 0xff);
	}

	/**
	 * This routines converts an integer netmask into a string in full notation
	 * 
	 * @param pMaskInt the mask length of the netmask
	 * 
	 * @return The mask as a string in full dotted notation 255.255.xx.xx of the
	 * input parameter
	 */
	public static String ipIntMaskToStr(int pMaskInt) {
		return ipIntToString((int) (0xffffffffL << (32 - pMaskInt)));
	}

	/**
	 * Utility that returns if the argument is a valid IP mask. A valid mask is
	 * a string of the form \d+\.\d+\.\d+\.\d+ where the fields form a run of
	 * 255 values, optionally followed by one partial mask value, followed by
	 * zeros. legal netmask : 255 255 0 0, 255 0 0 0; invalid: 0 255 0 0
	 * 
	 * @param pMask
	 *            the mask to test
	 * 
	 * @return true iff pMask is a valid netmask
	 */
	public static boolean validIPMask(String pMask) {
		if (pMask == null) {
			return false;
		}

		int[] _tstInts = null;
		try {
			_tstInts = IPUtility.convertToIntArray(pMask);

			if (new StringTokenizer(pMask, ".").countTokens() != 4) {
				return false;
			}

			// test that the rest of the bits are all zeros
			boolean mustBeZero = false;
			for (int i = 0; i < 4; i++) {
				if (mustBeZero && _tstInts[i] != 0) {
					return false;
				}

				// These are the only byte values whose one bits are all at the left: 10000000
				// through 11111110, plus 0.
				switch (_tstInts[i]) {
				case 0:
				case 128:
				case 192:
				case 224:
				case 240:
				case 248:
				case 252:
				case 254:
					// any field other than 255 ends the run of one bits
					mustBeZero = true;

					break;
				case 255:

					break;
				default:
					return false;
				}
			}
		} catch (NumberFormatException _e) {
			return false;
		}

		return true;
	}

	/**
	 * Splits a string in "." notation into its integer fields.
	 * 
	 * @param pString
	 *            an string representing an IP address in "." notation.
	 * 
	 * @return an array of four integers holding the fields of the string.
	 * 
	 * @throws NumberFormatException
	 *             if the the integer value of a field cannot be determined.
	 */
	public static int[] convertToIntArray(String pString) throws NumberFormatException {

		StringTokenizer _st = new StringTokenizer(pString, ".");
		String _tstStr = null;
		// The array always has four slots. Fields that are not present stay 0, so "10.1" yields
		// {10, 1, 0, 0}; a fifth field throws NumberFormatException.
		int[] _tstInt = new int[4];

		// convert and store each of the pieces
		int i = 0;
		while (_st.hasMoreElements()) {
			_tstStr = (String) _st.nextElement();
			if (i == 4) {
				throw new NumberFormatException("More than four fields: " + pString);
			}
			// StringTokenizer skips empty fields, so "10..1" parses like "10.1". A non-numeric
			// field throws NumberFormatException.
			_tstInt[i] = Integer.parseInt(_tstStr);
			++i;
		}
		return _tstInt;

	}

	/**
	 * This routine will abstract the lookup of the host name of a server. If
	 * the host name can not be found the IP address will be returned.
	 * 
	 * @param pIpAddress
	 *            the ip address to lookup
	 * 
	 * @return the host name if it can be resolved from the ip address if not
	 * then the ip address will be returned.
	 */
	public static String getHostName(String pIpAddress) {
		InetAddress _addr = null;
		try {
			// For a dotted literal no forward lookup is needed. getHostName then attempts the
			// reverse lookup and returns the literal text if none is found.
			_addr = InetAddress.getByName(pIpAddress);
		} catch (UnknownHostException _e) {
			return pIpAddress;
		}
		return _addr.getHostName();
	}

	/**
	 * This routine will abstract the lookup of the IP Address of a Host.
	 * 
	 * @param pHost
	 *            the host name to resolve to an IP address
	 * 
	 * @return the IP address if it can be resolved from the host name,
	 * otherwise the host name
	 */
	public static String getIpAddress(String pHost) {
		InetAddress _addr = null;
		try {
			_addr = InetAddress.getByName(pHost);
		} catch (UnknownHostException _e) {
			return pHost;
		}
		return _addr.getHostAddress();
	}

	/**
	 * This routine will return the local host name for the special alias
	 * "localhost"
	 * 
	 * @return the local host name
	 */
	public static String getLocalHost() {
		try {
			// Only a successful lookup is cached. A failure returns null and is tried again on the
			// next call.
			if (localHostName == null) {
				localHostName = InetAddress.getLocalHost().getHostName();
			}
			return localHostName;
		} catch (Exception _e) {
			return null;
		}
	}

	/**
	 * This routine will return the host name of the local host as resolved
	 * from its IP address.
	 * 
	 * @return the local host name
	 */
	public static String getDNSLocalHostName() {
		try {
			// This resolves the local address, reverse-maps it to a name, and resolves that name
			// once more. Any failure along the way yields null.
			return InetAddress.getByName(getHostName(InetAddress.getLocalHost().getHostAddress())).getHostName();
		} catch (Exception _e) {
			return null;
		}
	}

	/**
	 * Utility to compare two nostnames
	 * 
	 * @param pHost1
	 *            one host name
	 * @param pHost2
	 *            host name to compare
	 * 
	 * @return true iff the resolution of the host name is equivalent to the
	 * resolution of the next host
	 */
	public static boolean compareHostNames(String pHost1, String pHost2) {
		try {
			// Both names are resolved and compared by address. Any failure, including an
			// unresolvable name, gives false.
			return InetAddress.getByName(pHost1).equals(InetAddress.getByName(pHost2));
		} catch (Exception _e) {
			return false;
		}
	}

	/**
	 * Utility to compare a host to the local host.
	 * 
	 * @param pHost1
	 *            host name
	 * @return true iff the resolution of the host name is equivalent to the
	 * resolution of the local host.
	 */
	public static boolean isHostLocalHost(String pHost1) {
		try {
			//compare the host with the IP address of the LocalHost
			return compareHostNames(getLocalHostIP(), pHost1);
		} catch (Exception _e) {
			return false;
		}
	}

	/**
	 * Utility to compare the host named in propery to the local host.
	 * 
	 * @param pHostProp
	 *            property name containing the host name
	 * @return true iff the property is a valid host that resolves to the local
	 * host.
	 */
	public static boolean isHostLocalHostByProp(String pHostProp) {
		return isHostLocalHost(System.getProperty(pHostProp));
	}

	/**
	 * This routine will return the IP address to be used for the local host.
	 * 
	 * @return the local host IP address
	 */
	public static String getLocalHostIPAddress() {
		return getLocalHostIP();
	}

	/**
	 * Get an InetAddress for a Java property. If pServerNameProp is null or the
	 * property is undefined, the host named by the pDefaultValueProp property
	 * will be used to get the InetAddress
	 * 
	 * @param pServerNameProp
	 *            the resource property denoting the server.
	 * @param pDefaultValueProp
	 *            the resource to be used if pServerNameDefault is undefined
	 * 
	 * @return the host address denoted by the host name denoted by
	 * pServerNameProp.
	 */
	public static InetAddress getHostByProp(String pServerNameProp, String pDefaultValueProp) {
		if (pServerNameProp == null) {
			// Without a property name, only the default property can supply the host.
			return getHost(null, pDefaultValueProp);
		} else {
			return getHost(System.getProperty(pServerNameProp), pDefaultValueProp);
		}
	}

	/**
	 * Get an InetAddress for a particular host. If the host specication is null
	 * the host named by the pDefaultValueProp property is used. The name
	 * localhost (case sensitive) is replaced by the local host name.
	 * 
	 * @param pServerName
	 *            The host to resolve
	 * @param pDefaultValueProp
	 *            the resource to be used if pServerName is undefined
	 * 
	 * @return InetAddress to the endpoint, or null if there is no host to
	 * resolve or it cannot be resolved.
	 */
	public static InetAddress getHost(String pServerName, String pDefaultValueProp) {
		String _serverName = null;
		try {
			if (pServerName == null) {
				if (pDefaultValueProp == null) {
					// no valid resource
					return null;
				}
				_serverName = System.getProperty(pDefaultValueProp);
			} else {
				_serverName = pServerName;
			}

			if (_serverName == null) {
				// invalid resource specification or null defaultproperty value
				return null;
			}

			// case sensitive check
			if (LOCALHOST_NAME.equals(_serverName)) {
				_serverName = IPUtility.getLocalHost();
			}

			return InetAddress.getByName(_serverName);
		} catch (UnknownHostException _e) {
			return null;
		}
	}

	/**
	 * This routine will return the IP Address to be used for local host.
	 * 
	 * @return the local host IP Address to be used for local host
	 */
	public static String getLocalHostIP() {
		// The address is resolved at most once per successful run, then reused from localHostIP.
		// If an exception occurs, the value stays null and the next call retries.
		if (localHostIP == null) {
			String _address = System.getProperty("com.obviro.local.host");
			
			try {

				if (_address == null || _address.length() == 0) {
					_address = IPUtility.getIpAddress(IPUtility.getLocalHost());
					// The resolved address is written back to the property, so later readers of
					// com.obviro.local.host see a dotted address rather than an empty value.
					System.setProperty("com.obviro.local.host", _address);
				} else {
					// A host name in the property is replaced by its address. If it cannot be
					// resolved, getIpAddress returns the name unchanged, and that name is what
					// gets cached and stored.
					if (isIPAddress(_address) == false) {
						_address = IPUtility.getIpAddress(_address);
						System.setProperty("com.obviro.local.host", _address);
					}
				}
				localHostIP = _address;
			} catch (Exception _e) {
			}
		}
		return localHostIP;
	}

	/**
	 * Get the host name for a particular host. If pServerName is null, the
	 * host named by the pDefaultValueProp property will be used.
	 * 
	 * @param pServerName
	 *            the server/host name
	 * @param pDefaultValueProp
	 *            the resource to be used if pServerName is undefined
	 * 
	 * @return the host name of the endpoint, null if there is not a valid
	 * result.
	 */
	public static String getHostName(String pServerName, String pDefaultValueProp) {
		InetAddress _host = null;
		if ((_host = getHost(pServerName, pDefaultValueProp)) != null) {
			return _host.getHostName();
		}
		else if (pDefaultValueProp != null) {
			// When resolution fails, the raw default property value is returned only if it is a
			// dotted IP address.
			String _server = System.getProperty(pDefaultValueProp);
			if (isIPAddress(_server)) {
				return _server;
			}
		}

		return null;
	}

	/**
	 * Get the host name for a Java property. If pServerNameProp is null or the
	 * property is undefined, the host named by the pDefaultValueProp property
	 * will be used.
	 * 
	 * @param pServerNameProp
	 *            the resource property denoting the server.
	 * @param pDefaultValueProp
	 *            the resource to be used if pServerNameDefault is undefined
	 * 
	 * @return the host name of the address denoted by the host name denoted by
	 * pServerNameProp.
	 */
	public static String getHostNameByProp(String pServerNameProp, String pDefaultValueProp) {
		InetAddress _host = null;
		String _server = null;

		if ((_host = getHostByProp(pServerNameProp, pDefaultValueProp)) != null) {
			return _host.getHostName();
		} else {
			// The fallback order is the named property first, then the default property. Each
			// value is returned only if it is already a dotted address.
			if (pServerNameProp != null) {
				_server = System.getProperty(pServerNameProp);
				if (isIPAddress(_server)) {
					return _server;
				}
			}
			
			if (pDefaultValueProp != null) {
				_server = System.getProperty(pDefaultValueProp);
				if (isIPAddress(_server)) {
					return _server;
				}
			}
		}

		return null;
	}

	/**
	 * Get the IP address for a particular host. If pServerName is null, the
	 * host named by the pDefaultValueProp property will be used.
	 * 
	 * @param pServerName
	 *            the server/host name
	 * @param pDefaultValueProp
	 *            the resource to be used if pServerName is undefined
	 * 
	 * @return the host ip address of the endpoint, null if there is not a valid
	 * result.
	 */
	public static String getHostIP(String pServerName, String pDefaultValueProp) {
		InetAddress _host = null;
		if ((_host = getHost(pServerName, pDefaultValueProp)) != null) {
			return _host.getHostAddress();
		}

		return null;
	}

	/**
	 * Get the IP address for a Java property. If pServerNameProp is null or
	 * the property is undefined, the host named by the pDefaultValueProp
	 * property will be used.
	 * 
	 * @param pServerNameProp
	 *            the resource property denoting the server.
	 * @param pDefaultValueProp
	 *            the resource to be used if pServerNameDefault is undefined
	 * 
	 * @return the host ip address of the address denoted by the host name
	 * denoted by pServerNameProp.
	 */
	public static String getHostIPByProp(String pServerNameProp, String pDefaultValueProp) {
		InetAddress _host = null;
		if ((_host = getHostByProp(pServerNameProp, pDefaultValueProp)) != null) {
			return _host.getHostAddress();
		}

		return null;
	}

	/**
	 * Convert an IP address to it long representation
	 * 
	 * @param pIP
	 *            the ip address to convert
	 * 
	 * @return long representation of the ip address, 0 if it cannot be
	 * converted
	 */
	public static long convertIPAddressToNumber(String pIP) {
		long _result = 0;
		try {
			StringTokenizer _ipTokenizer = new StringTokenizer(pIP, ".");

			_result += Long.valueOf(_ipTokenizer.nextToken()) << 24;
			_result += Long.valueOf(_ipTokenizer.nextToken()) << 16;
			_result += Long.valueOf(_ipTokenizer.nextToken()) << 8;
			_result += Long.valueOf(_ipTokenizer.nextToken());
		} catch (Exception _e) {
			_result = 0;
		}
		return _result;
	}

	/**
	 * Checks whether a host is one of the addresses of a DNS entry.
	 * 
	 * @param pClusterIP
	 *            the DNS name or ip address whose addresses are checked
	 * @param pHost
	 *            of the form inet.host.com or 2.1.3.5
	 * 
	 * @return true iff the address of pHost is equal to one of the addresses
	 * resolved from pClusterIP
	 */
	public static boolean isMemberOfDNSEntry(String pClusterIP, String pHost) {
		try {
			InetAddress _inAddr = InetAddress.getByName(pHost);
			// All addresses registered for the cluster name are checked. A lookup failure on
			// either side gives false.
			InetAddress[] _clusterAddrs = InetAddress.getAllByName(pClusterIP);
			for (int i = 0; i < _clusterAddrs.length; ++i) {
				if (_clusterAddrs[i].equals(_inAddr)) {
					return true;
				}
			}
			return false;
		} catch (Exception _e) {
			return false;
		}
	}

	/**
	 * Verify that a prefix mask length fits an address. The host part of the
	 * address, the bits not covered by the mask, must be neither all zeros nor
	 * all ones. A 32 bit mask is always accepted.
	 * 
	 * @param pIPAddress
	 *            an address of the form \d+\.\d+\.\d+\.\d+
	 * @param pMask
	 *            length of the prefix mask.
	 * 
	 * @return true iff the host part of the address has at least one but not
	 * all bits set, or the mask covers the whole address.
	 */
	public static boolean isValidMask(String pIPAddress, int pMask) {
		int _shortMask = 32 - pMask;
		int _cbits = IPUtility.countOneBits((int) (~(0xffffffffL << _shortMask) & IPUtility.convertIPAddressToNumber(pIPAddress)));
		// An all-ones host part fails, since the count equals _shortMask; for example, 255 with an
		// 8 bit host part. A zero count passes only when no host bits remain, which is the 32
		// case.
		return ((_cbits == 0) && (_shortMask == 0)) || ((_cbits > 0) && (_cbits < _shortMask));
	}

	/**
	 * Verify that a mask fits an address.
	 * 
	 * This routine accepts a mask either as an IP address, which must be a
	 * valid netmask, or as an integer mask length ranging from 0 to 32.
	 * 
	 * @param pIPAddress
	 *            the IP address to validate against
	 * @param pMask
	 *            IP address mask in string form.
	 * 
	 * @return true iff the mask is valid and fits the address as checked by
	 * {@link #isValidMask(String, int)}.
	 */
	public static boolean isValidMask(String pIPAddress, String pMask) {
		if (IPUtility.isIPAddress(pMask)) {
			return IPUtility.validIPMask(pMask) && IPUtility.isValidMask(pIPAddress, IPUtility.countOneBits((int) IPUtility.convertIPAddressToNumber(pMask)));
		} else {
			// A non-dotted mask is read as a prefix length. Text that is not a number throws
			// NumberFormatException to the caller.
			return isValidMask(pIPAddress, Integer.parseInt(pMask));
		}
	}

	/**
	 * Verify that a network prefix mask length fits an address.
	 * 
	 * This routine is identical to the isValidMask routine. 
	 * 
	 * @param pIPAddress
	 *            the IP address to validate against
	 * @param pMask
	 *            length of the prefix mask.
	 * 
	 * @return true iff the mask fits the address. 
	 * 
	 * @see #isValidMask(String, int)
	 */
	public static boolean isValidNetworkPrefixMask(String pIPAddress, int pMask) {
		return IPUtility.isValidMask(pIPAddress, pMask);
	}

	/**
	 * Verify that a network prefix mask fits an address.
	 * 
	 * This routine accepts a mask as either an integer or as IP address.
	 * For an integer this ranges form 0 to 32.
	 * For an IP address the general form is checked if a valid IP mask
	 * 
	 * @param pIPAddress
	 *            the IP address to validate against
	 * @param pMask
	 *            IP address mask in string form.
	 * 
	 * @return true iff the mask is valid and fits the address. 
	 * 
	 * @see #isValidMask(String, String)
	 */
	public static boolean isValidNetworkPrefixMask(String pIPAddress, String pMask) {
		if (IPUtility.isIPAddress(pMask)) {
			// The dotted form is reduced to a prefix length the same way as in isValidMask(String,
			// String).
			return IPUtility.validIPMask(pMask) && IPUtility.isValidNetworkPrefixMask(pIPAddress, IPUtility.countOneBits((int) IPUtility.convertIPAddressToNumber(pMask)));
		} else {
			return isValidMask(pIPAddress, Integer.parseInt(pMask));
		}
	}
	
	/**
	 * This method converts netmask to wildcard mask (reverse netmask).
	 * And vice versa.
	 * 
	 * @param pMask the mask as a string in dotted form.
	 * 
	 * @return mask in reverse dotted form.
	 */
	public static String convertWildCardMask(String pMask) {
		return ipIntToString((int) convertIPAddressToNumber("255.255.255.255") - (int) convertIPAddressToNumber(pMask));
	}

	/**
	 * Counts the one bits of x using the SWAR population count technique.
	 * 
	 * @param x
	 *            the machine integer to count.
	 * 
	 * @return the number of 1 bits in x.
	 */
	private static int countOneBits(int x) {
		// Counts set bits by adding neighbouring fields of widening size: pairs of 1 bit, then 2,
		// 4, 8 and finally the two 16 bit halves. For 0xFFFFFF00 the result is 24; it never
		// exceeds 32.
		x = (x >>> 1 & 0x55555555) + (x & 0x55555555);
		x = (x >>> 2 & 0x33333333) + (x & 0x33333333);
		x = (x >>> 4 & 0x0f0f0f0f) + (x & 0x0f0f0f0f);
		x = (x >>> 8 & 0x00ff00ff) + (x & 0x00ff00ff);
		return (x >>> 16) + (x & 0x0000ffff);
	}
	
	/**
	 * Create a multicast address for the local host. The first two octets default
	 * to the 239.0 network; the third and fourth octets are taken from the host
	 * address, defaulting to 0 and 1.
	 * 
	 * If the user does not specify a host address the local host address will be used for the
	 * base address. 
	 * 
	 * @param pLocalIP the local host ip address. May be null in which case getLocalHostIP is used.
	 * @param pFirstOctet the first octet. If null then a default of 239 is used.
	 * @param pSecondOctet the second octet. If null then a default of 0 is used.
	 * @return a string of 4 octets separated by .'s.
	 */
	public static String createMultiCastAddress(String pLocalIP, String pFirstOctet, String pSecondOctet) {
		String _delim = ".";
		String _thirdOctet = "0";
		String _fourthOctet = "1";
		String _address;
		// An empty string is treated like null and falls back to the local host IP.
		if (pLocalIP != null && !pLocalIP.isEmpty()) {
			_address = pLocalIP;
		} else {
			_address = IPUtility.getLocalHostIP();
		}
		
		if (_address != null) {
			StringTokenizer _st = new StringTokenizer(_address, _delim);
			if (_st.hasMoreTokens()) {
				// skip first token
				_st.nextToken();
				if (_st.hasMoreTokens()) {
					// skip second token
					_st.nextToken();
					if (_st.hasMoreTokens()) {
						_thirdOctet = _st.nextToken();
						if (_st.hasMoreTokens()) {
							_fourthOctet  = _st.nextToken();
						}
					}
				}
			}
		}
		
		StringBuffer _multicast = new StringBuffer(20);
		// A null or empty octet argument falls back to the class default.
		_multicast.append(pFirstOctet != null && pFirstOctet.length() >0? pFirstOctet : IPUtility.firstOctet);
		_multicast.append(_delim);
		_multicast.append(pSecondOctet != null && pSecondOctet.length() >0? pSecondOctet : IPUtility.secondOctet);
		_multicast.append(_delim);
		_multicast.append(_thirdOctet).append(_delim).append(_fourthOctet);
		
		return _multicast.toString();
	}
	
	public static void main(String[] args) {
		// With any argument, only the local IP is printed, without a newline. Otherwise a set of
		// sample checks is printed.
		if (args.length > 0) {
			System.out.print(IPUtility.getLocalHostIP());
		} else {

			System.out.println("192.168.0.1 valid IP = " + IPUtility.validIPAddress("192.168.0.1"));
			System.out.println("10.1.1.5 valid IP = " + IPUtility.validIPAddress("10.1.1.5"));
			System.out.println("192.168.0.256 valid IP = " + IPUtility.validIPAddress("192.168.0.256"));
			System.out.println("10.1.1.300 valid IP = " + IPUtility.validIPAddress("10.1.1.300"));
			System.out.println("255.255.0.0 valid Mask = " + IPUtility.validIPMask("255.255.0.0"));
			System.out.println("255.255.192.0 valid Mask = " + IPUtility.validIPMask("255.255.192.0"));
			System.out.println("255.255.0.192 valid Mask = " + IPUtility.validIPMask("255.255.0.192"));
			System.out.println("255.255.3.0 valid Mask = " + IPUtility.validIPMask("255.255.3.0"));
			System.out.println("\" \" valid Mask = " + IPUtility.validIPMask(" "));
			System.out.println("255.255.255.128 valid Mask = " + IPUtility.validIPMask("255.255.255.128"));
			System.out.println("255.255.255.255 valid Mask = " + IPUtility.validIPMask("255.255.255.255"));
			System.out.println("ipIntMaskToStr(32) = " + ipIntMaskToStr(32));
			System.out.println("isValidMask(\"203.0.113.116\", 32) = " + isValidMask("203.0.113.116", 32));
			System.out.println("isValidMask(\"203.0.113.116\", \"255.255.255.255\") = " + isValidMask("203.0.113.116", "255.255.255.255"));
			System.out.println("ipIntMaskToStr(24) = " + ipIntMaskToStr(24));
			System.out.println("isValidMask(\"203.0.113.116\", 24) = " + isValidMask("203.0.113.116", 24));
			System.out.println("isValidMask(\"203.0.113.116\", \"255.255.255.0\") = " + isValidMask("203.0.113.116", "255.255.255.0"));

			System.out.println("\n\n127.0.0.0 valid host IP = " + IPUtility.isValidHostIPAddress("127.0.0.0"));
			System.out.println("127.255.255.255 valid host IP = " + IPUtility.isValidHostIPAddress("127.255.255.255"));
			System.out.println("126.255.255.255 valid host IP = " + IPUtility.isValidHostIPAddress("126.0.255.255"));
			System.out.println("128.0.0.0 valid host IP = " + IPUtility.isValidHostIPAddress("128.0.0.0"));
			System.out.println("\n224.0.0.0 valid host IP = " + IPUtility.isValidHostIPAddress("224.0.0.0"));
			System.out.println("239.255.255.255 valid host IP = " + IPUtility.isValidHostIPAddress("239.255.255.255"));
			System.out.println("240.0.0.0 valid host IP = " + IPUtility.isValidHostIPAddress("240.0.0.0"));
			System.out.println("223.255.255.255 valid host IP = " + IPUtility.isValidHostIPAddress("223.255.255.255"));
			System.out.println("24.0.0.0 valid host IP = " + IPUtility.isValidHostIPAddress("24.0.0.0"));

			System.out.println("\n\n127.0.0.0 valid IP = " + IPUtility.validIPAddress("127.0.0.0"));
			System.out.println("127.255.255.255 valid IP = " + IPUtility.validIPAddress("127.255.255.255"));
			System.out.println("126.255.255.255 valid IP = " + IPUtility.validIPAddress("126.0.255.255"));
			System.out.println("128.0.0.0 valid IP = " + IPUtility.validIPAddress("128.0.0.0"));
			System.out.println("\n224.0.0.0 valid IP = " + IPUtility.validIPAddress("224.0.0.0"));
			System.out.println("239.255.255.255 valid IP = " + IPUtility.validIPAddress("239.255.255.255"));
			System.out.println("240.0.0.0 valid IP = " + IPUtility.validIPAddress("240.0.0.0"));
			System.out.println("223.255.255.255 valid IP = " + IPUtility.validIPAddress("223.255.255.255"));
			System.out.println("24.0.0.0 valid IP = " + IPUtility.validIPAddress("24.0.0.0"));
		}
	}
	
	public static Long convertIPAddressToLong(String pStr)
	{
		if (pStr.matches(VALID_IP_PATTERN))
		{
			StringTokenizer tokens = new StringTokenizer(pStr, ".");
			// This uses the same arithmetic as convertIPAddressToNumber, but only input that fully
			// matches VALID_IP_PATTERN is converted. Anything else gives 0.
			long retVal = new Long(tokens.nextToken()) << 24;
			retVal += new Long(tokens.nextToken()) << 16;
			retVal += new Long(tokens.nextToken()) << 8;
			retVal +=  new Long(tokens.nextToken());
			return new Long(retVal);
		}
		return new Long(0);
	}
}
