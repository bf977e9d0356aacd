package com.dranetor.enterprise.ocaframework;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.properties.CaseInsensComparator;
import com.dranetor.celib.properties.IDHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.properties.QBSet;
import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactory;
import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactoryHelper;
import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactoryPackage.connection_failure;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;
import com.dranetor.thirdparty.org.omg.CORBA.SystemException;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is an APS specific cache. It supports query and build methods.
 */
class APSServerHandler extends AbstractServerHandler implements IServerHandler
{
    private static final ILogger LOG = LoggerManager.getLogger(APSServerHandler.class);
    private IDirectory m_bootstrapDirectory;

    private static final Integer PINGER = PropertyIDs.define("PINGER");
    /**
     * Pseudo-cluster name that marks temporary bootstrap entries in the cache.
     */
    static final String BOOTSTRAP_CLUSTER = "@____BOOTSTRAPCLUSTER";
    /**
     * Used whenever a server or host name carries no port.
     */
    private static final String DEFAULT_PORT_SUFFIX = ":6400";

    private PersistedClustersInfo m_persistedClustersInfo = new PersistedClustersInfo();

    private static final APSComparator APS_COMPARATOR = new APSComparator();
    private static final CaseInsensComparator CASE_INSENS_COMPARATOR = new CaseInsensComparator();

    public APSServerHandler() {
        // Key properties and their comparators pair up by position. APS_NAME uses the APS
        // comparator, and the others compare case-insensitively.
        super(new Integer[] { PropertyIDs.SI_CLUSTER_NAME, APS_NAME, SERVER_NAME, PropertyIDs.SI_NAME }, new Comparator[] { CASE_INSENS_COMPARATOR, APS_COMPARATOR, CASE_INSENS_COMPARATOR, CASE_INSENS_COMPARATOR });
        // These are the properties requested from the directory when a cluster is fetched in
        // buildAPSClusterInfo.
        m_queryIDsString = IDHelper.toQueryString(new Integer[] { PropertyIDs.SI_SERVER_NAME, PropertyIDs.SI_SERVER_IS_ALIVE, PropertyIDs.SI_SERVER_IOR });
    }

    /**
     * Returns the index of the colon before the port, or -1 when there is no port. Examples:
     * "host:6400" gives 4, "[::1]:6400" gives 5, "[::1]" gives -1, and "fe80::1" gives -1 because
     * several colons with no '%' or '.' after the first character are read as an unbracketed IPv6
     * address.
     */
    static int findPortIndex(String uri)
    {
        // this code handles both ipv6 and ipv4 uris, and should
        // return the index of the port colon, if the uri has a port.
        // If the uri does not have a port number at the end, return -1.

        // let's see if the uri contains any colons. If not, it has no port.
        int lastColon = uri.lastIndexOf(':');
        if (lastColon == -1) {
            return -1;
        }

        // See if the uri has a valid v6 address (in square brackets like so [ipv6.ip.address]
        int lastCloseBrace = uri.lastIndexOf(']');
        if (lastCloseBrace == -1) {
            // this is not a v6 address
            // if the uri has more than one colon, it doesn't contain a port number,
            // and can't have a valid v6 address, so return -1
            int firstColon = uri.indexOf(':');
            boolean hasPercentOrPeriod = uri.indexOf('%') > 0 || uri.indexOf('.') > 0;
            if (firstColon != lastColon && !hasPercentOrPeriod) {
                return -1;
            } else {
                return lastColon;
            }
        } else {
            // With brackets, a colon counts as the port colon only when it comes after the last
            // ']'. Colons inside the brackets belong to the address.
            if (lastCloseBrace < lastColon) {
                // this is a valid v6 address with a port number
                return lastColon;
            }
            // this is a valid v6 address without port number
            // or it's not valid
            return -1;
        }
    }

    private static String hostAddressAndPort(InetAddress addr, String portSuffix)
    {
        if (!portSuffix.startsWith(":")) {
            portSuffix = ":" + portSuffix;
        }
        boolean isIPv6 = addr instanceof Inet6Address;
        if (isIPv6) {
            return String.format("[%s]%s", addr.getHostAddress(), portSuffix);
        }
        return addr.getHostAddress() + portSuffix;
    }

    @Override
    public void clearServerInfo(ServerSpec spec) {

    }

    @Override
    public Set queryServer(ServerSpec spec, boolean validOnly) {
        return queryServer(spec, validOnly, false);
    }

    @Override
    public Set queryServer(ServerSpec spec, boolean validOnly, boolean commonPoolServersOnly) {
        Set svrResults = getServerPropertyBag(spec);
        if (validOnly) {
            filterServers(svrResults, SERVER_VALID, MATCH, VALID);
        }
        return svrResults;
    }

    @Override
    protected Set getServerPropertyBag(ServerSpec spec) {

        String name = spec.getName();
        String cluster = spec.getCluster();
        String aps = spec.getAPS();

        // query APS info
        QBSet.Query apsQuery = new QBSet.Query();
        Set svrResults;
        // An empty cluster adds no cluster term, so the search spans every cached cluster. name
        // and aps must be non-null. name takes precedence over aps, and when both are empty all
        // servers matching the cluster term are returned.
        if (!"".equalsIgnoreCase(cluster)) {
            apsQuery.addTerm(PropertyIDs.SI_CLUSTER_NAME, cluster);
        }
        if (!name.equals("")) {
            svrResults = queryAPSWithName(apsQuery, name);
        } else if (!aps.equals("")) {
            svrResults = queryAPSWithName(apsQuery, aps);
        } else {
            svrResults = queryServers(apsQuery);
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("queryServer(name=" + name + ", cluster=" + cluster + ", aps=" + aps + "): results=" + svrResults);
        }

        return svrResults;
    }

    @Override
    public void buildServerInfo(ServerSpec spec, String uri, IDirectory directory) throws OCAFrameworkException {
        buildAPSClusterInfo(spec, directory);
    }

    @Override
    public Iterator serversIterator(ServerSpec spec, String uri, IDirectory directory) throws OCAFrameworkException {
        return new ServersIterator(spec, this);
    }

    @Override
    public void fillServerSpec(IPropertyBag bag, ServerSpec spec) {
        String aps = bag.getString(SERVER_NAME);
        String cluster = bag.getString(PropertyIDs.SI_CLUSTER_NAME);
        spec.setAPS(aps);
        spec.setCluster(cluster);
        // kind defaults to "aps", and name is overwritten only for that kind. The aps value comes
        // from SERVER_NAME, which is stored in host:port form.
        if ("".equalsIgnoreCase(spec.getKind())) {
            spec.setKind("aps");
        }
        if ("aps".equalsIgnoreCase(spec.getKind())) {
            spec.setName(bag.getString(SERVER_NAME));
        }
    }

    @Override
    public Set queryCluster(ServerSpec spec, boolean validOnly) {
        return queryCluster(spec, validOnly, false);
    }

    @Override
    public Set queryCluster(ServerSpec spec, boolean validOnly, boolean commonPoolServersOnly) {

        ServerSpec copy = new ServerSpec(spec);
        // The work is done on a copy so the caller's spec keeps its name and aps. Clearing both
        // makes the query match on cluster alone. The empty result here is the shared immutable
        // set.
        if (!"".equalsIgnoreCase(spec.getCluster())) {
            copy.setName("");
            copy.setAPS("");
            return queryServer(copy, validOnly, commonPoolServersOnly);
        } else {
            return Collections.EMPTY_SET;
        }
    }

    public Set<String> queryCluster(String cms, boolean validOnly) {
        String clusterName = "";
        PropertyBag apsInfo = getAPS(cms);
        if (apsInfo != null) {
            clusterName = apsInfo.getString(PropertyIDs.SI_CLUSTER_NAME);
        }

        HashSet<String> members = new HashSet<String>(5);
        // An unknown cms or blank cluster name returns an empty set rather than the whole cache.
        if (clusterName == null || clusterName.trim().length() == 0) {
            return members;
        }
        ServerSpec spec = new ServerSpec("", "aps", "", clusterName);
        return queryCluster(spec, validOnly);
    }

    @Override
    public void buildClusterInfo(ServerSpec spec, String uri, IDirectory directory) throws OCAFrameworkException {
        buildAPSClusterInfo(spec, directory);
    }

    void setBootstrapDirectory(IDirectory bootstrapDirectory)
    {
        m_bootstrapDirectory = bootstrapDirectory;
    }

    void buildBootstrapAPSInfo(String aps) throws OCAFrameworkException
    {
        ServerSpec spec = new ServerSpec("", "aps", aps);
        IPropertyBag[] found = m_bootstrapDirectory.find(spec, "", null, 0);
        LOG.assertTrue(found.length == 1, "buildBootstrapAPSInfo(): should find one");
        // remove the old one from cache
        clearBootstrapAPSInfo(aps);
        found[0].setProperty(APS_NAME, aps);
        found[0].setProperty(SERVER_NAME, aps);
        // Placing the entry in the BOOTSTRAP_CLUSTER pseudo-cluster lets clearBootstrapAPSInfo
        // remove it later without touching regular entries under the same name.
        found[0].setProperty(PropertyIDs.SI_CLUSTER_NAME, BOOTSTRAP_CLUSTER);
        found[0].setProperty(PropertyIDs.SI_SERVER_IS_ALIVE, 1); // make sure we can query the next step
        found[0].setProperty(SERVER_VALID, VALID); // make sure we can query the next step
        if (CACHE_TRACING) {
            LOG.info("Cache: adding valid aps " + aps + "");
        }
        addServer(found[0]);
    }

    boolean needsMerge(Set servers)
    {
        Iterator iter = servers.iterator();
        while (iter.hasNext()) {
            PropertyBag bag = (PropertyBag)iter.next();
            ServerSpec spec = new ServerSpec(bag.getString(APS_NAME), "aps", bag.getString(APS_NAME), bag.getString(PropertyIDs.SI_CLUSTER_NAME));
            // An empty set returns false. One uncached member is enough to trigger a merge.
            if (queryServer(spec, false).size() == 0) {
                // some is new in the cluster, add the whole cluster to cache
                return true;
            }
        }
        return false;
    }

    void merge(Set servers)
    {
        // The update is all or nothing: if any server is new, every bag in the set is stamped with
        // the same time and replaces its cached entry; otherwise the cache is left as is. The bags
        // passed in are modified.
        if (needsMerge(servers)) {
            Iterator iter = servers.iterator();
            Long now = new Long(System.currentTimeMillis());
            while (iter.hasNext()) {
                IPropertyBag bag = (IPropertyBag)iter.next();
                bag.setProperty(SERVER_TIMESTAMP, now);
                clearAPSInfo(bag);
                addServer(bag);
            }
        }
    }

    /**
     * Returns the IOR of the Pinger server for a given APS, or null if the APS is not cached.
     */
    String getPingerIOR(String aps)
    {
        PropertyBag apsInfo = getAPS(aps);
        if (apsInfo != null) {
            return apsInfo.getString(PINGER);
        }
        return null;
    }

    /**
     * For a given APS (cms), get the IORs for the pinger servers on each APS in the cluster.
     * 
     * @param aps
     * @return Map<String, String> - Key is the APS name, value is the pinger IOR for that APS
     */
    Map<String, String> getActivePingerIORs(String aps)
    {
        String clusterName = "";
        PropertyBag apsInfo = getAPS(aps);

        if (apsInfo != null) {
            clusterName = apsInfo.getString(PropertyIDs.SI_CLUSTER_NAME);
        }

        HashMap<String, String> iors = new HashMap<String, String>();

        // Only valid servers are returned. Keys are APS_NAME aliases, so one server may appear
        // under several keys. A value is null when no Pinger IOR was obtained.
        if (clusterName != null && clusterName.trim().length() != 0) {
            ServerSpec spec = new ServerSpec("", "aps", "", clusterName);
            Set servers = queryServer(spec, true);
            Iterator iter = servers.iterator();

            while (iter.hasNext()) {
                apsInfo = (PropertyBag)iter.next();
                if (apsInfo != null) {
                    iors.put(apsInfo.getString(APS_NAME), apsInfo.getString(PINGER));
                }
            }
            return iors;
        }

        return iors;
    }

    /**
     * @return Count of the number of server infos currently held in the cache.
     */
    public int getNumberOfCachedCMSs()
    {
        // Every alias copy and any bootstrap entry counts separately, so one CMS cached under
        // three aliases adds 3.
        int ret = 0;
        Iterator iter = iterateServers();
        while (iter.hasNext()) {
            PropertyBag server = (PropertyBag) iter.next();
            String cmsName = server.getString(APS_NAME);
            if (LOG.isDebugEnabled()) {
                LOG.debug("APsServerHandler->getNumberOfCachedCMSs()  cmsName : " + cmsName);
            }
            ret++;
        }
        return ret;
    }

    public void refreshClusterInfo(IDirectory directory) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("APSServerHandler.refreshClusterInfo(): begin");
        }

        HashMap cluster2CMSs = new HashMap();
        // iterate servers once to group them into cluster buckets.
        Iterator iter = iterateServers();
        while (iter.hasNext()) {
            PropertyBag server = (PropertyBag) iter.next();
            String clusterName = server.getString(PropertyIDs.SI_CLUSTER_NAME);
            String cmsName = server.getString(APS_NAME);
            ArrayList members = (ArrayList) cluster2CMSs.get(clusterName);
            if (members == null) {
                members = new ArrayList();
                cluster2CMSs.put(clusterName, members);
            }
            members.add(cmsName);
        }

        // for each cluster, refresh cluster info from the first CMS that succeeds.
        if (LOG.isDebugEnabled()) {
            LOG.debug("APSServerHandler.refreshClusterInfo(): refreshing " + cluster2CMSs.size() + " clusters");
        }
        Iterator entryIter = cluster2CMSs.entrySet().iterator();
        while (entryIter.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIter.next();
            String clusterName = (String) entry.getKey();
            ArrayList members = (ArrayList) entry.getValue();
            if (LOG.isDebugEnabled()) {
                LOG.debug("APSServerHandler.refreshClusterInfo(): refreshing cluster " + clusterName);
            }
            Iterator memberIter = members.iterator();
            while (memberIter.hasNext()) {
                String cmsName = (String) memberIter.next();
                ServerSpec spec = new ServerSpec("", "aps", cmsName, clusterName);
                try {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("APSServerHandler.refreshClusterInfo(): refresh cluster info from cms " + cmsName);
                    }
                    buildClusterInfo(spec, MAGIC_URI, directory);
                    // The first member that builds successfully ends the attempts for this
                    // cluster. Failures are logged, never thrown, and a member cached under
                    // several aliases may be tried more than once.
                    break;
                } catch (OCAFrameworkException e) {
                    if (LOG.isWarnEnabled()) {
                        LOG.warn("refreshClusterInfo(): exception caugh when building cluster info for spec=" + spec, e);
                    }
                }
            }
        }
    }

    private Set queryAPSWithName(QBSet.Query apsQuery, String name)
    {
        // query APS with APS name
        apsQuery.addTerm(SERVER_NAME, name);
        Set svrResults = queryServers(apsQuery);
        if (svrResults.size() == 0) {
            // query APS with aps cluster's name
            apsQuery.removeTerm(SERVER_NAME);
            apsQuery.addTerm(PropertyIDs.SI_NAME, name);
            svrResults = queryServers(apsQuery);
            if (svrResults.size() == 0) {
                apsQuery.removeTerm(PropertyIDs.SI_NAME);
                apsQuery.addTerm(APS_NAME, name); // this is to handle incomplete CMS addresses
                svrResults = queryServers(apsQuery);
                if (svrResults.size() == 0) {
                    // extract APS machine name and port if present
                    String apsMachineName;
                    String apsPort;
                    int index = findPortIndex(name);
                    if (index < 0) {
                        apsMachineName = name;
                        apsPort = DEFAULT_PORT_SUFFIX;
                    } else {
                        apsMachineName = name.substring(0, index);
                        apsPort = name.substring(index);
                    }
                    // resolve APS machine name
                    InetAddress[] addresses;
                    try {
                        addresses = RawSocketDirectory.resolveHostName(apsMachineName);
                    } catch (UnknownHostException e) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("queryAPSWithName: Unknown host " + e.getMessage(), e);
                        }
                        // return no APS found
                        return svrResults;
                    }

                    for (int i = 0; i < addresses.length; i++) {
                        InetAddress address = addresses[i];
                        // query APS with APS machine name and port
                        apsQuery.removeTerm(APS_NAME);
                        apsQuery.addTerm(APS_NAME, hostAddressAndPort(address, apsPort));
                        svrResults = queryServers(apsQuery);
                        if (svrResults.size() != 0) {
                            return svrResults;
                        }
                        // if there is no aps found with the apsMachineName and port,
                        // but it's one of the local machine address, we need to check
                        // another address for local machine, the local host address.
                        if (address.isLoopbackAddress()) {
                            try {
                                apsQuery.removeTerm(APS_NAME);
                                apsQuery.addTerm(APS_NAME, hostAddressAndPort(InetAddress.getLocalHost(), apsPort));
                                svrResults = queryServers(apsQuery);
                                if (svrResults.size() != 0) {
                                    return svrResults;
                                }
                            } catch (UnknownHostException e) {
                                if (LOG.isInfoEnabled()) {
                                    LOG.info("(queryAPSWithName) ", e);
                                }
                            }
                        }
                    }
                }
            }
        }
        return svrResults;
    }

    private void buildAPSClusterInfo(ServerSpec spec, IDirectory directory) throws OCAFrameworkException
    {
        String aps = spec.getAPS();
        if (aps.trim().length() == 0 && !"".equalsIgnoreCase(spec.getCluster())) {
            Set apses = m_persistedClustersInfo.getPersistedClusterMembers(spec.getCluster());
            if (apses.size() <= 0) {
                return;
            }
            // just pick one (the first one) since we don't have more info from cache
            aps = (String)apses.toArray()[0];
        }
        // Nothing is built unless both directories are present. The bootstrap directory must be
        // set through setBootstrapDirectory beforehand.
        if (directory != null && m_bootstrapDirectory != null) {

            OCAFrameworkException.NotFoundInDirectory originalEx = null;

            boolean succeed = false;
            try {
                buildBootstrapAPSInfo(aps);
                succeed = true;
            } catch(OCAFrameworkException.NotFoundInDirectory e) {
                originalEx = e;
                Set members = m_persistedClustersInfo.getPersistedClusterMembers(aps);
                if (members != null && members.size() != 0) {
                    Iterator memberIter = members.iterator();
                    while (memberIter.hasNext()) {
                        String member = (String)memberIter.next();
                        // The member equal to the aps that just failed is skipped using the same
                        // comparator the cache uses for APS_NAME.
                        if (APS_COMPARATOR.compare(member, aps) == 0) {
                            continue;
                        }
                        try {
                            buildBootstrapAPSInfo(member);
                            aps = member;
                            succeed = true;
                            break;
                        } catch(OCAFrameworkException.NotFoundInDirectory ex) {
                            // do nothing, try next one, if not available, rethrow original exception
                        }
                    }
                }
            }
            // originalEx is null only when the first attempt succeeded, so this throw is reached
            // only with the first NotFoundInDirectory and never with a later one.
            if (!succeed) {
                throw originalEx;
            }

            IPropertyBag[] cluster;
            try {
                ServerSpec bootStrapSpec = new ServerSpec("", "aps", aps, BOOTSTRAP_CLUSTER);
                // The finally block removes the bootstrap entry whether or not the find succeeds,
                // so the BOOTSTRAP_CLUSTER entry exists only for the duration of this lookup.
                cluster = directory.find(bootStrapSpec, MAGIC_URI, m_queryIDsString, 0);
            } finally {
                clearBootstrapAPSInfo(aps);
            }

            buildAPSInfo(cluster);
            m_persistedClustersInfo.updatePersistedClustersInfo(this);
        }
    }

    private void buildAPSInfo(IPropertyBag[] cluster)
    {
        // For each APS server, we first add an entry into APS cache with the server name(machine
        // name).
        // Then we try to resolve the machine name into IP address(es), if succeed, we add an
        // additional entry for each of the IP address; otherwise, we cut it off to a short machine
        // name, and
        // try it again. Our goal is to use IP address in APS cache.
        // If there are entries with the same server name, invalid ones are skipped when a valid
        // one exists.
        //
        Set<String> validAPSNames = new HashSet<String>(cluster.length);
        // All bags from one build share a single timestamp.
        Long time = new Long(System.currentTimeMillis());
        ORB orb = ServiceMgrFactory.getServiceMgr().getORB();
        List<IPropertyBag> apsInfoList = new ArrayList<IPropertyBag>();
        for (int i = 0; i < cluster.length; ++i) {
            IPropertyBag apsInfo = cluster[i];

            String serverName = apsInfo.getString(PropertyIDs.SI_SERVER_NAME);
            // Directory results with no server name are skipped entirely and never cached.
            if (serverName == null) {
                continue;
            }

            // we need to strip the port number if it exists.
            // serverName is either in host_name or host_name:port format or ipv6 equivalent
            String apsHostName;
            String portSuffix;
            int index = findPortIndex(serverName);
            if (index < 0) {
                // there is no port, use the default one
                apsHostName = serverName;
                portSuffix = DEFAULT_PORT_SUFFIX;
                // After this, serverName is always in host:port form. For example, "myhost"
                // becomes "myhost:6400".
                serverName = serverName + DEFAULT_PORT_SUFFIX;
            } else {
                apsHostName = serverName.substring(0, index);
                portSuffix = serverName.substring(index);
            }
            apsInfo.setProperty(SERVER_TIMESTAMP, time);
            if (apsInfo.getInt(PropertyIDs.SI_SERVER_IS_ALIVE) == 1) {
                // make this aps valid if it is alive
                apsInfo.setProperty(SERVER_VALID, VALID);
                if (CACHE_TRACING) {
                    LOG.info("Cache: aps " + serverLongName(apsInfo, PropertyIDs.SI_SERVER_NAME) + " is valid since it's alive");
                }
            } else {
                // the aps is still cached, but marked invalid
                if (CACHE_TRACING) {
                    LOG.info("Cache: aps " + serverLongName(apsInfo, PropertyIDs.SI_SERVER_NAME) + " is invalid because it's not alive");
                }
                apsInfo.setProperty(SERVER_VALID, INVALID);
            }

            // make sure the server name is in host name with port format,
            // since we might have tripped off the port above
            apsInfo.setProperty(SERVER_NAME, serverName);

            if (isValidServer(apsInfo)) {
                try {
                    // get a Pinger service from the APS
                    String ior = apsInfo.getString(PropertyIDs.SI_SERVER_IOR);
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("buildAPSInfo(): ior=" + ior);
                    }
                    OSCAFactory factory = OSCAFactoryHelper.narrow(orb.string_to_object(ior));
                    com.dranetor.thirdparty.org.omg.CORBA.Object pingstub = factory.newService("Pinger", MAGIC_URI);
                    String pingior = orb.object_to_string(pingstub);
                    apsInfo.setProperty(PINGER, pingior);
                } catch (connection_failure ex) {
                    LOG.warn("buildAPSInfo(): aps=" + apsInfo.getString(APS_NAME) + ",ior=" + apsInfo.getString(PropertyIDs.SI_SERVER_IOR), ex);
                } catch (SystemException e) {
                    LOG.warn("buildAPSInfo(): aps=" + apsInfo.getString(APS_NAME) + ",ior=" + apsInfo.getString(PropertyIDs.SI_SERVER_IOR), e);
                    apsInfo.setProperty(SERVER_VALID, INVALID_FAILED);
                }
                // put this into valid aps name set, unless its pinger request just failed
                if (isValidServer(apsInfo)) {
                    validAPSNames.add(serverName);
                }
            }

            // build a set of APS aliases
            Set<String> apsAliases = new HashSet<String>();
            apsAliases.add(serverName);
            String hostName = apsHostName;

            boolean retried;
            do {
                try {
                    InetAddress addresses[] = RawSocketDirectory.resolveHostName(hostName);
                    for (InetAddress address : addresses) {
                        String hostAddress = hostAddressAndPort(address, portSuffix);
                        if (LOG.isInfoEnabled()) {
                            LOG.info("(buildAPSInfo) address for host " + hostName + ": " + hostAddress);
                        }
                        apsAliases.add(hostAddress);
                        // When the server name was already a literal address, its canonical host
                        // name plus the port is also added as an alias, but only if it differs
                        // from the address text.
                        if (hostName.equals(address.getHostAddress())) {
                            // the host name is a literal address, so also add its canonical name
                            String canonName = address.getCanonicalHostName();
                            if (!canonName.equals(address.getHostAddress())) {
                                apsAliases.add(canonName + portSuffix);
                            }
                        }
                    }
                    retried = false;
                } catch (UnknownHostException e) {
                    if (LOG.isInfoEnabled()) {
                        LOG.info("(buildAPSInfo) host not found, try short form name " + hostName, e);
                    }
                    // Only one retry is possible. "host.example.com" is cut straight to "host",
                    // which has no dot, so a second failure ends the loop.
                    int dot = hostName.indexOf('.');
                    if (dot != -1) {
                        // try with short name
                        hostName = hostName.substring(0, dot);
                        retried = true;
                    } else {
                        retried = false;
                    }
                }
            } while (retried);

            // now add a copy of the application info with the APS alias for each alias
            for (String apsName : apsAliases) {
                IPropertyBag apsInfoBag = apsInfo.copyBag();
                apsInfoBag.setProperty(APS_NAME, apsName);
                clearAPSInfo(apsInfoBag);
                if (LOG.isDebugEnabled()) {
                    LOG.debug("(buildAPSInfo): adding aps info bag " + apsInfoBag);
                }
                apsInfoList.add(apsInfoBag);
            }
        }

        // now iterate through the list to add as cache info,
        // skipping invalid entries whose server name has a valid entry.
        for (IPropertyBag apsInfo : apsInfoList) {
            String serverName = apsInfo.getString(SERVER_NAME);
            // This filter runs only after every bag in the batch is built, so the order of the
            // directory results does not matter. An invalid copy is dropped whenever any entry
            // with the same host:port name was valid.
            if (validAPSNames.contains(serverName) && !isValidServer(apsInfo)) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("(buildAPSInfo): skipping " + serverLongName(serverName, apsInfo.getInt(SI_ID))
                            + " since there is a valid server with the same name");
                }
                continue;
            }
            addServer(apsInfo);
        }
    }

    private void clearAPSInfo(QBSet.Query apsQuery)
    {
        Set svrResults = queryServers(apsQuery);
        // remove the matching servers from cache
        removeServersAll(svrResults);
        if (CACHE_TRACING) {
            LOG.info("Cache: clearing aps with query " + apsQuery + " from cache");
        }
    }

    private void clearAPSInfo(IPropertyBag apsInfo)
    {
        int id = apsInfo.getInt(SI_ID);
        QBSet.Query query = new QBSet.Query();
        String apsName = apsInfo.getString(APS_NAME);
        query.addTerm(APS_NAME, apsName);
        // When id is 0, every entry with this APS_NAME is cleared, not just one.
        if (id != 0) {
            query.addTerm(SI_ID, id);
        }
        clearAPSInfo(query);
    }

    private void clearBootstrapAPSInfo(String aps)
    {
        QBSet.Query apsQuery = new QBSet.Query();
        apsQuery.addTerm(APS_NAME, aps);
        apsQuery.addTerm(PropertyIDs.SI_CLUSTER_NAME, BOOTSTRAP_CLUSTER);
        clearAPSInfo(apsQuery);
    }

    private PropertyBag getAPS(String aps)
    {
        // The aps value serves as both name and aps, so the full name fallback chain applies.
        // Validity is not checked, and the first of several matches is returned.
        Set results = queryServer(new ServerSpec(aps, "aps", aps), false);
        if (results.size() == 0) {
            return null;
        }
        return (PropertyBag) results.iterator().next();
    }

    private boolean isValidServer(IPropertyBag serverInfo)
    {
        if (serverInfo != null) {
            IProperty prop = serverInfo.getProperty(SERVER_VALID);
            if (prop != null) {
                // Only exactly VALID counts. INVALID_FAILED, a missing property, or a null bag all
                // give false.
                return VALID.equals(prop.getValue());
            } else {
                return false;
            }
        }
        return false;
    }
}
