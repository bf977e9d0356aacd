package com.dranetor.enterprise.ocaframework;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;

import java.util.HashMap;
import java.util.Map;

/**
 * The service framework's entry point: it hands out managed services of the servers that the
 * server controller finds, and keeps their sessions.
 */
public class ServiceMgr {

    private static final ILogger LOG = LoggerManager.getLogger(ServiceMgr.class);
    /** The least time between two cache ageings that are not forced. */
    private static final long PULSE_INTERVAL = 10000L;

    private final ORB m_orb = ORB.init(new String[0], null);
    private final ServerController m_controller = new ServerController();
    private final Map<String, ManagedSession> m_sessions = new HashMap<String, ManagedSession>();
    private long m_lastPulse = System.currentTimeMillis();

    ServiceMgr() {
    }

    public ORB getORB() {
        return m_orb;
    }

    ServerController getServerController() {
        return m_controller;
    }

    /**
     * A service of the given interface from a server that the spec names, in the session of the
     * spec's CMS, the URI and the token.
     */
    public IManagedService getManagedService(String id, String svc, ServerSpec spec, String uri, String token, IManagedService.IHelperFactory factory) throws OCAFrameworkException {
        ManagedSession session;
        String key = spec.getAPS() + '\n' + uri + '\n' + token;
        synchronized (m_sessions) {
            session = m_sessions.get(key);
            if (session == null) {
                session = new ManagedSession(this, spec.getAPS(), uri, token);
                m_sessions.put(key, session);
            }
        }
        ManagedService service = new ManagedService(this, session, id, svc, spec, factory.makeHelper());
        session.lockModify();
        try {
            session.validate(service, false, IProxyHandler.NO_CONTEXT);
        } finally {
            session.releaseLock();
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("getManagedService(): " + service);
        }
        return service;
    }

    /** The in-process ORB has no timeouts, so the object is returned as it is. */
    public com.dranetor.thirdparty.org.omg.CORBA.Object setTimeoutPolicy(com.dranetor.thirdparty.org.omg.CORBA.Object object) {
        return object;
    }

    /** The in-process ORB has no tenant policy, so the object is returned as it is. */
    public com.dranetor.thirdparty.org.omg.CORBA.Object setTenantIDPolicy(String uri, com.dranetor.thirdparty.org.omg.CORBA.Object object) {
        return object;
    }

    /** Ages the server caches, unless the last ageing is recent and force is false. */
    void pulse(boolean force) {
        long now = System.currentTimeMillis();
        synchronized (this) {
            if (!force && now - m_lastPulse < PULSE_INTERVAL) {
                return;
            }
            m_lastPulse = now;
        }
        m_controller.manageCache();
    }

    /** No cleanup thread runs, so every call pulses the manager itself. */
    static boolean isCleanupThreadActivated() {
        return false;
    }
}
