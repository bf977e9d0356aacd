package com.torvevia.sdk.utils.internal;

import com.torvevia.foundation.platform.Platform;
import com.torvevia.foundation.stringutils.StringUtils;
import com.dranetor.sdk.exception.internal.ServerMsgResourcesBundle;
import com.dranetor.thirdparty.com.ooc.OB.Net;
import com.dranetor.thirdparty.com.ooc.OBPortableServer.POAManager;
import com.dranetor.thirdparty.com.ooc.OCI.Acceptor;
import com.dranetor.thirdparty.com.ooc.OCI.AcceptorInfo;
import com.dranetor.thirdparty.com.ooc.OCI.FSSLIOP.AcceptorInfoHelper;
import com.dranetor.thirdparty.com.ooc.OCI.InvalidParam;
import com.dranetor.thirdparty.org.omg.CORBA.COMM_FAILURE;
import com.dranetor.thirdparty.org.omg.CORBA.StringSeqHelper;
import com.dranetor.thirdparty.org.omg.CORBA.TRANSIENT;
import com.dranetor.thirdparty.org.omg.PortableServer.POA;
import com.dranetor.thirdparty.org.omg.PortableServer.POAManagerPackage.AdapterInactive;

import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Gathers the addresses and ports one server did and did not manage to listen on, then builds a
 * localized report and a log level. Add allocations first, call generateReport, and only then read
 * getReport and getLogLevel.
 */
public class ListeningPortReport
{
	private String m_serverDisplayName = null;  // Server display name - used to add server name to report
	private String m_localizedLabel = null;     // Localized label string
	private String m_report = null;             // Actual report
	private int m_loglevel = 0;                 // Information == 0, Warning == 1, Error == 2

        public static final int LOGLEVEL_INFO = 0;
        public static final int LOGLEVEL_WARNING = 1;
	public static final int LOGLEVEL_ERROR = 2;

	//
	// This object collects the successes and failures while starting a single server,
	// while providing a generic report of which ports have successfully been listened
	// on and which had problems.
	//
	// In the m_publishedAddrAndPorts and m_numericAddrAndPorts matrices, the first index
	// represents success (0) and failure (1).  The 2nd index represents whether the
	// addresses are IPv4 (0) or IPv6 (1).
        //
	private Set<String> m_publishedAddrAndPorts[][] = new Set[NRESULTS][NFAMILIES];
	/**
	 * Both matrices are indexed [SUCCESS_INDEX or FAILURE_INDEX][IPV4_INDEX or IPV6_INDEX]. Each
	 * cell is a HashSet, so repeated entries collapse.
	 */
	private Set<String> m_numericAddrAndPorts[][] = new Set[NRESULTS][NFAMILIES];
	private static final int SUCCESS_INDEX = 0;
	private static final int FAILURE_INDEX = 1;
	private static final int NRESULTS = 2;
	private static final int IPV4_INDEX = 0;
	private static final int IPV6_INDEX = 1;
	private static final int NFAMILIES = 2;

	// Simple getter and setter functions

	public String getReport()
	{
		return m_report;
	}

	public int getLogLevel()
	{
		return m_loglevel;
	}

	public String getLabel()
	{
		return m_localizedLabel;
	}

	public void setLabel(String localizedLabel)
	{
		m_localizedLabel = localizedLabel;
	}

	// Constructor 1

	public ListeningPortReport()
	{
		m_localizedLabel = "";
		init();
	}

	// Constructor 2

	public ListeningPortReport(String localizedLabel)
	{
		m_localizedLabel = localizedLabel;
		init();
	}

	// Constructor helper

	private void init()
	{
		for (int i = 0; i < NRESULTS; i++)
		{
			for (int j = 0; j < NFAMILIES; j++)
			{
				// Every cell must be non-null before any add or generateReport call, because none
				// of them checks for null.
				m_publishedAddrAndPorts[i][j] = new HashSet<String>();
				m_numericAddrAndPorts[i][j] = new HashSet<String>();
			}
		}

		// The server display name defaults to the BO_TRACE_PROCESS environment variable
		m_serverDisplayName = System.getenv("BO_TRACE_PROCESS");
	}

	// addPortAllocation():  These methods are called from the application to load port or address allocations into an instance of
	// this object.  This first one is used, as an example, when the caller knows the port and knows that the application is listening
	// for all IP addresses on that port.

	public void addPortAllocation(boolean succeeded, int port)
	{
		Set<InetAddress> addresses = new HashSet<InetAddress>();

		// Listening on all addresses is expanded into every local address, so each one is reported
		// with this port.
		Net.getLocalAddresses(addresses);

		for (InetAddress address : addresses)
		{
			addPortAllocationInternal(succeeded, address, port);
		}
	}

	// addPortAllocation - This method is called when the host and port are known, but not the canonicalized address and family (which might be
	// wildcard).

	public void addPortAllocation(boolean succeeded, String hostname, short family, int port)
	{
		Set<InetAddress> addresses = new HashSet<InetAddress>();
		Net.getAddresses(hostname, addresses);

		// If the host does not resolve, the raw name is recorded instead, so the entry still
		// appears in the report.
		if (addresses.size() == 0)
		{
			addPortAllocationInternal(succeeded, hostname, family, port);
		}
		else
		{
			for (InetAddress address : addresses)
			{
				// Resolved addresses of a family other than the requested one are dropped.
				if (Net.matches(family, address))
				{
					addPortAllocationInternal(succeeded, address, port);
				}
			}
		}
	}

	// addPortAllocation -- This method is used when an Exception is thrown looking for host and port information.

	public void addPortAllocation(Exception e)
	{
		// A null exception records nothing.
		if (e == null)
		{
			return;
		}

		String[] hosts;
		short[] families;
		int port;

		// COMM_FAILURE and TRANSIENT carry host, family and port lists. Any other exception counts
		// only if its cause is an InvalidParam on host, bind or bindipv6.
		if (e instanceof COMM_FAILURE)
		{
			COMM_FAILURE e2 = (COMM_FAILURE) e;
			hosts = e2.hosts();
			families = e2.families();
			port = e2.port();
		}
		else if (e instanceof TRANSIENT)
		{
			TRANSIENT e2 = (TRANSIENT) e;
			hosts = e2.hosts();
			families = e2.families();
			port = e2.port();
		}
		else
		{
			Throwable cause = e.getCause();
			if (cause == null)
			{
				return;		// Giving up
			}

			if (!(cause instanceof InvalidParam))
			{
				return;
			}

			InvalidParam e2 = (InvalidParam) cause;

			// Only the host and bind parameters carry addresses
			if (!e2.p.name.equalsIgnoreCase("host") && !e2.p.name.equalsIgnoreCase("bind") && !e2.p.name.equalsIgnoreCase("bindipv6"))
			{
				return;
			}

			// It's an exception of the right type -- report some of the problem.
			hosts = StringSeqHelper.extract(e2.p.value);
			if (hosts == null)
			{
				return;		// Giving up
			}

			// The family is not known here, so it is reported as unspecified.

			families = new short[hosts.length];
			for (int i = 0; i < families.length; i++)
			{
				// Family 0 is later expanded into both an IPv4 and an IPv6 entry.
				families[i] = 0;
			}

			port = 0;			// Port unspecified
		}

		// If either is null, skip out.

		if (hosts == null || families == null)
		{
			return;		// Giving up
		}

		// Report the port allocations as failed

		for (int i = 0; i < hosts.length; i++)
		{
			// families must hold at least as many entries as hosts. Every entry from an exception
			// is recorded as a failure.
			addPortAllocationInternal(false, hosts[i], families[i], port);
		}
	}

	// addPortAllocationFromPOA - this method is used to pull port information out of a POA

	public void addPortAllocationFromPOA(POA poa)
	{
		if (poa == null)
		{
			return;		// Giving up
		}

		try
		{
			// The cast to the ORB's own POAManager type gives access to get_acceptors.
			Acceptor[] acceptors = ((POAManager) poa.the_POAManager()).get_acceptors();
			List<String> hosts = new ArrayList<String>();
			List<Short> families = new ArrayList<Short>();
			List<Integer> ports = new ArrayList<Integer>();

			for (int i = 0; i < acceptors.length; i++)
			{
				AcceptorInfo info = acceptors[i].get_info();

				// Try FSSLIOP and then IIOP

				if (info instanceof com.dranetor.thirdparty.com.ooc.OCI.FSSLIOP.AcceptorInfo)
				{
					com.dranetor.thirdparty.com.ooc.OCI.FSSLIOP.AcceptorInfo fssliopInfo = AcceptorInfoHelper
							.narrow((com.dranetor.thirdparty.com.ooc.OCI.FSSLIOP.AcceptorInfo) info);
					if (fssliopInfo == null)
					{
						continue;
					}

					String[] hostsArray = fssliopInfo.hosts();
					short[] familyArray = fssliopInfo.families();
					for (int j = 0; j < hostsArray.length; j++)
					{
						hosts.add(hostsArray[j]);
						families.add(new Short(familyArray[j]));
						// Ports are unsigned 16-bit values
						ports.add(new Integer((char) fssliopInfo.port()));
					}
				}

				// Checked independently of the FSSLIOP branch, so an info of both types
				// contributes entries from each.
				if (info instanceof com.dranetor.thirdparty.com.ooc.OCI.IIOP.AcceptorInfo)
				{
					com.dranetor.thirdparty.com.ooc.OCI.IIOP.AcceptorInfo iiopInfo = com.dranetor.thirdparty.com.ooc.OCI.IIOP.AcceptorInfoHelper
							.narrow((com.dranetor.thirdparty.com.ooc.OCI.IIOP.AcceptorInfo) info);
					if (iiopInfo == null)
					{
						continue;
					}

					String[] hostsArray = iiopInfo.hosts();
					short[] familyArray = iiopInfo.families();
					for (int j = 0; j < hostsArray.length; j++)
					{
						hosts.add(hostsArray[j]);
						families.add(new Short(familyArray[j]));
						// The char cast maps the port into 0..65535; e.g. a port reported as -1
						// becomes 65535.
						ports.add(new Integer((char) iiopInfo.port()));
					}
				}
			}

			// Associate the results

            for( int i = 0; i < hosts.size(); i++ )
            {
                String host = hosts.get( i );
                short family = families.get( i ).shortValue();
                int port = ports.get( i ).intValue();
                // The three lists grow in step, so index i refers to the same acceptor entry in
                // each. Every acceptor entry counts as a success.
                addPortAllocationInternal( true, host, family, port );
            }
		}
		catch (AdapterInactive e)
		{
			// Nothing is recorded, not even entries gathered before the exception, since recording
			// happens only after the loop.
			return;			// Giving up
		}
	}

	public String getServerDisplayName()
	{
		return m_serverDisplayName;
	}

	public void setServerDisplayName(String serverDisplayName)
	{
		m_serverDisplayName = serverDisplayName;
	}

	// generateReport -- default is treat warnings as errors
        // Clients who need a different heuristic may call the overloaded generateReport() and specify false.

	public void generateReport()
	{
		generateReport(true);
	}

	// The actual generateReport(), doing the work

	public void generateReport(boolean treatWarningsAsErrors)
	{
		Locale locale = Locale.getDefault();		// $TBD$: Should this be passed as an argument?
		String delim;					// Frequently used delimiter character

		// On Windows each section goes on its own line; elsewhere the sections are joined on one
		// line with spaces.
		if( Platform.getCurrentPlatform() instanceof Platform.WindowsPlatform )
		{
			delim = "\n";
		}
		else
		{
			delim = " ";
		}
		
		// Without a display name, the report starts directly with the label.
		if( m_serverDisplayName == null || m_serverDisplayName.length() == 0 )
		{
			m_report = "";
		}
		else // Prepend the Server name
		{
			// Load the localized string templates that describe the various sections of the output

			String resServerLabel = ServerMsgResourcesBundle.getString(0xff00,locale);

			// Build this report line
			String strServerLine = MessageFormat.format(resServerLabel,m_serverDisplayName);
			m_report = strServerLine + delim;
		}

		m_report += m_localizedLabel;

		int nsuccesses = 0;
		int nfailures = 0;
		Set<String> publishedAddrAndPorts = new HashSet<String>();
		Set<String> numericAddrAndPorts = new HashSet<String>();
		Set<String> failedAddrAndPorts = new HashSet<String>();

		// Build joint sets of addresses and ports over which the server
		// has listened successfully

		for (int i = 0; i < NFAMILIES; i++)
		{
			// nsuccesses counts address families with at least one success, so it is 0, 1 or 2,
			// not a number of ports.
			if (m_publishedAddrAndPorts[SUCCESS_INDEX][i].size() > 0)
			{
				nsuccesses++;
				publishedAddrAndPorts.addAll(m_publishedAddrAndPorts[SUCCESS_INDEX][i]);
				numericAddrAndPorts.addAll(m_numericAddrAndPorts[SUCCESS_INDEX][i]);
			}
		}

		// If the server listened to something, report the success
		if (nsuccesses > 0)
		{
			String resPublishedAddrsLabel = ServerMsgResourcesBundle.getString(0xff01,locale);
			String strPublishedAddrsLine;
			String[] s = new String[0];
			// Published names keep HashSet order; only the numeric list is sorted.
			s = publishedAddrAndPorts.toArray(s);
			strPublishedAddrsLine = MessageFormat.format(resPublishedAddrsLabel,StringUtils.ArrayToString(s, ", "));
			m_report += (delim + strPublishedAddrsLine);

			String resNumericAddrsLabel = ServerMsgResourcesBundle.getString(0xff02,locale);
			String strNumericAddrsLine;
			s = numericAddrAndPorts.toArray(new String[0]);
			Arrays.sort(s);
			strNumericAddrsLine = MessageFormat.format(resNumericAddrsLabel,StringUtils.ArrayToString(s, ", "));
			m_report += (delim + strNumericAddrsLine);
		}

		// Collect the address/port combinations over which the server
		// failed to listen

		for (int i = 0; i < NFAMILIES; i++)
		{
			if (m_publishedAddrAndPorts[FAILURE_INDEX][i].size() > 0)
			{
				nfailures++;
				failedAddrAndPorts.addAll(m_publishedAddrAndPorts[FAILURE_INDEX][i]);
				// The failure line mixes published and numeric forms in one unsorted list.
				failedAddrAndPorts.addAll(m_numericAddrAndPorts[FAILURE_INDEX][i]);
			}
		}

		// If the server failed to listen some address some port
		// report the failure
		if (nfailures > 0)
		{
			String resPublishedAddrsLabel = ServerMsgResourcesBundle.getString(0xff03,locale);
			String strPublishedAddrsLine;
			String[] s = new String[0];
			s = failedAddrAndPorts.toArray(s);
			strPublishedAddrsLine = MessageFormat.format(resPublishedAddrsLabel,StringUtils.ArrayToString(s, ", "));
			m_report += (delim + strPublishedAddrsLine);
		}

		// Tabulate results

		m_loglevel = LOGLEVEL_INFO;
		// Successes only give INFO. Successes plus failures give ERROR, or WARNING when
		// treatWarningsAsErrors is false. Failures only give ERROR. Neither gives INFO with an
		// empty report, which also drops the server line and label.
		if (nsuccesses > 0)		// We met with some success
		{
			if (nfailures > 0)	// There were failures as well
			{
				m_loglevel = (treatWarningsAsErrors) ? LOGLEVEL_ERROR: LOGLEVEL_WARNING;
			}
		}
		else if (nfailures > 0)	// Even the minimum bar was not met
		{
			m_loglevel = LOGLEVEL_ERROR;
		}
		else				// No success, no failure -- nothing to report
		{
			m_report = "";
		}
	}

	// Helper routine
	
	private void addPortAllocationInternal(boolean succeeded, InetAddress addr, int port)
	{
		String hostname = Net.getCanonicalHost(addr);
		short family = Net.getFamily(addr);
		String publishedAddrAndPort = Net.appendPort(hostname, port);
		String numericAddr = addr.getHostAddress();
		String numericAddrAndPort = Net.appendPort(numericAddr, port);
		int result_index = (succeeded) ? SUCCESS_INDEX : FAILURE_INDEX;
		// Any family other than 6 is filed as IPv4.
		int family_index = (family == 6) ? IPV6_INDEX : IPV4_INDEX;

		m_publishedAddrAndPorts[result_index][family_index].add(publishedAddrAndPort);
		m_numericAddrAndPorts[result_index][family_index].add(numericAddrAndPort);
	}

	// Helper routine for handling strings
	
	private void addPortAllocationInternal(boolean succeeded, String hostname, short family, int port)
	{
		// Family 0 is unspecified: record the host for both IPv4 (2) and IPv6 (6)
		if (family == 0)
		{
			addPortAllocationInternal(succeeded, hostname, (short) 2, port);
			addPortAllocationInternal(succeeded, hostname, (short) 6, port);
			return;
		}

		// Here, family is IPV4 or IPV6

		String publishedAddrAndPort = Net.appendPort(hostname, port);
		Set<String> numericAddrs = new HashSet<String>();
		// Numeric forms are looked up for this family only.
		Net.getNumericAddresses(hostname, family, numericAddrs);
        
		if (numericAddrs.size() == 0 && (hostname == null || hostname.length() == 0))
		{
			return;
		}
		Set<String> numericAddrAndPorts = new HashSet<String>();
		for (String numericAddr: numericAddrs)
		{
			String numericAddrAndPort = Net.appendPort(numericAddr, port);
			numericAddrAndPorts.add(numericAddrAndPort);
		}
		int result_index = (succeeded) ? SUCCESS_INDEX : FAILURE_INDEX;
		int family_index = (family == 6) ? IPV6_INDEX : IPV4_INDEX;
		m_publishedAddrAndPorts[result_index][family_index].add(publishedAddrAndPort);
		// The published name is stored even when no numeric address resolved.
		m_numericAddrAndPorts[result_index][family_index].addAll(numericAddrAndPorts);
	}
}
