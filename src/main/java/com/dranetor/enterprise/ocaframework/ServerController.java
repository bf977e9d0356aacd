package com.dranetor.enterprise.ocaframework;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Finds servers: it holds the server handler (cache) of each server kind and builds a cache entry
 * from the directories when no valid one is cached.
 */
class ServerController {

    /** Property ids and validity values of the cache entries. */
    static final Integer SERVER_NAME = PropertyIDs.define("SERVER_NAME");
    static final Integer SERVER_VALID = PropertyIDs.define("SERVER_VALID");
    static final Integer VALID = Integer.valueOf(1);
    static final Integer INVALID = Integer.valueOf(0);
    static final Integer INVALID_FAILED = Integer.valueOf(-1);

    private final Map<String, IServerHandler> m_handlers = new HashMap<String, IServerHandler>();
    /** Asks a cached CMS for the servers of its cluster. */
    private final IDirectory m_directory;

    ServerController() {
        APSServerHandler aps = new APSServerHandler();
        aps.setBootstrapDirectory(new RawSocketDirectory());
        m_handlers.put("aps", aps);
        m_directory = new ClusterDirectory(aps);
    }

    IServerHandler getServerHandler(String kind) throws OCAFrameworkException {
        IServerHandler handler = m_handlers.get(kind.toLowerCase());
        if (handler == null) {
            throw new OCAFrameworkException.NotFoundInDirectory("of kind " + kind, null);
        }
        return handler;
    }

    /**
     * Chooses a valid server for the spec, building the cache entry first when there is none, fills
     * the spec with the chosen server and returns the server's IOR.
     */
    synchronized String findServer(ServerSpec spec, String uri) throws OCAFrameworkException {
        IServerHandler handler = getServerHandler(spec.getKind());
        Set servers = handler.queryServer(spec, true);
        if (servers.isEmpty()) {
            handler.buildServerInfo(spec, uri, m_directory);
            servers = handler.queryServer(spec, true);
        }
        IPropertyBag server = handler.selectServer(servers);
        if (server == null) {
            throw new OCAFrameworkException.NotFoundInDirectory(spec.toString(), null);
        }
        handler.fillServerSpec(server, spec);
        return handler.getServerIOR(server, spec);
    }

    synchronized void invalidateServer(ServerSpec spec) throws OCAFrameworkException {
        getServerHandler(spec.getKind()).invalidateServer(spec);
    }

    synchronized void manageCache() {
        for (IServerHandler handler : m_handlers.values()) {
            handler.manageCache();
        }
    }
}
