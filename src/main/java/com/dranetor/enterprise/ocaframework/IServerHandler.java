package com.dranetor.enterprise.ocaframework;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/** The cache of the servers of one kind: it builds entries from a directory and answers queries. */
public interface IServerHandler {

    /** Ages the cached entries. */
    void manageCache();

    void invalidateServer(ServerSpec spec);

    void buildServerInfo(ServerSpec spec, String uri, IDirectory directory) throws OCAFrameworkException;

    void buildClusterInfo(ServerSpec spec, String uri, IDirectory directory) throws OCAFrameworkException;

    Set queryServer(ServerSpec spec, boolean validOnly);

    Set queryServer(ServerSpec spec, boolean validOnly, boolean commonPoolServersOnly);

    Set queryCluster(ServerSpec spec, boolean validOnly);

    Set queryCluster(ServerSpec spec, boolean validOnly, boolean commonPoolServersOnly);

    IPropertyBag selectServer(Collection servers);

    Iterator serversIterator(ServerSpec spec, String uri, IDirectory directory) throws OCAFrameworkException;

    void clearServerInfo(ServerSpec spec);

    /** Fills the spec with the name, kind, cluster and CMS of the chosen server. */
    void fillServerSpec(IPropertyBag bag, ServerSpec spec);

    void pingServers();

    String getServerIOR(IPropertyBag server, ServerSpec spec);
}
