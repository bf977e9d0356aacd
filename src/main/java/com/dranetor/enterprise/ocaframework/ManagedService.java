/*
 * Wraps a remote service stub that belongs to a session and runs a retry and failover loop around
 * reflective calls on it. invoke snapshots the state, stub and failover ticket under the session
 * lock, then calls the stub directly or through a context callback. On a recoverable failure it
 * invalidates the stub and revalidates it under the session's modify lock, then retries up to a
 * limit taken from the context. The state moves among OK, INVALID, SUSPENDED and DEAD: validate
 * installs a fresh stub and sets OK, while invalidate, kill, suspend, expire and release clear the
 * stub. When the loop gives up, the recorded cause is mapped to a logoff, fatal or declared
 * oca_abuse exception.
 */
package com.dranetor.enterprise.ocaframework;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.thirdparty.org.omg.CORBA.SystemException;
import com.dranetor.thirdparty.org.omg.CORBA.UNKNOWN;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

/** Friendly class for managing an OCA service. Package scope. */
class ManagedService implements IManagedService, IManagedServiceHelper {

    private static final ILogger LOG = LoggerManager.getLogger("com.dranetor.enterprise.ocaframework.ManagedService");

    /** State - ok */
    private static final int OK = 1;
    /** State - invalid */
    private static final int INVALID = 2;
    /** State - dead (insane, will not live) */
    private static final int DEAD = 6;
    /** State - suspended (dead for now, may not stay that way) */
    private static final int SUSPENDED = 7;
    /** State - invoke loop of insanity */
    private static final int INVOKE_LOOP_INSANITY = 5;

    /** Whether tests are enabled */
    static final boolean TESTS_ENABLED = false; // KEEP FALSE IN CODE BASE

    /** ManagedService factory */
    private ServiceMgr m_mgr;
    /** Session to which we belong */
    private ManagedSession m_session;
    /** Service interface we manage */
    private String m_svc;
    /** Server from which we come - contains APS which should not be null */
    private ServerSpec m_spec;
    /** Identifier */
    private String m_id;
    /**
     * Generic stub representing the interface implemented by the corba impl we are
     * managing
     */
    private Object m_stub;
    /** Helper that locates, narrows and releases the stub */
    private IStubHelper m_helper;
    /** State */
    private int m_state;
    /**
     * Incremented on every successful failover validation, so that callers can
     * tell whether another thread has already failed over
     */
    private int m_failoverTicket;
    /** For killed services, allows us to understand cause of death */
    private Throwable m_causeOfDeath;
    /** Server preferences property id: SI_SERVER_PREF */
    private static final Integer SI_SERVER_PREF = PropertyIDs.define("SI_SERVER_PREF");
    /** The prefix used to find the API to set secondary credential */
    private static final String SET_SECONDARY_CREDENTIAL_PREFIX = "SetSecondaryCredential";
    /** The prefix used to find the API to change password */
    private static final String CHANGE_PASSWORD_PREFIX = "ChangePassword";

    /** Default callback - which is based on statefullness of interface */
    private static IFailoverCallback s_defaultCallback = new IFailoverCallback() {
        // Permits failover only for stateless interfaces, so a stateful service whose call fails
        // is not silently reconnected to a new stub.
        public boolean isCanFailover(Method m, Object stub, Object[] args,
            IManagedService svc) {

            // if stateful, don't failover, otherwise, do
            return !svc.getHelper().isStateful();
        }

        // The default prepare and post hooks do nothing; the default policy only decides whether
        // failover may happen.
        public void prepareFailover(Method m, Object stub, Object[] args,
            IManagedService svc) {
            // this space intentionally left blank
        }

        public void postFailover(Method m, Object stub, Object[] args,
            IManagedService svc) {
            // this space intentionally left blank
        }
    };

    /**
     * Constructs our instance. The service starts in the invalid state; it
     * becomes valid only through validation.
     */
    public ManagedService(ServiceMgr mgr, ManagedSession session, String id,
        String svc, ServerSpec spec, IStubHelper narrower) {

        // The stub stays null until validation succeeds.
        m_mgr = mgr;
        m_session = session;
        m_svc = svc;
        m_spec = spec;
        m_helper = narrower;
        // Starting INVALID sends the first invoke straight into the validation branch, and that
        // pass counts as a retry: with the default limit of 5, retries becomes 1 after validation
        // and the real call runs on the second loop.
        m_state = INVALID;
        m_id = id;
    }

    public String getSvc() {
        return m_svc;
    }

    public ServerSpec getSvr() {
        return m_spec;
    }

    public String getAPS() {
        return m_spec.getAPS();
    }

    public String getURI() {
        return m_session.getURI();
    }

    public String getToken() {
        return m_session.getToken();
    }

    public void setToken(String token) {
        m_session.setToken(token);
    }

    public String getID() {
        return m_id;
    }

    /**
     * getCookie and setCookie both synchronize on this instance, so cookie reads and writes on the
     * shared ServerSpec are serialized with each other.
     */
    public synchronized String getCookie() {
        return m_spec.getCookie();
    }

    public void setCookie(String cookie) {
        synchronized (this) {
            m_spec.setCookie(cookie);
        }
    }

    public void setID(String id) {

        // need to modify the session layout
        m_session.lock();
        try {

            // An unchanged id only takes and releases the read lock; a new id must be re-keyed in
            // the session.
            if (!m_id.equals(id)) {

                // need to move me to other case
                m_session.releaseLock();
                // The read lock is released before the modify lock is taken, and removal happens
                // under the modify lock so the session never indexes this service under both ids.
                m_session.lockModify();

                // remove, change id and reinsert
                m_session.removeService(this);
                m_id = id;
                m_session.putService(m_spec, this);
            }
        } finally {
            // Releases whichever lock is held at this point: the read lock, or the modify lock
            // when the id changed.
            m_session.releaseLock();
        }
    }

    public IManagedService.IStubHelper getHelper() {
        return m_helper;
    }

    public boolean isDead() {
        // The state is read under the session lock because invoke and terminate change it under
        // the modify lock.
        m_session.lock();
        try {
            return m_state == DEAD;
        } finally {
            m_session.releaseLock();
        }
    }

    public Object invoke(Method method, Object[] args, Map context) throws Exception {

        // Number of retries so far
        int retries = 0;
        Throwable causeOfDeath = null;
        boolean isDebugEnabled = LOG.isDebugEnabled();
        // Number of retries before giving up
        int numofRetries = 5;
        Integer x_numofRetries;

        // A NUM_OF_RETRIES value that is not an Integer throws ClassCastException, which is
        // swallowed, so the default of 5 stays in force.
        if (context.get("NUM_OF_RETRIES") != null) {
            try {
                x_numofRetries = (Integer)context.get("NUM_OF_RETRIES");
                numofRetries = x_numofRetries.intValue();
            } catch (Throwable t_numofRetries) {
                // ignore the exception and just use the default values
            }
        }

        // check if thread has been activated or not
        if (!ServiceMgr.isCleanupThreadActivated()) {
            // The manager is pulsed only when the cleanup thread is reported inactive, before any
            // work is done.
            m_mgr.pulse(false);
        }

        while (true) {

            boolean requestToRetryAfterMainWork = false;
            boolean attemptRetry;
            int state;
            Object stub;
            int failoverTicket;

            // take a snapshot of the service state under the session lock
            try {
                m_session.lock();
                try {
                    // A session that fails its validity check ends the call at once, with no
                    // retry: an expired session becomes ManagedExpiredException and any other
                    // failure becomes ManagedLogoffException.
                    m_session.checkValidity();
                } catch (OCAFrameworkException e) {
                    if (isDebugEnabled) {
                        if (m_session != null) {
                            LOG.debug("invoke: ManagedExpiredException1(): aps="
                                + m_session.getAPS() + ",uri=" + m_session.getURI());
                        } else {
                            LOG.debug("invoke: ManagedExpiredException1(): session is null");
                        }
                    }
                    if (m_session.isExpired()) {
                        throw new ManagedExpiredException(e);
                    } else {
                        throw new ManagedLogoffException(e);
                    }
                }
                // State, stub, cause and ticket are copied together so the rest of the pass works
                // from one consistent view even if another thread fails over meanwhile.
                state = m_state;
                stub = m_stub;

                // the failover ticket snapshot lets us detect whether another
                // thread failed over in the meantime
                causeOfDeath = m_causeOfDeath;
                failoverTicket = m_failoverTicket;
            } finally {
                m_session.releaseLock();
            }

            // normal case: the service is valid
            if (state == OK) {

                try {

                    logInvokeEntry(method, args, stub);

                    long startTime = 0L;

                    if (isDebugEnabled) {
                        startTime = System.currentTimeMillis();
                        LOG.debug("invoke: start time=" + startTime + ", " + m_spec);
                    }

                    // A context callback replaces the plain reflective call; it receives a new
                    // ServerSpec built from m_spec rather than m_spec itself.
                    IInvocationCallback callback = (IInvocationCallback)context.get("INVOCATION_CALLBACK");
                    Object result;

                    if (null != callback) {
                        result = callback.invoke(method, stub, args,
                            new ServerSpec(m_spec));
                    } else {
                        // Exceptions thrown by the stub arrive wrapped in
                        // InvocationTargetException and are unwrapped below before the
                        // recoverability check.
                        result = method.invoke(stub, args);
                    }

                    if (isDebugEnabled) {
                        long now = System.currentTimeMillis();
                        LOG.debug("invoke: end time=" + now + ",duration="
                            + (now - startTime));
                        LOG.logReturn(stub.getClass().getName(), method.getName(), result);
                    }
                    return result;
                } catch (IllegalAccessException e) {
                    // Reflection failures are recorded as the cause and fall through to recovery,
                    // as a failed call does.
                    LOG.error("invoke(): this should never happen", e);
                    causeOfDeath = e;
                    // keep looping
                } catch (IllegalArgumentException e) {
                    LOG.error("invoke(): this should never happen", e);
                    causeOfDeath = e;
                    // keep looping
                } catch (InvocationTargetException e) {
                    // handleRecoverableException returns only when the failure is recoverable and
                    // retries remain; otherwise the exception leaves invoke here.
                    Throwable t = e.getTargetException();
                    // rethrows unless the exception is recoverable
                    handleRecoverableException(t, retries, numofRetries);
                } catch (Throwable e) {
                    // rethrows unless the exception is recoverable
                    handleRecoverableException(e, retries, numofRetries);
                }
            } else if (state == DEAD) {
                // A dead service skips recovery entirely and goes to the cause-mapping step after
                // the loop.
                break;
            }

            // Recovery part: if another thread already failed over, simply retry.
            // Otherwise lock so that checks/validation do not happen across threads
            // concurrently.

            if (state == OK) {
                // The call failed on an OK snapshot; if the ticket has moved since the snapshot,
                // another thread already revalidated, so this thread only retries on the new stub.
                m_session.lock();
                try {
                    if (m_state == OK && failoverTicket != m_failoverTicket) {
                        requestToRetryAfterMainWork = true;
                    }
                } finally {
                    m_session.releaseLock();
                }
            }

            if (!requestToRetryAfterMainWork) {

                try {
                    // The modify lock makes invalidation and validation exclusive, so only one
                    // thread fails over a session at a time.
                    m_session.lockModify();
                    IFailoverCallback failoverCallback = (IFailoverCallback)context.get("FAILOVER_CALLBACK");
                    if (failoverCallback == null) {
                        failoverCallback = s_defaultCallback;
                    }

                    // The state is checked again under the modify lock because it may have changed
                    // between the earlier locks.
                    if (m_state == OK) {
                        // A matching ticket means no one has failed over since the snapshot, so
                        // this thread does it.
                        if (failoverTicket == m_failoverTicket) {
                            try {
                                if (LOG.isInfoEnabled()) {
                                    LOG.info("invoke(): Invalidating " + this);
                                }
                                invalidate();
                                m_state = INVALID;

                                // allows the app to determine if failover is possible
                                if (failoverCallback == null
                                    || !failoverCallback.isCanFailover(method, stub,
                                        args, this)) {
                                    if (isDebugEnabled) {
                                        LOG.debug("invoke(): cannot failover: " + m_spec);
                                    }
                                    throw new OCAFrameworkException.CommunicationError(
                                        m_spec.getName(), null);
                                }
                            } catch (Throwable e) {
                                // Stateful services become DEAD and stateless ones SUSPENDED;
                                // either way the service is removed from the session.
                                m_state = getRecoverState();
                                m_causeOfDeath = e;
                                causeOfDeath = e;
                                LOG.fatal("invoke(): the service is dead " + this, e);
                                m_session.remove(this);
                                requestToRetryAfterMainWork = false;
                            }
                        } else {
                            // very rare: another thread already performed the failover
                            requestToRetryAfterMainWork = true;
                        }
                    }

                    if (m_state == INVALID || m_state == SUSPENDED) {
                        // optional wait before validating again, taken from the context
                        int waitTimeSeconds = 0;

                        try {
                            // A missing or non-Integer value leaves the wait at zero; 3 sleeps
                            // 3000 ms.
                            Integer waitTimeInteger = (Integer)context.get("WAIT_SECONDS_BETWEEN_RETRIES");
                            if (waitTimeInteger != null) {
                                waitTimeSeconds = waitTimeInteger.intValue();
                            }
                        } catch (Throwable t) { // In case of problems with casting
                            // do nothing, leave default values intact
                        }

                        if (waitTimeSeconds > 0) {
                            LOG.debug("Waiting " + String.valueOf(waitTimeSeconds)
                                + " seconds before retrying");
                            // The sleep happens while the modify lock is held, so other threads
                            // waiting to fail over this session wait as well.
                            Thread.sleep(waitTimeSeconds * 1000);
                        }

                        try {
                            // Do a validation attempt
                            if (LOG.isInfoEnabled()) {
                                LOG.info("invoke(): Validating " + this);
                            }

                            if (null != failoverCallback) {
                                // The callback sees the stale stub from the snapshot, not the one
                                // validation is about to install.
                                failoverCallback.prepareFailover(method, stub, args, this);
                            }

                            // load balance only for replaceable, stateless services
                            boolean enforceLB = getSvr().isReplaceable()
                                && !getHelper().isStateful();
                            // Load balancing is enforced only when the server is replaceable and
                            // the interface is stateless; for example, a replaceable server with a
                            // stateful helper passes false.
                            m_session.validate(this, enforceLB, context);
                            m_state = OK;
                            // The ticket bump tells threads holding the old snapshot that a
                            // failover happened, so they retry instead of invalidating the new
                            // stub.
                            m_failoverTicket++; // increment failover ticket
                            requestToRetryAfterMainWork = true;
                        } catch (Throwable e) {
                            m_state = getRecoverState();
                            m_causeOfDeath = e;
                            causeOfDeath = e;
                            // A logon failover is logged as a warning rather than fatal; after the
                            // loop it becomes ManagedLogoffException.
                            if (e instanceof OCAFrameworkException.LogonFailover) {
                                if (LOG.isWarnEnabled()) {
                                    LOG.warn("invoke(): the service is dead ", e);
                                }
                            } else if (LOG.isFatalEnabled()) {
                                LOG.fatal("invoke(): the service is dead ", e);
                            }

                            m_session.remove(this);
                            requestToRetryAfterMainWork = false;
                        } finally {
                            // at this point, we don't care if validation
                            // succeeded or not
                            if (null != failoverCallback) {
                                // postFailover runs whether validation succeeded or failed, so the
                                // callback can pair it with prepareFailover.
                                failoverCallback.postFailover(method, stub, args, this);
                            }
                        }
                    }
                } finally {
                    m_session.releaseLock();
                }
            }

            if (requestToRetryAfterMainWork) {

                // callers may opt out of retries via SERVICE_NO_RETRIES
                if (!retryAllowed(context)) {
                    // A retry that is needed but forbidden by the context raises
                    // ManagedServiceRetryException instead of reusing the new stub.
                    throw new ManagedServiceRetryException();
                }

                // With numofRetries 5, retries 0 to 4 each allow one more pass, so the first
                // attempt is followed by at most five more before the loop gives up.
                if (retries < numofRetries) {
                    attemptRetry = true;
                    IRecoveryCallback callback = (IRecoveryCallback)context.get("RECOVERY_CALLBACK");
                    if (callback != null) {
                        // The recovery callback runs before each retry and receives the snapshot
                        // stub, not the freshly validated one.
                        callback.recover(method, stub, args, this);
                    }
                    retries++;
                } else {
                    attemptRetry = false;
                }
            } else {
                attemptRetry = false;
            }

            if (!attemptRetry)
                break;
        }

        try {
            // Rethrows the recorded cause only so the catch clauses below can map it by type.
            throw causeOfDeath;
        } catch (OCAFrameworkException.LogonFailover e) {
            if (isDebugEnabled) {
                if (m_session != null) {
                    LOG.debug("invoke: ManagedExpiredException2(): aps="
                        + m_session.getAPS() + ",uri=" + m_session.getURI());
                } else {
                    LOG.debug("invoke: ManagedExpiredException2(): session is null");
                }
            }
            // A logon failover leaves the caller logged off rather than facing a communication
            // failure.
            throw new ManagedLogoffException(e);
        } catch (OCAFrameworkException.CommunicationError e) {

            throw new ManagedServiceFatalException(e);
        } catch (OCAFrameworkException oca) {

            // An oca_abuse is rethrown as itself only when the invoked method declares exactly
            // that class; a subclass or undeclared type is wrapped as fatal.
            oca_abuse abuse = oca.convertToOcaAbuse();
            if (abuse != null) {

                Class[] exceptions = method.getExceptionTypes();
                for (int i = 0; i < exceptions.length; i++) {
                    Class exception = exceptions[i];
                    if (exception.equals(abuse.getClass())) {
                        throw abuse;
                    }
                }
            }

            throw new ManagedServiceFatalException(oca);
        } catch (Throwable t) {
            throw new ManagedServiceFatalException(t);
        }
    }

    /**
     * Entry logging hides credentials: SetSecondaryCredential calls log only their first argument,
     * null-padded when there are none, and ChangePassword calls log none.
     */
    private void logInvokeEntry(Method method, Object[] args, Object stub) {
        if (LOG.isDebugEnabled()) {
            if (method.getName().startsWith(SET_SECONDARY_CREDENTIAL_PREFIX)) {
                LOG.logEntry(stub.getClass().getName(), method.getName(), Arrays.copyOfRange(args, 0, 1));
            } else if (method.getName().startsWith(CHANGE_PASSWORD_PREFIX)) {
                LOG.logEntry(stub.getClass().getName(), method.getName(), null);
            } else {
                LOG.logEntry(stub.getClass().getName(), method.getName(), args);
            }
        }
    }

    /**
     * Decides the outcome of one failed call: returning means the caller should go on to failover,
     * and any other outcome rethrows the original throwable with its own type.
     */
    private void handleRecoverableException(Throwable t, int retries, int numofRetries)
        throws Exception {

        if (m_helper.isRecoverable(t) && retries < numofRetries) {

            LOG.warn("invoke(): recoverable exception (" + retries + "/" + numofRetries
                + ")", t);
        } else if (t instanceof RuntimeException) {

            LOG.warn("invoke(): irrecoverable runtime exception (" + retries + "/"
                + numofRetries + ")", t);
            throw (RuntimeException)t;
        } else if (t instanceof Exception) {

            LOG.warn("invoke(): irrecoverable exception (" + retries + "/" + numofRetries
                + ")", t);
            throw (Exception)t;
        } else if (t instanceof Error) {

            LOG.warn("invoke(): irrecoverable error (" + retries + "/" + numofRetries
                + ")", t);

            throw (Error)t;
        } else {
            // A Throwable that is neither Exception nor Error ends here; it is asserted through
            // the logger and not rethrown.
            LOG.assertTrue(false, "invoke(): never will get here");
        }
    }

    private boolean retryAllowed(Map context) {
        // Only a value equal to Boolean.TRUE disables retries; a missing key or any other value,
        // such as the string "true", allows them.
        return context.get("SERVICE_NO_RETRIES") == null || !Boolean.TRUE.equals(context.get("SERVICE_NO_RETRIES"));
    }

    private int getRecoverState() {
        // A stateless service is suspended, which isInvalidOrSuspended reports and the invoke loop
        // treats as fit for revalidation; a stateful one is dead for good.
        return getHelper().isStateful() ? DEAD : SUSPENDED;
    }

    public String toString() {
        return "ManagedService(" + m_state + "," + m_svc + ", " + m_spec.getName() + ", "
            + m_session.getAPS() + ", " + m_session.getURI() + ", "
            + m_session.getToken() + ")";
    }

    ManagedSession getSession() {
        return m_session;
    }

    void invalidate() {
        // No lock is taken here; invoke calls this while holding the session's modify lock.
        invalidateStub();
        m_state = INVALID;
    }

    void kill(Exception cause) {
        invalidateStub();
        m_state = DEAD;
        // A null cause is replaced by UNKNOWN, so a dead service always has a cause to rethrow.
        m_causeOfDeath = cause == null ? new UNKNOWN() : cause;
    }

    void suspend(Exception cause) {
        invalidateStub();
        m_state = SUSPENDED;
        m_causeOfDeath = cause == null ? new UNKNOWN() : cause;
    }

    public void terminate(Exception cause) {

        // need to modify the session layout
        m_session.lockModify();
        try {
            kill(cause);
            m_session.remove(this);
        } finally {
            m_session.releaseLock();
        }
    }

    void release() {

        if (m_stub != null) {
            try {
                // Failures from the helper's release are swallowed, and the stub is cleared either
                // way; the state is left unchanged.
                m_helper.release(m_stub);
            } catch (Exception e) {
                // ignored: failing to release the stub is not fatal
            }
        }
        invalidateStub();
    }

    void expire() {

        if (m_stub != null) {
            try {
                // Only helpers that implement IStubHelperEx are asked to expire the stub; for
                // others, only the local state is reset.
                if (m_helper instanceof IManagedService.IStubHelperEx)
                    ((IManagedService.IStubHelperEx)m_helper).expire(m_stub);
            } catch (Throwable t) {
                // the server side may already have invalidated the session
                if (LOG.isInfoEnabled()) {
                    LOG.info("(expire:680) exception during expiration", t);
                }
            }
        }

        // Setting INVALID makes the next invoke revalidate and obtain a new stub.
        m_state = INVALID;
        invalidateStub();
    }

    private void invalidateStub() {
        m_stub = null;
    }

    public Object getStub() {
        return m_stub;
    }

    boolean isInvalidOrSuspended() {
        return m_state == INVALID || m_state == SUSPENDED;
    }

    void setSvc(String svc) {
        m_svc = svc;
    }

    void setSvr(ServerSpec spec) {
        m_spec = spec;
    }

    /**
     * Gets the session key.
     * 
     * @return byte[] the session key.
     */
    public byte[] getKey() {
        // getKey and setKey both go through the session's locks: reads take the read lock and
        // writes take the modify lock.
        m_session.lock();
        try {
            return m_session.getKey();
        } finally {
            m_session.releaseLock();
        }
    }

    public void setKey(byte[] key) {

        m_session.lockModify();
        try {
            m_session.setKey(key);
        } finally {
            m_session.releaseLock();
        }
    }

    void validate() throws OCAFrameworkException {

        // The precondition is checked through the logger's assertion; validation is meant only for
        // a service in the INVALID state.
        LOG.assertTrue(m_state == INVALID, "validate(): must be invald to be validated");

        try {
            // The lookup uses the session's URI and token, and the token may be null.
            com.dranetor.thirdparty.org.omg.CORBA.Object object = m_helper.getService(
                m_svc, m_spec, getURI(), // URI from the session
                getToken()); // may be null

            if (null == object)
                throw new OCAFrameworkException.ServiceNotFound(m_svc, m_spec.getName());

            // The tenant ID policy is applied to the looked-up object before it is narrowed into
            // the stub.
            object = m_mgr.setTenantIDPolicy(getURI(), object);
            m_stub = m_helper.narrow(object);
            // OK is set only after narrowing succeeds, so a failure leaves the state INVALID and
            // the stub unchanged.
            m_state = OK;

        } catch (SystemException e) {
            LOG.warn("validate(): failed to narrow object", e);
            // CORBA system exceptions become CommunicationError; framework exceptions such as
            // ServiceNotFound propagate unchanged.
            throw new OCAFrameworkException.CommunicationError(m_spec.getName(), e);
        }
    }

}
