package com.dranetor.enterprise.ocaframework;

import com.dranetor.celib.collections.EmptyCollections;
import com.dranetor.celib.properties.PropertyBag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The members of each cluster seen so far, kept beyond the cache entries, so that a cluster can be
 * reached through another member when the CMS asked for is down.
 */
class PersistedClustersInfo {

    /** Cluster name to the server names (host:port) of its CMSs. */
    private final Map<String, Set<String>> m_clusters = new HashMap<String, Set<String>>();
    /** Any CMS name or alias to its cluster name. */
    private final Map<String, String> m_clusterOf = new TreeMap<String, String>(new APSComparator());

    /** The members of the cluster with this name, or of the cluster this CMS belongs to. */
    synchronized Set getPersistedClusterMembers(String name) {
        Set<String> members = m_clusters.get(name);
        if (members == null && m_clusterOf.containsKey(name)) {
            members = m_clusters.get(m_clusterOf.get(name));
        }
        return members == null ? EmptyCollections.SET : new HashSet<String>(members);
    }

    /** Records the clusters of the handler's current entries; bootstrap entries are left out. */
    synchronized void updatePersistedClustersInfo(APSServerHandler handler) {
        for (PropertyBag bag : handler.getServerBagsCopy()) {
            String cluster = bag.getString(PropertyIDs.SI_CLUSTER_NAME);
            if (cluster == null || APSServerHandler.BOOTSTRAP_CLUSTER.equals(cluster)) {
                continue;
            }
            Set<String> members = m_clusters.get(cluster);
            if (members == null) {
                members = new HashSet<String>();
                m_clusters.put(cluster, members);
            }
            members.add(bag.getString(AbstractServerHandler.SERVER_NAME));
            m_clusterOf.put(bag.getString(AbstractServerHandler.SERVER_NAME), cluster);
            m_clusterOf.put(bag.getString(AbstractServerHandler.APS_NAME), cluster);
        }
    }
}
