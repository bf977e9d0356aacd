package com.dranetor.enterprise.ocaframework;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The managed services of one CMS, URI and logon token. Reading a service's state takes the shared
 * lock; changing it or the session's layout takes the modify lock. A holder of the modify lock may
 * also take the shared lock; releaseLock then releases the shared lock first.
 */
class ManagedSession {

    private final ServiceMgr m_mgr;
    private final String m_aps;
    private final String m_uri;
    private String m_token;
    private byte[] m_key;
    private final ReentrantReadWriteLock m_lock = new ReentrantReadWriteLock();
    private final List<ManagedService> m_services = new ArrayList<ManagedService>();

    ManagedSession(ServiceMgr mgr, String aps, String uri, String token) {
        m_mgr = mgr;
        m_aps = aps;
        m_uri = uri;
        m_token = token;
    }

    String getAPS() {
        return m_aps;
    }

    String getURI() {
        return m_uri;
    }

    String getToken() {
        return m_token;
    }

    void setToken(String token) {
        m_token = token;
    }

    byte[] getKey() {
        return m_key;
    }

    void setKey(byte[] key) {
        m_key = key;
    }

    void lock() {
        m_lock.readLock().lock();
    }

    void lockModify() {
        m_lock.writeLock().lock();
    }

    void releaseLock() {
        if (m_lock.getReadHoldCount() > 0) {
            m_lock.readLock().unlock();
        } else {
            m_lock.writeLock().unlock();
        }
    }

    /** A session is ended by no one in the framework, so it stays valid. */
    void checkValidity() throws OCAFrameworkException {
    }

    boolean isExpired() {
        return false;
    }

    /** Called with the modify lock held, as are the other methods that change the services. */
    void putService(ServerSpec spec, ManagedService svc) {
        if (!m_services.contains(svc)) {
            m_services.add(svc);
        }
    }

    void removeService(ManagedService svc) {
        m_services.remove(svc);
    }

    /** Drops a service that failed, releasing its stub. */
    void remove(ManagedService svc) {
        removeService(svc);
        svc.release();
    }

    /**
     * Gives the service a new stub from a server of its spec; with enforceLB the server is chosen
     * anew. A server that cannot be talked to is invalidated in the cache, so that the next
     * validation builds its entry again.
     */
    void validate(ManagedService svc, boolean enforceLB, Map context) throws OCAFrameworkException {
        ServerSpec spec = svc.getSvr();
        if (enforceLB) {
            spec.setName("");
        }
        svc.invalidate();
        try {
            svc.validate();
        } catch (OCAFrameworkException.CommunicationError e) {
            m_mgr.getServerController().invalidateServer(spec);
            throw e;
        }
        putService(spec, svc);
    }
}
