/*
 * Keeps an in-memory cache of server property bags in an indexed QBSet, filled from directory
 * lookups and queried by server name, kind, APS, cluster and groups. buildServerInfo fetches bags
 * from an IDirectory, stamps each with a timestamp, cluster, APS and name, decides its validity
 * state, drops any older entry for the same server and adds it. manageCache later ages VALID
 * entries to INVALID after a minute, and invalidateServer marks matching entries INVALID_FAILED.
 * queryServer and queryCluster turn a ServerSpec into an index query, apply its criteria and then
 * remove entries by exclusivity, validity, an exclusion list and a non-preference setting.
 * Validity can be confirmed by pinging the server's CORBA object from its IOR, and selectServer
 * and fillServerSpec pick one result at random and copy its identity back into a ServerSpec.
 */
package com.dranetor.enterprise.ocaframework;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.collections.EmptyCollections;
import com.dranetor.celib.parser.Operator;
import com.dranetor.celib.properties.CaseInsensComparator;
import com.dranetor.celib.properties.IDHelper;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.properties.QBSet;
import com.dranetor.celib.properties.QueryEngine;
import com.dranetor.celib.uri.OcaURI;
import com.dranetor.thirdparty.org.omg.CORBA.SystemException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Subclasses extend the cache index with addIndexProperty and the directory query with
 * addQueryProperty, and reach the cache only through the protected helpers below.
 */
public abstract class AbstractServerHandler implements IServerHandler {
    private static final ILogger LOG;
    protected static final Integer APS_NAME;
    protected static final Integer SERVER_NAME;
    protected static final Integer SERVER_VALID;
    protected static final Integer SI_ID;
    protected static final Integer SERVER_TIMESTAMP;
    protected static final Integer SI_TIMESTAMP;
    /**
     * Each magic URI carries one of the MAGIC_TOKENS as a URI property, which is what isMagicURI
     * tests for.
     */
    protected static final String MAGIC_URI = "osca:iiop://;BYPASSSEC=true";
    protected static final String MAGIC_URI2 = "osca:iiop://;S2SDSCVRY=true";
    protected static final String[] MAGIC_TOKENS;
    protected static final Integer VALID;
    protected static final Integer INVALID;
    protected static final Integer INVALID_FAILED;
    private static final String PROP_NAME_ENABLE_CACHE_TRACE = "com.torvevia.sdk.cache.tracing";
    /**
     * Read once at class load; every "Cache:" info message in this class is logged only when this
     * is true.
     */
    protected static final boolean CACHE_TRACING;
    /**
     * The single store of cached server bags; every query, filter, add and removal in this class
     * goes through it.
     */
    private QBSet m_servers;
    /**
     * Modes for filterServers: MATCH keeps bags whose property equals the value, NOT_MATCH keeps
     * bags whose property differs.
     */
    protected static final int MATCH = 0;
    protected static final int NOT_MATCH = 1;
    private static final String DEFAULT_QUERY_IDS;
    /**
     * Comma-separated property names passed to IDirectory.find, so it decides which properties
     * each fetched bag carries; starts as DEFAULT_QUERY_IDS.
     */
    protected String m_queryIDsString;
    protected static final int TRUE = 1;
    private static final Comparator m_defaultComparator;
    
    protected AbstractServerHandler() {
        this.m_queryIDsString = AbstractServerHandler.DEFAULT_QUERY_IDS;
        // The two arrays are parallel by position: APS_NAME uses APSComparator, GROUP_ID gets a
        // null comparator, and the other four index properties compare case-insensitively.
        final Integer[] indexProperties = { PropertyIDs.SI_CLUSTER_NAME, AbstractServerHandler.APS_NAME, AbstractServerHandler.SERVER_NAME, PropertyIDs.SI_NAME, PropertyIDs.SI_SERVER_KIND, PropertyIDs.GROUP_ID };
        final Comparator[] indexComparators = { AbstractServerHandler.m_defaultComparator, new APSComparator(), AbstractServerHandler.m_defaultComparator, AbstractServerHandler.m_defaultComparator, AbstractServerHandler.m_defaultComparator, null };
        this.m_servers = new QBSet(indexProperties, indexComparators);
    }
    
    protected AbstractServerHandler(final Integer[] indexProperties, final Comparator[] indexComparators) {
        this.m_queryIDsString = AbstractServerHandler.DEFAULT_QUERY_IDS;
        // The property and comparator arrays must be the same length because QBSet pairs them by
        // position.
        AbstractServerHandler.LOG.assertTrue(indexProperties.length == indexComparators.length, "length should be equal");
        this.m_servers = new QBSet(indexProperties, indexComparators);
    }
    
    protected void addIndexProperty(final Integer prop, Comparator comparator) {
        // A null comparator is replaced by the case-insensitive default here, so indexes added
        // later never keep a null comparator.
        if (comparator == null) {
            comparator = AbstractServerHandler.m_defaultComparator;
        }
        this.m_servers.addIndex(prop, comparator);
    }
    
    protected void addQueryProperty(final Integer prop) {
        // Appends a comma and the property's name, so the next buildServerInfo asks the directory
        // for that property as well.
        this.m_queryIDsString = this.m_queryIDsString + ',' + IDHelper.idToName(prop);
    }
    
    protected String serverLongName(final String name, final int id) {
        // An id of 0 gives the bare name; otherwise the id is appended in brackets, e.g. ("cms",
        // 2) gives "cms[2]".
        if (id == 0) {
            return name;
        }
        return name + "[" + id + "]";
    }
    
    protected String serverLongName(final IPropertyBag bag, final Integer name) {
        return this.serverLongName(bag.getString(name), bag.getInt(AbstractServerHandler.SI_ID));
    }
    
    protected String serverLongName(final PropertyBag bag, final Integer name) {
        return this.serverLongName(bag.getString(name), bag.getInt(AbstractServerHandler.SI_ID));
    }
    
    @Override
    public void manageCache() {
        // Walks the cache in place and changes only the SERVER_VALID property, so no bag is
        // removed here.
        final Iterator iter = this.m_servers.bags().iterator();
        final long now = System.currentTimeMillis();
        while (iter.hasNext()) {
            PropertyBag bag = (PropertyBag)iter.next();
            final Property validProp = bag.getItem(AbstractServerHandler.SERVER_VALID);
            if (validProp != null) {
                // Only VALID entries age: INVALID and INVALID_FAILED entries, and bags without
                // SERVER_VALID, are left as they are.
                if (AbstractServerHandler.VALID.equals(validProp.getValue())) {
                    final long timeout = 60000L;
                    // An entry stamped at 1000 ms is still VALID at 61000 ms, since 61000 is not
                    // below 61000, and becomes INVALID at 61001 ms.
                    if (bag.getLong(AbstractServerHandler.SERVER_TIMESTAMP) + timeout < now) {
                        bag.setProperty(AbstractServerHandler.SERVER_VALID, AbstractServerHandler.INVALID);
                        if (AbstractServerHandler.CACHE_TRACING) {
                            AbstractServerHandler.LOG.info("Cache: server " + this.serverLongName(bag, AbstractServerHandler.SERVER_NAME) + " invalid after " + timeout + " milliseconds");
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public void invalidateServer(final ServerSpec spec) {
        // Matching uses getServerPropertyBag, so a spec with empty fields can mark many servers;
        // they stay INVALID_FAILED, which manageCache never changes, until buildServerInfo
        // replaces them.
        final Set results = this.getServerPropertyBag(spec);
        final Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            final IPropertyBag bag = (IPropertyBag)iterator.next();
            bag.setProperty(AbstractServerHandler.SERVER_VALID, AbstractServerHandler.INVALID_FAILED);
            if (AbstractServerHandler.CACHE_TRACING) {
                AbstractServerHandler.LOG.info("Cache: server " + this.serverLongName(bag, AbstractServerHandler.SERVER_NAME) + " invalidated by server spec " + spec.toString());
            }
        }
    }
    
    @Override
    public void buildServerInfo(final ServerSpec spec, final String uri, final IDirectory directory) throws OCAFrameworkException {
        // The spec, the URI and the current query property list go to the directory, and each
        // returned bag is then completed and cached.
        final IPropertyBag[] found = directory.find(spec, uri, this.m_queryIDsString, 0);
        final Long now = new Long(System.currentTimeMillis());
        for (int i = 0; i < found.length; ++i) {
            final IPropertyBag bag = found[i];
            // All bags from one call share the same timestamp, which manageCache compares against
            // to age them.
            bag.setProperty(AbstractServerHandler.SERVER_TIMESTAMP, now);
            bag.setProperty(PropertyIDs.SI_CLUSTER_NAME, spec.getCluster());
            bag.setProperty(AbstractServerHandler.APS_NAME, spec.getAPS());
            // SERVER_NAME is copied from SI_NAME because the cache index and buildServerQuery key
            // on SERVER_NAME.
            bag.setProperty(AbstractServerHandler.SERVER_NAME, bag.getString(PropertyIDs.SI_NAME));
            // Validity is set before the old entry is cleared because getTrustedServerState looks
            // up the cached copy of this server to decide whether to ping; clearing first would
            // hide that copy.
            this.setServerValidity(bag);
            final ServerSpec oldSpec = new ServerSpec(bag.getString(AbstractServerHandler.SERVER_NAME), bag.getString(PropertyIDs.SI_SERVER_KIND), spec.getAPS(), spec.getCluster());
            // Removes any earlier bag with the same name, kind, APS and cluster so the add below
            // does not leave a stale duplicate.
            this.clearServerInfo(oldSpec);
            final String svrKind = bag.getString(PropertyIDs.SI_SERVER_KIND);
            // The caller's spec is changed to the discovered kind unless it is "INVALID"; with
            // several bags the last one's kind remains.
            if (!svrKind.equals("INVALID")) {
                spec.setKind(svrKind);
            }
            // The add runs as the assertion's argument, so it happens whether or not the assertion
            // reports anything.
            AbstractServerHandler.LOG.assertTrue(this.m_servers.add((PropertyBag)bag), "buildServerInfo(): adding to cache should succeed");
        }
    }
    
    protected void setServerValidity(final IPropertyBag bag) {
        final int instanceAliveKey = 1;
        // Only an SI_SERVER_IS_ALIVE value of exactly 1 counts as alive.
        final boolean isAlive = bag.getInt(PropertyIDs.SI_SERVER_IS_ALIVE) == instanceAliveKey;
        final boolean isDisabled = bag.getBoolean(PropertyIDs.SI_DISABLED);
        // Only alive, enabled servers get the trusted-state check; passing false means a server
        // not yet in the cache is not pinged.
        if (isAlive && !isDisabled) {
            final int validity = this.getTrustedServerState(bag, false);
            if (AbstractServerHandler.CACHE_TRACING) {
                AbstractServerHandler.LOG.info("Cache: server " + this.serverLongName(bag, AbstractServerHandler.SERVER_NAME) + " is alive, not disabled and " + ((validity == AbstractServerHandler.VALID.intValue()) ? "valid" : "invalid"));
            }
            bag.setProperty(AbstractServerHandler.SERVER_VALID, validity);
        }
        else {
            if (AbstractServerHandler.CACHE_TRACING) {
                AbstractServerHandler.LOG.info("Cache: server " + this.serverLongName(bag, AbstractServerHandler.SERVER_NAME) + " invalid: (alive=" + isAlive + ", disabled=" + isDisabled);
            }
            bag.setProperty(AbstractServerHandler.SERVER_VALID, AbstractServerHandler.INVALID);
        }
    }
    
    @Override
    public void buildClusterInfo(final ServerSpec spec, final String uri, final IDirectory directory) throws OCAFrameworkException {
        // Clearing the name makes the directory lookup cover every server of the spec's kind in
        // the cluster rather than one named server.
        final ServerSpec clusterSpec = this.getClusterSpec(spec);
        this.buildServerInfo(clusterSpec, uri, directory);
    }
    
    private ServerSpec getClusterSpec(final ServerSpec spec) {
        // Works on a copy so the caller's spec keeps its name.
        final ServerSpec clusterSpec = new ServerSpec(spec);
        clusterSpec.setName("");
        return clusterSpec;
    }
    
    @Override
    public Set queryServer(final ServerSpec spec, final boolean validOnly) {
        return this.queryServer(spec, validOnly, false);
    }
    
    @Override
    public Set queryServer(final ServerSpec spec, final boolean validOnly, final boolean commonPoolServersOnly) {
        ServerSpec svr = spec;
        // An additional-config value of 2 marks the named server as non-preferred: the cache is
        // searched by kind without the name, and that server is dropped later if alternatives
        // remain.
        final int unpreferServerConfig = 2;
        final boolean bUnpreferServer = unpreferServerConfig == svr.getAdditionalConfig().getInt(ServerSpecConst.AdditionalConfigParameters.SI_SERVERSPEC_SERVER_PREF_N);
        if (bUnpreferServer) {
            svr = new ServerSpec(spec);
            svr.setName("");
        }
        // buildServerQuery asserts when both name and kind are empty, so svr must carry at least
        // one of them.
        final QBSet.Query svrQuery = this.buildServerQuery(svr);
        this.processCriteria(svr, svrQuery);
        final Set results = this.m_servers.query(svrQuery);
        // The group-based filter runs only when commonPoolServersOnly is false and
        // svr.isIgnoreExclusiveServer() returns true; both never run together.
        if (commonPoolServersOnly) {
            this.filterExclusiveServers(results);
        }
        else if (svr.isIgnoreExclusiveServer()) {
            this.filterNonMatchingServers(svr, results);
        }
        if (validOnly) {
            this.filterServers(results, AbstractServerHandler.SERVER_VALID, AbstractServerHandler.MATCH, AbstractServerHandler.VALID);
        }
        // The exclusion list is read from the caller's original spec, not from the copy made for a
        // non-preferred server.
        this.filterExcludedServers(spec, results);
        // Drop the non-preferred server itself as long as others remain
        if (bUnpreferServer && !"".equals(spec.getName()) && results.size() > 1) {
            // With results {A, B} and spec name A only B is returned, while a lone {A} is kept so
            // the caller still gets a server.
            this.filterServers(results, AbstractServerHandler.SERVER_NAME, AbstractServerHandler.NOT_MATCH, spec.getName());
        }
        return results;
    }
    
    private void filterNonMatchingServers(final ServerSpec svr, final Set servers) {
        // An exclusive server survives only if it shares at least one group with the spec;
        // non-exclusive servers and those without a group list are kept.
        final List<Integer> availableGroups = svr.getGroups();
        final Iterator iter = servers.iterator();
        while (iter.hasNext()) {
            final PropertyBag bag = (PropertyBag)iter.next();
            final Property exclusiveProp = bag.getItem(PropertyIDs.SI_EXCLUSIVE);
            if (exclusiveProp != null) {
                if (!exclusiveProp.getBoolean()) {
                    continue;
                }
                final Property prop = bag.getItem(PropertyIDs.SI_SERVERGROUPS);
                if (prop == null) {
                    continue;
                }
                // The server's groups are read as a list sized by SI_TOTAL, and membership is
                // tested with Integer equality.
                final List allGroups = new PropertyArrayHelper(prop.getPropertyBag(), IDHelper.define("SI_TOTAL"));
                boolean remove = true;
                // If the spec has no groups the loop never clears remove, so every exclusive
                // server with a group list is dropped.
                for (final Integer group : availableGroups) {
                    if (allGroups.contains(group)) {
                        remove = false;
                        break;
                    }
                }
                if (!remove) {
                    continue;
                }
                iter.remove();
            }
        }
    }
    
    /**
     * Removes servers whose SI_EXCLUSIVE is true; servers without that property stay in the common
     * pool.
     */
    protected void filterExclusiveServers(final Set servers) {
        final Iterator iter = servers.iterator();
        while (iter.hasNext()) {
            final PropertyBag bag = (PropertyBag)iter.next();
            final Property prop = bag.getItem(PropertyIDs.SI_EXCLUSIVE);
            if (prop != null && prop.getBoolean()) {
                iter.remove();
            }
        }
    }
    
    private void filterExcludedServers(final ServerSpec spec, final Set results) {
        // Nothing to filter without results, a spec or an exclusion list, so the set is returned
        // unchanged.
        if (results == null || results.size() == 0 || spec == null) {
            return;
        }
        final String srvListExcluded = spec.getAdditionalConfig().getString(ServerSpecConst.AdditionalConfigParameters.SI_SERVERSPEC_EXCLUDED_SERVERS_N);
        if (srvListExcluded == null || srvListExcluded.length() == 0) {
            return;
        }
        // The list is separated by semicolons; String.split drops trailing empty entries.
        final String[] srvList = srvListExcluded.split(";");
        if (srvList == null || srvList.length == 0) {
            return;
        }
        // Build an alternation of the excluded names, non-word characters matching anything
        final StringBuilder sb = new StringBuilder("^(");
        for (final String server : srvList) {
            if (server != null) {
                // The prefix "^(" has length 2, so a bar goes in only after a name has been
                // appended, e.g. "srv-1; srv2" gives "^(srv.1|srv2)$".
                if (sb.length() > 2) {
                    sb.append("|");
                }
                sb.append(server.trim().replaceAll("[^\\w]", "."));
            }
        }
        sb.append(")$");
        // The pattern must match the whole SI_NAME and is case-sensitive.
        final Pattern serverPattern = Pattern.compile(sb.toString());
        final Iterator iter = results.iterator();
        while (iter.hasNext()) {
            final PropertyBag bag = (PropertyBag)iter.next();
            final String srvName = bag.getString(PropertyIDs.SI_NAME);
            // Bags without a name are never removed by this filter.
            if (srvName != null && srvName.length() != 0 && serverPattern.matcher(srvName).matches()) {
                iter.remove();
            }
        }
    }
    
    protected QBSet.Query buildServerQuery(final ServerSpec spec) {
        final String name = spec.getName();
        final String kind = spec.getKind();
        final String cluster = spec.getCluster();
        final String aps = spec.getAPS();
        final QBSet.Query svrQuery = new QBSet.Query();
        // With a name, the query uses the name plus a kind unless the kind is empty or "INVALID";
        // group settings are ignored.
        if (!name.equals("")) {
            svrQuery.addTerm(AbstractServerHandler.SERVER_NAME, name);
            if (!kind.equals("") && !kind.equals("INVALID")) {
                svrQuery.addTerm(PropertyIDs.SI_SERVER_KIND, kind);
            }
        }
        else {
            if (kind.equals("")) {
                // With neither name nor kind the assertion reports it and the query goes on with
                // only APS and cluster terms.
                AbstractServerHandler.LOG.assertTrue(false, "queryServer(): either name or kind must be specified");
            }
            else {
                svrQuery.addTerm(PropertyIDs.SI_SERVER_KIND, kind);
            }
            // Group terms apply only to name-less queries and only when the group mode is
            // non-zero, with the whole group list as the value.
            if (spec.getGroupMode() != 0) {
                svrQuery.addTerm(PropertyIDs.GROUP_ID, spec.getGroups());
            }
        }
        // Empty APS or cluster values add no term, so they match any APS or cluster.
        if (!"".equals(aps)) {
            svrQuery.addTerm(AbstractServerHandler.APS_NAME, aps);
        }
        if (!"".equals(cluster)) {
            svrQuery.addTerm(PropertyIDs.SI_CLUSTER_NAME, cluster);
        }
        return svrQuery;
    }
    
    protected void processCriteria(final ServerSpec spec, final QBSet.Query svrQuery) {
        final String criteria = spec.getCriteria();
        // Criteria narrow the query only when non-empty, using the operator the spec already holds
        // rather than parsing here.
        if (criteria != null && criteria.length() != 0) {
            final Operator op = spec.getOperator();
            QueryEngine.execute(svrQuery, op);
        }
    }
    
    protected Operator getOperator(final String criteria) {
        return ServerSpec.parseCriteria(criteria);
    }
    
    @Override
    public Iterator serversIterator(final ServerSpec spec, final String uri, final IDirectory directory) throws OCAFrameworkException {
        // Group mode 1 yields one copy of the spec with group mode 0; any other mode yields an
        // empty iterator.
        if (spec.getGroupMode() == 1) {
            final ServerSpec noGroup = new ServerSpec(spec);
            noGroup.setGroupMode(0);
            return Arrays.asList(noGroup).iterator();
        }
        return EmptyCollections.SET.iterator();
    }
    
    @Override
    public Set queryCluster(final ServerSpec spec, final boolean validOnly) {
        return this.queryCluster(spec, validOnly, false);
    }
    
    @Override
    public Set queryCluster(final ServerSpec spec, final boolean validOnly, final boolean commonPoolServersOnly) {
        // Clearing the name on a copy turns the lookup into a kind-based search over the spec's
        // cluster and APS.
        final ServerSpec copy = new ServerSpec(spec);
        copy.setName("");
        final Set servers = this.queryServer(copy, validOnly, commonPoolServersOnly);
        return servers;
    }
    
    @Override
    public IPropertyBag selectServer(final Collection servers) {
        // The index lies in 0..size-1: with 3 servers and Math.random() at 0.7 it is 2, and the
        // loop stops on the third server.
        final int randomChoice = (int)(Math.random() * servers.size());
        final Iterator iter = servers.iterator();
        IPropertyBag server = null;
        // An empty collection makes the loop run zero times, so null is returned.
        for (int i = 0; i <= randomChoice && iter.hasNext(); ++i) {
            server = (IPropertyBag)iter.next();
        }
        return server;
    }
    
    protected Integer checkServerAliveness(final IPropertyBag bag) {
        final String name = bag.getString(AbstractServerHandler.SERVER_NAME);
        final String aps = bag.getString(AbstractServerHandler.APS_NAME);
        final String cluster = bag.getString(PropertyIDs.SI_CLUSTER_NAME);
        final String kind = bag.getString(PropertyIDs.SI_SERVER_KIND);
        // Looks up every cached entry for this same server, valid or not, and keeps only the
        // INVALID_FAILED ones.
        final Set failedServers = this.queryServer(new ServerSpec(name, kind, aps, cluster), false);
        this.filterServers(failedServers, AbstractServerHandler.SERVER_VALID, AbstractServerHandler.MATCH, AbstractServerHandler.INVALID_FAILED);
        Integer valid;
        // No failed entry means VALID without a ping; a failed entry stays INVALID_FAILED unless
        // the IOR resolves to an existing object.
        if (failedServers.size() != 0) {
            valid = AbstractServerHandler.INVALID_FAILED;
            final String ior = bag.getString(PropertyIDs.SI_SERVER_IOR);
            if (ior != null) {
                try {
                    final ServiceMgr serviceMgr = ServiceMgrFactory.getServiceMgr();
                    com.dranetor.thirdparty.org.omg.CORBA.Object object = serviceMgr.getORB().string_to_object(ior);
                    object = serviceMgr.setTimeoutPolicy(object);
                    // The object reference gets the service manager's timeout policy before
                    // _non_existent contacts the server.
                    if (!object._non_existent()) {
                        valid = AbstractServerHandler.VALID;
                        if (AbstractServerHandler.CACHE_TRACING) {
                            AbstractServerHandler.LOG.info("Cache: server " + this.serverLongName(bag, AbstractServerHandler.SERVER_NAME) + " is valid as CORBA object exists");
                        }
                    }
                    else if (AbstractServerHandler.CACHE_TRACING) {
                        AbstractServerHandler.LOG.info("Cache: server " + this.serverLongName(bag, AbstractServerHandler.SERVER_NAME) + " is invalid as CORBA object doesn't exists");
                    }
                }
                catch (SystemException t) {
                    AbstractServerHandler.LOG.warn("buildServerInfo() 307: server probably has crashed, aps=" + aps + ",name=" + name, t);
                }
            }
        }
        else {
            valid = AbstractServerHandler.VALID;
            if (AbstractServerHandler.CACHE_TRACING) {
                AbstractServerHandler.LOG.info("Cache: server " + this.serverLongName(bag, AbstractServerHandler.SERVER_NAME) + " is still valid");
            }
        }
        return valid;
    }
    
    protected Integer getTrustedServerState(final IPropertyBag server, final boolean pingWhenNotCached) {
        final Integer serverStateByCMS = server.getInt(PropertyIDs.SI_SERVER_IS_ALIVE);
        // The cached state that contradicts the CMS: INVALID_FAILED when the CMS says alive, VALID
        // when it does not.
        final Integer cachedConflictingState = (serverStateByCMS.intValue() == 1) ? AbstractServerHandler.INVALID_FAILED : AbstractServerHandler.VALID;
        Integer trustedState = this.mapToCachedServerState(serverStateByCMS.intValue() == 1);
        final String name = server.getString(AbstractServerHandler.SERVER_NAME);
        final String aps = server.getString(AbstractServerHandler.APS_NAME);
        final String cluster = server.getString(PropertyIDs.SI_CLUSTER_NAME);
        final String kind = server.getString(PropertyIDs.SI_SERVER_KIND);
        final Set cachedServers = this.queryServer(new ServerSpec(name, kind, aps, cluster), false);
        // A server missing from the cache is pinged only when the caller asks for it.
        boolean ping = pingWhenNotCached && (cachedServers == null || cachedServers.isEmpty());
        if (!ping) {
            // Ping only if the cache disagrees with the state reported by the CMS
            this.filterServers(cachedServers, AbstractServerHandler.SERVER_VALID, AbstractServerHandler.MATCH, cachedConflictingState);
            // setServerValidity passes false and only for alive servers, so the state starts as
            // VALID and a ping happens only when the cache holds INVALID_FAILED for that server;
            // the ping result then decides.
            ping = (cachedServers.size() != 0);
        }
        if (ping) {
            trustedState = this.mapToCachedServerState(this.pingServerFactory(server));
        }
        return trustedState;
    }
    
    private Integer mapToCachedServerState(final boolean serverIsUp) {
        return serverIsUp ? AbstractServerHandler.VALID : AbstractServerHandler.INVALID_FAILED;
    }
    
    private boolean pingServerFactory(final IPropertyBag bag) {
        // A missing IOR, a CORBA SystemException or a non-existent object all give false.
        final String ior = bag.getString(PropertyIDs.SI_SERVER_IOR);
        boolean isUp = false;
        if (ior != null) {
            try {
                final ServiceMgr serviceMgr = ServiceMgrFactory.getServiceMgr();
                com.dranetor.thirdparty.org.omg.CORBA.Object object = serviceMgr.getORB().string_to_object(ior);
                object = serviceMgr.setTimeoutPolicy(object);
                isUp = !object._non_existent();
                if (AbstractServerHandler.LOG.isDebugEnabled()) {
                    AbstractServerHandler.LOG.debug("pingServerFactory(): server " + this.serverLongName(bag, AbstractServerHandler.SERVER_NAME) + " is " + (isUp ? "up" : "down"));
                }
            }
            catch (SystemException t) {
                if (AbstractServerHandler.LOG.isWarnEnabled()) {
                    final String cms = bag.getString(AbstractServerHandler.APS_NAME);
                    final String name = bag.getString(AbstractServerHandler.SERVER_NAME);
                    final String kind = bag.getString(PropertyIDs.SI_SERVER_KIND);
                    AbstractServerHandler.LOG.warn("pingServerFactory(): server doesn't exist, cms=" + cms + ",name=" + name + ",kind=" + kind, t);
                }
            }
        }
        else if (AbstractServerHandler.LOG.isDebugEnabled()) {
            AbstractServerHandler.LOG.debug("pingServerFactory(): server " + this.serverLongName(bag, AbstractServerHandler.SERVER_NAME) + " has no IOR");
        }
        return isUp;
    }
    
    /**
     * Bags lacking the property are removed in both modes; with any other mode value the bags that
     * have it are all kept.
     */
    protected void filterServers(final Set servers, final Object filteredName, final int mode, final Object filteredValue) {
        final Iterator iter = servers.iterator();
        while (iter.hasNext()) {
            final PropertyBag bag = (PropertyBag)iter.next();
            final Property prop = bag.getItem(filteredName);
            if (prop != null) {
                switch (mode) {
                    case MATCH: {
                        if (!filteredValue.equals(prop.getValue())) {
                            iter.remove();
                            break;
                        }
                        break;
                    }
                    case NOT_MATCH: {
                        if (filteredValue.equals(prop.getValue())) {
                            iter.remove();
                            break;
                        }
                        break;
                    }
                }
            }
            else {
                iter.remove();
            }
        }
    }
    
    @Override
    public void clearServerInfo(final ServerSpec spec) {
        // Removes every bag matched by the spec, so empty fields widen the removal.
        final Set results = this.getServerPropertyBag(spec);
        this.m_servers.removeAll(results);
    }
    
    /**
     * Unlike buildServerQuery, name and kind are added independently, no group term is used and
     * nothing is asserted, so a partly empty spec still matches.
     */
    protected Set getServerPropertyBag(final ServerSpec spec) {
        final String name = spec.getName();
        final String kind = spec.getKind();
        final String cluster = spec.getCluster();
        final String aps = spec.getAPS();
        final QBSet.Query svrQuery = new QBSet.Query();
        if (!name.equals("")) {
            svrQuery.addTerm(AbstractServerHandler.SERVER_NAME, name);
        }
        if (!kind.equals("") && !kind.equals("INVALID")) {
            svrQuery.addTerm(PropertyIDs.SI_SERVER_KIND, kind);
        }
        if (!"".equals(aps)) {
            svrQuery.addTerm(AbstractServerHandler.APS_NAME, aps);
        }
        if (!"".equals(cluster)) {
            svrQuery.addTerm(PropertyIDs.SI_CLUSTER_NAME, cluster);
        }
        this.processCriteria(spec, svrQuery);
        final Set results = this.m_servers.query(svrQuery);
        return results;
    }
    
    @Override
    public void fillServerSpec(final IPropertyBag bag, final ServerSpec spec) {
        spec.setName(bag.getString(AbstractServerHandler.SERVER_NAME));
        // A group list such as "[3, 7]" becomes "3, 7", then ["3", " 7"]; with random index 1 the
        // loop parses both and keeps 7. An empty string leaves 0.
        String grpIds = bag.getString(PropertyIDs.GROUP_ID);
        int selGrpId = 0;
        if (grpIds.length() > 0) {
            grpIds = grpIds.replaceAll("\\[", "");
            grpIds = grpIds.replaceAll("\\]", "");
            final String[] ids = grpIds.split(",");
            final int randomChoice = (int)(Math.random() * ids.length);
            for (int i = 0; i <= randomChoice && i < ids.length; ++i) {
                // A non-numeric entry makes Integer.parseInt throw NumberFormatException.
                selGrpId = Integer.parseInt(ids[i].trim());
            }
        }
        spec.setSelectedServerGrpId(selGrpId);
        // Kind is filled only when the spec has none, while name, cluster and APS are always
        // overwritten from the bag.
        if ("".equals(spec.getKind())) {
            spec.setKind(bag.getString(PropertyIDs.SI_SERVER_KIND));
        }
        spec.setCluster(bag.getString(PropertyIDs.SI_CLUSTER_NAME));
        spec.setAPS(bag.getString(AbstractServerHandler.APS_NAME));
    }
    
    protected Set query(final Map map) {
        final QBSet.Query query = new QBSet.Query();
        final Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry term = (Map.Entry)iterator.next();
            // Entries with a non-Integer key or a null value are skipped, so they do not narrow
            // the query.
            if (term.getKey() instanceof Integer && term.getValue() != null) {
                query.addTerm((Integer)term.getKey(), term.getValue());
            }
        }
        return this.m_servers.query(query);
    }
    
    protected boolean addServer(final IPropertyBag serverInfo) {
        return this.m_servers.add((PropertyBag)serverInfo);
    }
    
    protected Iterator<?> iterateServers() {
        return this.m_servers.bags().iterator();
    }
    
    protected Set<?> queryServers(final QBSet.Query query) {
        return this.m_servers.query(query);
    }
    
    protected void removeServersAll(final Collection<?> c) {
        this.m_servers.removeAll(c);
    }
    
    protected String serversToString() {
        return this.m_servers.toString();
    }
    
    /**
     * The returned set is new, but it holds the same bag objects, so changing a bag changes the
     * cached entry.
     */
    public HashSet<PropertyBag> getServerBagsCopy() {
        return new HashSet<PropertyBag>(this.m_servers.bags());
    }
    
    /**
     * Replaces the whole cache, including its index setup, with the given set.
     */
    void setServers(final QBSet servers) {
        this.m_servers = servers;
    }
    
    @Override
    public String toString() {
        return "AbstractServerHandler: servers=" + this.m_servers;
    }
    
    @Override
    public void pingServers() {
    }
    
    @Override
    public String getServerIOR(final IPropertyBag server, final ServerSpec spec) {
        return server.getString(PropertyIDs.SI_SERVER_IOR);
    }
    
    /**
     * True when the URI has a property named by any magic token; a null URI gives false.
     */
    public static boolean isMagicURI(final OcaURI ocaUri) {
        if (ocaUri != null) {
            for (final String magicToken : AbstractServerHandler.MAGIC_TOKENS) {
                if (ocaUri.getProperties().get(magicToken) != null) {
                    return true;
                }
            }
        }
        return false;
    }
    
    static {
        LOG = LoggerManager.getLogger("com.dranetor.enterprise.ocaframework.AbstractServerHandler");
        APS_NAME = PropertyIDs.define("APS_NAME");
        SERVER_NAME = ServerController.SERVER_NAME;
        SERVER_VALID = ServerController.SERVER_VALID;
        SI_ID = PropertyIDs.define("SI_ID");
        SERVER_TIMESTAMP = PropertyIDs.define("SERVER_TIMESTAMP");
        SI_TIMESTAMP = PropertyIDs.SI_TIMESTAMP;
        MAGIC_TOKENS = new String[] { "BYPASSSEC", "S2SDSCVRY" };
        VALID = ServerController.VALID;
        INVALID = ServerController.INVALID;
        INVALID_FAILED = ServerController.INVALID_FAILED;
        // Tracing is on only when the system property equals "on", ignoring case; it defaults to
        // "off".
        CACHE_TRACING = System.getProperties().getProperty(PROP_NAME_ENABLE_CACHE_TRACE, "off").equalsIgnoreCase("on");
        // The default directory query asks for server name, kind, alive flag, IOR, timestamp,
        // disabled flag and server groups.
        DEFAULT_QUERY_IDS = IDHelper.toQueryString(new Integer[] { PropertyIDs.SI_SERVER_NAME, PropertyIDs.SI_SERVER_KIND, PropertyIDs.SI_SERVER_IS_ALIVE, PropertyIDs.SI_SERVER_IOR, PropertyIDs.SI_TIMESTAMP, PropertyIDs.SI_DISABLED, PropertyIDs.SI_SERVERGROUPS });
        // Shared by the index properties that compare case-insensitively and by addIndexProperty
        // when no comparator is given.
        m_defaultComparator = new CaseInsensComparator();
    }
}
