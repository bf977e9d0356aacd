package com.dranetor.sdk.occa.filerepository.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.properties.CaseInsensComparator;
import com.dranetor.celib.properties.IDHelper;
import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.AbstractSmartServerHandler;
import com.dranetor.enterprise.ocaframework.IDirectory;
import com.dranetor.enterprise.ocaframework.IPropertyBag;
import com.dranetor.enterprise.ocaframework.IServerHandler;
import com.dranetor.enterprise.ocaframework.OCAFrameworkException;
import com.dranetor.enterprise.ocaframework.PropertyIDs;
import com.dranetor.enterprise.ocaframework.ServerSpec;
import com.dranetor.enterprise.ocaframework.ServiceMgrFactory;
import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactory;
import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactoryHelper;
import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactoryPackage.connection_failure;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;
import com.dranetor.thirdparty.org.omg.CORBA.TRANSIENT;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Server handler for File Repository Servers. It keeps track of the known FRS instances,
 * their type (input or output) and their pinger objects.
 */
public class FRSHandler extends AbstractSmartServerHandler implements IServerHandler
{
	private static final ILogger LOG = LoggerManager.getLogger("com.dranetor.sdk.occa.filerepository.internal.FRSHandler");

	//This section really belongs in PropertyIDs
	private static final Integer FRS_TIMESTAMP = PropertyIDs.define("FRS_TIMESTAMP");
	private static final Integer SI_SERVER_DESCRIPTOR = PropertyIDs.define("SI_SERVER_DESCRIPTOR");
	private static final Integer PINGER = PropertyIDs.define("PINGER");
	private static final String s_queryIDsString = IDHelper.toQueryString(new Integer[]{PropertyIDs.SI_NAME, PropertyIDs.SI_SERVER_IS_ALIVE, PropertyIDs.SI_SERVER_IOR, SI_SERVER_DESCRIPTOR, PropertyIDs.SI_DISABLED});
	private static final Long ZERO_LONG = new Long(0);

	private static final Integer FRS_TYPE		= PropertyIDs.define ("FRS_TYPE");
	private static final Integer INPUT_FRS		= new Integer(1);
	private static final Integer OUTPUT_FRS		= new Integer(2);
	private static final Integer UNKNOWN_FRS	= new Integer(0);

	/** Constructor
	 */
	FRSHandler()
	{
		// The index keys are APS name, cluster name and server name, in that order, each compared
		// without regard to case.
		super (new Integer[]{ APS_NAME, PropertyIDs.SI_CLUSTER_NAME, SERVER_NAME },
			new Comparator [] {new CaseInsensComparator(), new CaseInsensComparator(), new CaseInsensComparator()}
		);
		m_queryIDsString = s_queryIDsString;
		// Hosted services are fetched as well so addServerInfo can derive FRS_TYPE from them.
		m_queryIDsString += ", SI_HOSTED_SERVICES";
	}

	/** Return all server property bags for specified server. In typical implementations,
	 * there will be one element in set but this may legitimately be more than one.
	 * 
	 * @param spec The targeted server/cluster
	 * @param validOnly Query restricted for alive and enabled servers when true
	 * @return Set of property bags that represents serverName in cluster clusterName.
	 * If clusterName is empty, then retuens list of all servers.
	 */
	public Set queryServer(ServerSpec spec, boolean validOnly)
	{
		return queryServer(spec, validOnly, false);
	}

	/** Return all property server bags for specific server. In typical implementations,
	 * there will be one element in set but this may legitimately be more than one.
	 * 
	 * @param spec The targeted server/cluster
	 * @param validOnly Query restricted for alive and enabled servers when true
	 * @param commonPoolServersOnly Applies to Logon. When true, restricts query to "common pool" servers.
	 * This has no effect on queries to non-CMS servers in the ServerMgr.
	 * @return Set of property bags that represents serverName in cluster clusterName.
	 * If clusterName is empty, then retuens list of all servers of specified kind
	 */
	public Set queryServer(ServerSpec spec, boolean validOnly, boolean commonPoolServersOnly)
	{
		String serverName = spec.getName();
		String clusterName = spec.getCluster();
		String apsName = spec.getAPS();
		Map query = new HashMap();
		// An empty server name adds no name filter, so every server of the APS and cluster
		// matches.
		if (!"".equalsIgnoreCase(serverName))
			query.put(SERVER_NAME, serverName);
		query.put(APS_NAME, apsName);
		query.put(PropertyIDs.SI_CLUSTER_NAME, clusterName);
		Set svrResults = super.query(query);
		if(validOnly)
		{
			// Removes servers not marked VALID in SERVER_VALID.
			filterServers(svrResults, SERVER_VALID, MATCH, VALID);
		}
		return svrResults;
	}

	/** Return all server property bags for specified server. In typical implementations,
	 * there will be one element in set but this may legitimately be more than one.
	 * 
	 * @param spec The targeted server/cluster
	 * @param validOnly Query restricted for alive and enabled servers when true
	 * @return Set of property bags that represents serverName in cluster clusterName.
	 * If clusterName is empty, then retuens list of all servers.
	 */
	public Set queryCluster(ServerSpec spec, boolean validOnly)
	{
		return queryCluster(spec, validOnly, false);
	}

	/** Return all server property bags for all server with that cluster name. In typical implementations,
	 * there will be one element in set but this may legitimately be more than one.
	 * 
	 * @param spec The targeted server/cluster
	 * @param validOnly Query restricted for alive and enabled servers when true
	 * @param commonPoolServersOnly Applies to Logon. When true, restricts query to "common pool" servers.
	 * This has no effect on queries to non-CMS servers in the ServerMgr.
	 * @return Set of property bags that represents clusterName.
	 * If clusterName is empty, then retuens list of all servers.
	 */
	public Set queryCluster(ServerSpec spec, boolean validOnly, boolean commonPoolServersOnly)
	{
		String serverName = spec.getName();
		String type = getServerType(serverName);
		Set servers = null;

		// The copy has its name cleared so queries list every FRS in the cluster; the caller's
		// spec is left unchanged.
		ServerSpec serverSpec = new ServerSpec(spec);
		serverSpec.setName("");
		int desiredFrsType = UNKNOWN_FRS.intValue();
		// Try to guess FRS kind from information in server name
		String lcType = type.toLowerCase(Locale.ENGLISH);
		if(lcType.equals("input"))
			desiredFrsType = INPUT_FRS.intValue();
		else if(lcType.equals("output"))
			desiredFrsType = OUTPUT_FRS.intValue();

		// If info from server name was not helpful, find FRS property called by name and from that get FRS type
		if(desiredFrsType == UNKNOWN_FRS.intValue())
		{
			// validOnly is false here, so the named server's type is found even when it is down or
			// disabled.
			servers = queryServer(serverSpec, false, commonPoolServersOnly);
			for (Iterator iter = servers.iterator(); iter.hasNext(); )
			{
				//For all servers
				IPropertyBag memberBag = (IPropertyBag)iter.next();
				String memberName = memberBag.getString(PropertyIDs.SI_NAME);

				//If it the correct server
				if (serverName.equalsIgnoreCase(memberName))
				{
					//Will be one of UNKNOWN, INPUT or OUTPUT
					desiredFrsType = memberBag.getInt(FRS_TYPE);
				}
			}
		}

		// Now remove properties from servers that aren't of the same type as the requested server 
		servers = queryServer(serverSpec, validOnly, commonPoolServersOnly);
		// This stays true only if no returned server has a known FRS type, which includes the case
		// of an empty set.
		boolean isJupiter = true;
		Iterator iter = servers.iterator();
		while (iter.hasNext())
		{
			IPropertyBag FRSServerBag = (IPropertyBag) iter.next();
			int thisFrsType = FRSServerBag.getInt(FRS_TYPE);
			if(thisFrsType != UNKNOWN_FRS.intValue())
				isJupiter = false;

			// If the type is still UNKNOWN, only servers whose FRS_TYPE is also UNKNOWN are kept.
			if(thisFrsType != desiredFrsType)
				iter.remove();
		}

		// If this may be a Jupiter CMS, and there are no servers of the correct FRS kind...
		if(servers.size() == 0 && isJupiter) {
			// The CMS might be Jupiter. Since Jupiter doesn't have FRS types, keep the FRS whose
			// name has the same type prefix as the requested server.
			servers = queryServer(serverSpec, validOnly, commonPoolServersOnly);
			iter = servers.iterator();
			while (iter.hasNext())
			{
				IPropertyBag FRSServerBag = (IPropertyBag) iter.next();
				String frsServerName = FRSServerBag.getString( FRSHandler.SERVER_NAME);
				String frsType = getServerType(frsServerName);
				// Name prefixes are compared without regard to case. For example, a requested
				// "Input.a" keeps "input.b".
				if(!type.equalsIgnoreCase(frsType))
						iter.remove();
			}
		}

		return servers;
	}

	/** Extract the server type (the part before the first dot) from a server/cluster name
	 * @param serverName the server or cluster name
	 * @return the type prefix, or the whole name if it contains no dot
	 */
	private String getServerType(String serverName) {
		String type = serverName;
		int dotIndex = type.indexOf('.');
		if(dotIndex != -1)
			type = type.substring(0, dotIndex);
		return type;
	}

	/** Return a single Server property bag. If there are more than one
	 * in the set of servers, then some logic is applied to which server is
	 * returned in the event there is more than one. In this case, the one with 
	 * the smallest registration time will be picked.
	 * @param svrResults A collection of property bags representing servers from which to select from
	 * @return a IPropertyBag representing a specific server or null.
	 */
	public IPropertyBag selectServer(Collection svrResults)
	{
		// Ties keep the first bag in iteration order. A bag whose timestamp equals Long.MAX_VALUE
		// is never chosen. An empty collection yields null.
		long minTS = java.lang.Long.MAX_VALUE;
		IPropertyBag selectedSvr = null;
		
		//find the first server with the lowest activation time
		for(Iterator iter = svrResults.iterator(); iter.hasNext();)
		{
			IPropertyBag svrBag = (IPropertyBag) iter.next();
			if (svrBag.getLong(FRS_TIMESTAMP) < minTS)
			{
				selectedSvr = svrBag;
				minTS = svrBag.getLong(FRS_TIMESTAMP);
			}
		}
		return selectedSvr;
	}

	/** Refresh the server information for specified server.
	 * @param spec the server specification from which where information will be gathered.
	 * @param aps passed to the directory lookup.
	 * @param directory the directory implementation used for access info about server.
	 * @throws OCAFrameworkException when encountering problems talking to directory
	 */
	public void buildServerInfo(ServerSpec spec, String aps, IDirectory directory) throws OCAFrameworkException
	{
		IPropertyBag[] serverBags = directory.find(spec, aps, m_queryIDsString, 0);
		addServerInfo(serverBags, spec.getAPS(), spec.getCluster());
	}

	/** Refresh the server information for all servers in cluster.
	 * @param spec the cluster specification from which where information will be gathered.
	 * @param aps passed to the directory lookup.
	 * @param directory the directory implementation used for access info about server.
	 * @throws OCAFrameworkException when encountering problems talking to directory
	 */
	public void buildClusterInfo(ServerSpec spec, String aps, IDirectory directory) throws OCAFrameworkException
	{
		ServerSpec directoryServer = new ServerSpec(spec);
		String directoryServerName = directoryServer.getName();
		String APSName = directoryServer.getAPS();
		String directoryClusterName = directoryServer.getCluster();
		if (!"".equalsIgnoreCase(directoryServerName))
		{
			// With the name cleared, the lookup returns every server in the cluster, not just the
			// named one.
			directoryServer.setName("");
		}
		IPropertyBag[] serverBags = directory.find(directoryServer, aps, m_queryIDsString, 1);
		addServerInfo(serverBags, APSName, directoryClusterName);
	}

	private void addServerInfo(IPropertyBag[] serverBags, String apsName, String clusterName) throws OCAFrameworkException
	{
		// One time value is shared by every bag in this batch.
		Long currentTime = new Long(System.currentTimeMillis());

		for (int i = 0; i < serverBags.length; i++)
		{
			IPropertyBag serverBag = serverBags[i];
			serverBag.setProperty(APS_NAME, apsName);
			serverBag.setProperty(PropertyIDs.SI_CLUSTER_NAME, clusterName);
			serverBag.setProperty(SERVER_TIMESTAMP, currentTime);
			serverBag.setProperty(PropertyIDs.SI_SERVER_KIND, "fileserver");
			// SERVER_NAME must mirror SI_NAME, because the index and the queries key on
			// SERVER_NAME.
			serverBag.setProperty(SERVER_NAME, serverBag.getString(PropertyIDs.SI_NAME));
			setServerValidity(serverBag);

			ServerSpec serverSpec = new ServerSpec(serverBag.getString(SERVER_NAME), serverBag.getString(PropertyIDs.SI_SERVER_KIND), apsName, clusterName);

			// Determine whether the FRS is of type INPUT or OUTPUT from its hosted services:
			// 1. If a hosted service has a CUID, compare it with the two known service CUIDs.
			// 2. Otherwise look up the service name and check whether it starts with "input" or "output".
			// A type already recorded as INPUT or OUTPUT is not overwritten.

			PropertyBag hostedBag = (PropertyBag) serverBag.getBag(PropertyIDs.SI_HOSTED_SERVICES);
			if (hostedBag != null)
			{
				// Enumerate hosted services of given server. 
				// The SI_HOSTED_SERVICES property is an array of property bags.
				PropertyArrayHelper hostedServicesArray = new PropertyArrayHelper(hostedBag, PropertyIDs.SI_TOTAL);
				Iterator iter = hostedServicesArray.iterator();
				while (iter.hasNext())
				{
					PropertyBag hostedService = (PropertyBag) iter.next();
					String CUID = hostedService.getString(SI_CUID);

					Integer kindOfFRS = UNKNOWN_FRS;

					// A CUID match takes precedence. The name lookup runs only when the CUID is
					// null or empty. An unmatched CUID leaves the type UNKNOWN.
					if (CUID != null && CUID.length() > 0)
					{
						//
						// Identify by CUID
						//
						if (CUID.equals("AS_dBBbeTzhHsHnTq8C1Zr8"))
							kindOfFRS = INPUT_FRS;

						else if (CUID.equals("Ab398Kjs_91JgsTdTWDUWQc"))
							kindOfFRS = OUTPUT_FRS;
					}
					else
					{
						//
						// No CUID: identify by service name
						//
						String serviceName = getServiceName(serverSpec, new Integer(hostedService.getInt(PropertyIDs.SI_ID)));
						if (serviceName != null)
						{
							String lowerName = serviceName.toLowerCase(Locale.ENGLISH);
							if (lowerName.startsWith("input"))
								kindOfFRS = INPUT_FRS;
							else if (lowerName.startsWith("output"))
								kindOfFRS = OUTPUT_FRS;
						}
					}

					//
					// update the bag for FRS_TYPE
					//
					int oldKindOfFRS = UNKNOWN_FRS;
					oldKindOfFRS = serverBag.getInt(FRS_TYPE);

					// Once INPUT or OUTPUT is recorded, later hosted services cannot change it. An
					// UNKNOWN may still be replaced by a later service.
					if (oldKindOfFRS != INPUT_FRS.intValue() && oldKindOfFRS != OUTPUT_FRS.intValue())
						serverBag.setProperty(FRS_TYPE,kindOfFRS);
				}
			}

			// extract timestamp from server descriptor
			String serverDescriptor = serverBag.getString(SI_SERVER_DESCRIPTOR);
			// create Pinger object if server is valid
			try {
				String ior = serverBag.getString(PropertyIDs.SI_SERVER_IOR);
				if(LOG.isDebugEnabled())
					LOG.debug("addServerInfo(): ior="+ior);
				// A bag without an IOR skips the timestamp, the clearing and addServer, so it is
				// never registered.
				if(ior == null)
					continue;
				// Pingers are created only for servers marked VALID.
				if ( serverBag.getInt(SERVER_VALID) == VALID.intValue())
					{
					ORB orb = ServiceMgrFactory.getServiceMgr().getORB();
					com.dranetor.thirdparty.org.omg.CORBA.Object obj = orb.string_to_object(ior);
					OSCAFactory f = OSCAFactoryHelper.narrow(obj);
					// The pinger reference is stored as a stringified IOR so getPingerIORs can
					// hand it out.
					com.dranetor.thirdparty.org.omg.CORBA.Object pingstub = f.newService("Pinger", "osca:iiop://;BYPASSSEC=true");
					String pingior = orb.object_to_string(pingstub);
					serverBag.setProperty(PINGER,pingior);
					}
				}
			catch (connection_failure eor)
				{
				LOG.warn("addServerInfo(): serverName=" + serverBag.getString(FRSHandler.SERVER_NAME) + ",ior="+ serverBag.getString(PropertyIDs.SI_SERVER_IOR), eor);
				}
			catch (TRANSIENT ee)
				{
				LOG.warn("addServerInfo(): serverName=" + serverBag.getString(FRSHandler.SERVER_NAME) + ",ior="+ serverBag.getString(PropertyIDs.SI_SERVER_IOR), ee);
				}
			// The timestamp is the text after the last dot. For example, "a.b.1234" gives 1234.
			// Without a dot, the whole descriptor is parsed. Non-numeric text leaves 0, which
			// selectServer then prefers over any positive timestamp.
			int where = serverDescriptor.lastIndexOf('.');
			Long timeStamp = ZERO_LONG;
			try
			{
				timeStamp = Long.valueOf(serverDescriptor.substring(where+1));
			}
			catch (NumberFormatException e) 
			{
			}
			serverBag.setProperty(FRS_TIMESTAMP, timeStamp); 
			// Any earlier entry for this server is removed first, so a refresh replaces it rather
			// than adding a second bag.
			clearServerInfo(new ServerSpec(serverBag.getString(FRSHandler.SERVER_NAME), "fileserver", apsName, clusterName));
			addServer(serverBag);
		}
	}

    /** Returns a set of pinger IORs for all FRS running in the specified APS
     *
     * @param	apsName the APS
     * @return	a set of pinger IORs
     */
	 public Set<String> getPingerIORs(String apsName)
	{
	Map<Integer,String> frsQuery = new HashMap<Integer,String>();
	frsQuery.put(APS_NAME, apsName);
	frsQuery.put(PropertyIDs.SI_SERVER_KIND, "fileserver");

	//
	// Find all the FRS servers
	//
	Set frs = super.query(frsQuery);
	Set<String> pingeriors = new HashSet<String>();

	for( Iterator frsIter = frs.iterator(); frsIter.hasNext(); )
		{
		PropertyBag frsBag = (PropertyBag) frsIter.next();
		String frsPingior = frsBag.getString(PINGER);
		// A server with no pinger contributes null. The HashSet keeps a single null, which callers
		// may receive.
		pingeriors.add(frsPingior);
		}
	return pingeriors;
	}

}
