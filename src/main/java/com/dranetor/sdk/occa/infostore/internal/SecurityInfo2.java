/*
 * Keeps the security state of one info object for a session: it answers right checks for the
 * session or for a given principal, and lazily fetches and caches the object's known rights,
 * limits, roles and plugin rights. Most public methods check the logging-context counter and then
 * either run their *Impl body directly or go through an *Advice wrapper that pushes a trace scope
 * first. A right check wraps its input in RightDescriptor objects and passes them to
 * internalCheckRight or internalCheckRights. These pick a batch by request type, queue the rights
 * with doCacheRight, commit, and then read each answer through doCheckRight. The load listener
 * built by makeListener is handed to every principals object created here, so those objects can
 * call back to fill the caches. Serialization writes only the explicit principals, and
 * initFromSerialization must run afterwards to bind them to a listener and an object again.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.torvevia.sdk.aspect.LoggingContextAspect;
import com.torvevia.sdk.utils.internal.TraceHelper;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IEffectivePrincipal;
import com.dranetor.sdk.occa.infostore.IEffectivePrincipals;
import com.dranetor.sdk.occa.infostore.IExplicitPrincipals;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IPluginBasedRightIDs;
import com.dranetor.sdk.occa.infostore.IRightID;
import com.dranetor.sdk.occa.infostore.IRoleID;
import com.dranetor.sdk.occa.infostore.ISecurityInfo2;
import com.dranetor.sdk.occa.infostore.RightDescriptor;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.pluginmgr.internal.PluginMgrFactory;
import com.dranetor.sdk.occa.security.CacheModes;
import com.dranetor.sdk.occa.security.IBatch;
import com.dranetor.sdk.occa.security.ISecRightsAdmin;
import com.dranetor.sdk.occa.security.ISecurityResult;
import com.dranetor.sdk.occa.security.internal.IRightsAdmin;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occa.security.internal.SecurityIDs;
import com.sap.tracelog.Scope;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The cached arrays start null and are filled on their first read. For a new object, rights,
 * limits and plugin rights become empty values without a server call. Roles are fetched through
 * m_rightsAdmin for new objects too. The caching, batching and rights-admin fields used below
 * (m_cache, m_cacheAdmin, m_rights, m_rightsAdmin, m_session) and initializeRights are not
 * declared in this class and come from AbstractSecurityInfo.
 */
class SecurityInfo2 extends AbstractSecurityInfo implements ISecurityInfo2, IPersistRights, IInternalSecurityInfo, Externalizable {

	/**
	 * Keyed by the fully qualified class name. In this class it is used only for the not-null
	 * assertion in internalCheckRights.
	 */
	private static final ILogger LOG = LoggerManager.getLogger("com.dranetor.sdk.occa.infostore.internal.SecurityInfo2");

	/**
	 * The object whose rights are being modified
	 */
	private IInfoObject m_object;
	
	/**
	 * The rights known to the object (cached)
	 */
	private IRightID[] m_knownRights;
	
	/**
	 * The limits known to the object (cached) 
	 */
	private IRightID[] m_knownLimits;
	
	/**
	 * The roles known to the object (cached)
	 */
	private IRoleID[] m_knownRoles;
	
	/**
	 * The plugin-specific rights known to the object (cached)
	 */
	private IPluginBasedRightIDs m_knownRightsByPlugin;

	/**
	 * The explicit principals of this object.
	 */
	private ExplicitPrincipals m_explicitPrincipals;
	
	/**
	 * The principals for which security info was accessed.
	 */
	private EffectivePrincipals m_effectivePrincipals;
	
	/**
	 * True once the security info was loaded through SecurityHelper.loadSecurityInfo()
	 */
	private boolean m_isSecInfoLoaded;
	
	/**
	 * The load event listener
	 */
	private AbstractSecEventListener m_loadListener;
	
	/**
	 * The update event
	 */
	private ISecUpdateEvent m_updateEvent;
	
	/**
	 * The helper object answering the isCanSet* queries
	 */
	private SecurityHelper m_helper;

	/**
	 * The request type selects both the cache call in doCacheRight and the lookup in doCheckRight.
	 * BASIC and SCOPED use m_cache and m_rights and ignore the principal ID. ADMIN and
	 * ADMIN_SCOPED use m_cacheAdmin and m_rightsAdmin for the given principal. The two SCOPED
	 * kinds pass the whole RightDescriptor, while the other two pass only its id and kind.
	 */
	private static final int REQ_BASIC       = 0;
	private static final int REQ_ADMIN       = 1;
	private static final int REQ_SCOPED      = 2;
	private static final int REQ_ADMIN_SCOPED = 3;

	/**
	 * Static join point descriptions, one for each of the twenty traced public methods, filled by
	 * ajc$preClinit. Each is passed to the matching *Advice method, which reads the declaring type
	 * and method name from it for the trace scope. For example, _0 describes checkRight(int,
	 * Object, boolean) and _19 describes getKnownRoles().
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;
	private static JoinPoint.StaticPart ajc$tjp_5;
	private static JoinPoint.StaticPart ajc$tjp_6;
	private static JoinPoint.StaticPart ajc$tjp_7;
	private static JoinPoint.StaticPart ajc$tjp_8;
	private static JoinPoint.StaticPart ajc$tjp_9;
	private static JoinPoint.StaticPart ajc$tjp_10;
	private static JoinPoint.StaticPart ajc$tjp_11;
	private static JoinPoint.StaticPart ajc$tjp_12;
	private static JoinPoint.StaticPart ajc$tjp_13;
	private static JoinPoint.StaticPart ajc$tjp_14;
	private static JoinPoint.StaticPart ajc$tjp_15;
	private static JoinPoint.StaticPart ajc$tjp_16;
	private static JoinPoint.StaticPart ajc$tjp_17;
	private static JoinPoint.StaticPart ajc$tjp_18;
	private static JoinPoint.StaticPart ajc$tjp_19;

	static {
		// Runs once during class initialization, so every ajc$tjp_* field is set before any public
		// method can hand it to an advice wrapper.
		ajc$preClinit();
	}
	
	/**
	 * This constructor is only used by the serialization code.
	 */
	public SecurityInfo2() {
	}
	
	/**
	 * This constructor is used to instantiate a new SecurityInfo2 for the given object.
	 */
	public SecurityInfo2( IInfoObject obj, ISecuritySession session ) throws SDKException {
		super (session);
        
		m_object = obj;
		// loadSecurityInfo stores the boolean returned by SecurityHelper.loadSecurityInfo here. A
		// load that reports failure leaves the flag false, so the next getter that misses its
		// cache tries again.
		m_isSecInfoLoaded = false;
		// The listener has to exist before any principals object is built, because
		// getExplicitPrincipals, newExplicitPrincipals, getEffectivePrincipals and getAnyPrincipal
		// all pass m_loadListener to the new object's constructor.
		makeListener(this); // "this" escapes the constructor here
		//
		// the helper works with the session's user ID
		//
		m_helper = new SecurityHelper( obj.getID(), session.getUserInfo().getUserID(), session );
	}
	
	/**
	 * Captures secInfo so that the update event reads the known arrays through this object's
	 * public getters, which keeps tracing and lazy loading in the path. Work happens only when
	 * isLoaded reports the event's type as not yet loaded. Otherwise the current m_updateEvent is
	 * returned unchanged.
	 */
	private void makeListener(SecurityInfo2 secInfo) {
		m_loadListener = new AbstractSecEventListener() {

			public ISecUpdateEvent load(ISecLoadEvent event) throws SDKException {
				// Kept in an effectively final local so the anonymous ISecUpdateEvent below can
				// capture it and return it from getType.
				int eventId = event.getType();
				if (!isLoaded(event.getType())) {
					// Runs before either branch, because both the getters and loadPrincipals below
					// read the inherited cache and rights-admin fields.
					initializeRights();

					//
					// event type 0: load the known rights, limits, roles and plugin rights
					//
					if (eventId == 0) {
						// Each getter fills its cache field on first use, so any principals object
						// or update event that reads them later sees filled arrays. The order of
						// these four calls does not matter, because each one checks only its own
						// field.
						getKnownRights();
						getKnownLimits();
						getKnownRoles();
						getKnownRightsByPlugin();
						
						// Built once per SecurityInfo2 and reused for all later events. Its
						// getters delegate to secInfo, so they return whatever the caches hold
						// when they are called, not a snapshot taken here.
						if (m_updateEvent == null) {
							m_updateEvent = new ISecUpdateEvent() {

								public int getType() {
									// Creation happens only inside the type-0 branch, so this
									// always returns 0.
									return eventId;
								}

								public IRightID[] getKnownRights() throws SDKException {
									return secInfo.getKnownRights();
								}

								public IRightID[] getKnownLimits() throws SDKException {
									return secInfo.getKnownLimits();
								}

								public IRoleID[] getKnownRoles() throws SDKException {
									return secInfo.getKnownRoles();
								}

								public IPluginBasedRightIDs getKnownRightsByPlugin()
									throws SDKException {
									return secInfo.getKnownRightsByPlugin();
									}
								};
						}
					}
					
					//
					// event type 1: load the explicit principals of an existing object if not loaded yet
					//
					else if (eventId == 1 && !((IInternalInfoObject)m_object).isNew()) {
						// A null field means no explicit principals were requested or deserialized
						// yet, so nothing is loaded. An already loaded set is not loaded a second
						// time. The last argument is false because isUseCacheForAdminRequests
						// returns a constant false.
						if (m_explicitPrincipals != null && !m_explicitPrincipals.isLoaded()) {
							m_explicitPrincipals.loadPrincipals(m_cacheAdmin, m_rightsAdmin, m_object.getID(), isUseCacheForAdminRequests());
						}
					}
				}

				// Still null when no type-0 event has been handled, for example when a type-1
				// event comes first.
				return m_updateEvent;
				}
			};
	}
	

	/**
	 * Admin requests never use the cache.
	 */
	public synchronized boolean isUseCacheForAdminRequests() {
		// Because this is constant, loadSecurityInfo always picks CacheModes.OFF, and every
		// loadPrincipals or loadSecurityInfo call in this class passes false for its cache flag.
		return false;
	}

	public synchronized void setUseCacheForAdminRequests(boolean useCache) {
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#checkRight(int, java.lang.Object, boolean)
	 */
	public boolean checkRight(int right, Object kind, boolean useCache) throws SDKException {
        // The same dispatch repeats in every traced public method below. Each *Impl body raises
        // the counter while it runs, so a traced method called from inside another body takes the
        // direct branch and pushes no second trace scope.
        boolean ret;
        //
        // already inside the logging context: run the body directly, otherwise trace it
        //
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = checkRightImpl(this, right, kind, useCache);
        } else {
        	// The advice returns Object, so the boolean comes back boxed as Boolean and is unboxed
        	// here. The null closure argument is not read by any advice method in this class.
        	ret = ((Boolean)checkRightAdvice(this, right, kind, useCache, LoggingContextAspect.aspectOf(), null, ajc$tjp_0)).booleanValue();
        }

        return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#checkRight(int, java.lang.Object, int, boolean)
	 */
	public boolean checkRight(int right, Object kind, int principalID, boolean useCache) throws SDKException {
        boolean ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	// Giving a principal ID switches to REQ_ADMIN, so the right is queued in m_cacheAdmin
        	// and answered by m_rightsAdmin for that principal.
        	ret = checkRightImpl(this, right, kind, principalID, useCache);
        } else {
        	ret = ((Boolean)checkRightAdvice(this, right, kind, principalID, useCache, LoggingContextAspect.aspectOf(), null, ajc$tjp_1)).booleanValue();
        }

        return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#checkRights(int[], java.lang.Object[], boolean)
	 */
	public boolean[] checkRights(int[] rights, Object[] kinds, boolean useCache) throws SDKException {
        boolean[] ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	// If rights and kinds differ in length or are null or empty, getRightDescriptors
        	// throws InvalidArg inside the Impl body, before any batch is opened.
        	ret = checkRightsImpl(this, rights, kinds, useCache);
        } else {
        	ret = (boolean[])checkRightsAdvice(this, rights, kinds, useCache, LoggingContextAspect.aspectOf(), null, ajc$tjp_2);
        }

        return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#checkRights(int[], java.lang.Object[], int, boolean)
	 */
	public boolean[] checkRights(int[] rights, Object[] kinds, int principalID, boolean useCache) throws SDKException {
        boolean[] ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	// Same pairing rules as above, but checked for principalID on the admin side with
        	// REQ_ADMIN.
        	ret = checkRightsImpl(this, rights, kinds, principalID, useCache);
        } else {
        	ret = (boolean[])checkRightsAdvice(this, rights, kinds, principalID, useCache, LoggingContextAspect.aspectOf(), null, ajc$tjp_3);
        }

        return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#checkRight(com.dranetor.sdk.occa.infostore.RightDescriptor, boolean)
	 */
	public boolean checkRight(RightDescriptor right, boolean useCache) throws SDKException {
        boolean ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	// The RightDescriptor overloads use the scoped request types, which pass the
        	// descriptor itself to the cache and the rights lookup instead of splitting it into id
        	// and kind.
        	ret = checkRightImpl(this, right, useCache);
        } else {
        	ret = ((Boolean)checkRightAdvice(this, right, useCache, LoggingContextAspect.aspectOf(), null, ajc$tjp_4)).booleanValue();
        }

        return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#checkRight(com.dranetor.sdk.occa.infostore.RightDescriptor, int, boolean)
	 */
	public boolean checkRight(RightDescriptor right, int principalID, boolean useCache) throws SDKException {
        boolean ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	// The descriptor plus a principal gives REQ_ADMIN_SCOPED, the admin cache and
        	// m_rightsAdmin.
        	ret = checkRightImpl(this, right, principalID, useCache);
        } else {
        	ret = ((Boolean)checkRightAdvice(this, right, principalID, useCache, LoggingContextAspect.aspectOf(), null, ajc$tjp_5)).booleanValue();
        }

        return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#checkRights(com.dranetor.sdk.occa.infostore.RightDescriptor[], boolean)
	 */
	public boolean[] checkRights(RightDescriptor[] rights, boolean useCache) throws SDKException {
        boolean[] ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	// A null or empty descriptor array makes internalCheckRights throw InvalidArg before
        	// any cache is touched.
        	ret = checkRightsImpl(this, rights, useCache);
        } else {
        	ret = (boolean[])checkRightsAdvice(this, rights, useCache, LoggingContextAspect.aspectOf(), null, ajc$tjp_6);
        }

        return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#checkRights(com.dranetor.sdk.occa.infostore.RightDescriptor[], int, boolean)
	 */
	public boolean[] checkRights(RightDescriptor[] rights, int principalID, boolean useCache) throws SDKException {
        boolean[] ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	// REQ_ADMIN_SCOPED batch check. Duplicate descriptors are queued and checked once, and
        	// their answer is copied to each position.
        	ret = checkRightsImpl(this, rights, principalID, useCache);
        } else {
        	ret = (boolean[])checkRightsAdvice(this, rights, principalID, useCache, LoggingContextAspect.aspectOf(), null, ajc$tjp_7);
        }

        return ret;
	}

	/**
	 * Pairs rights[i] with kinds[i], with false as the third constructor argument. For example,
	 * rights {5, 7} with kinds {k, null} give descriptors (5, k) and (7, null). Rights {5} with
	 * kinds {k1, k2} throws InvalidArg. Only the arrays are validated, so a single kind may be
	 * null.
	 */
	private RightDescriptor[] getRightDescriptors( int[] rights, Object[] kinds ) throws SDKException.InvalidArg {
		if ((rights == null) || (rights.length == 0) || (kinds == null) || (rights.length != kinds.length)) {
			throw new SDKException.InvalidArg();
		}
		RightDescriptor[] rightDescs = new RightDescriptor[rights.length];
		for (int i=0; i < rights.length; i++) {
			rightDescs[i] = new RightDescriptor(rights[i], kinds[i], false);
		} 
		return rightDescs;
	}

	/**
	 * Caches the requested right inside a batch on the cache that matches reqType, then reads the
	 * answer from m_rights or m_rightsAdmin. Only a result of GRANTED counts as granted.
	 */
	private boolean internalCheckRight( RightDescriptor right, int principalID, boolean useCache, int reqType ) throws SDKException {
	    //
	    // initialize the rights. this instantiates the adminservice cache for privileged principals.
	    //
	    initializeRights();
	    
	    //
	    // admin and non-admin use different caches, and non-scoped and scoped use the same.
	    //
	    IBatch batch = ((reqType == REQ_ADMIN || reqType == REQ_ADMIN_SCOPED) ? m_cacheAdmin: m_cache);
	    // The batch is chosen by reqType alone. Admin types (REQ_ADMIN, REQ_ADMIN_SCOPED) use
	    // m_cacheAdmin, and the others use m_cache. useCache is handed to the batch unchanged.
	    // The IBatch monitor is held from batch() to commit or rollback, as in internalCheckRights.
	    synchronized(batch) {
	    // The doCacheRight call sits between batch() and commit(), so its cacheRight call belongs
	    // to this batch. useCache is passed through unchanged.
	    batch.batch(useCache);
	    try {
		    //
	    	// cache the right being requested
	    	//
	    	doCacheRight(reqType, right, principalID);
	    	// The commit completes before doCheckRight runs below, outside the lock. If commit
	    	// throws, the catch blocks roll back and the check is never reached.
	    	batch.commit();
	    } catch (SDKException ce) {
	    	// Rolling back on failure keeps the batch from staying open for the next caller. An
	    	// SDKException is rethrown as it is.
	    	batch.rollback();
	    	throw ce;
	    } catch (Throwable throwable) {
	    	batch.rollback();
            // Any other throwable, including runtime exceptions and errors, is rolled back and
            // wrapped, so callers only see SDKException.
            SDKException sdke = new SDKException.ExceptionWrapper(throwable);
            throw sdke;
	    }
	    }
	    //
	    // now check it
	    //
	    return doCheckRight(reqType, right, principalID) == ISecRightsAdmin.GRANTED;
	}

	/**
	 * Queues each distinct descriptor once in a single batch, checks each distinct one once, and
	 * then copies the answers back by position. For example, rights {A, B, A} queue and check A
	 * and B once each and return {a, b, a}. Duplicates are found through HashMap, so
	 * RightDescriptor's equals and hashCode decide what counts as the same right.
	 */
	private boolean[] internalCheckRights( RightDescriptor[] rights, int principalID, boolean useCache, int reqType ) throws SDKException {
		// Checked before initializeRights and before the lock is taken, so an empty request
		// touches no cache.
		if (rights == null || rights.length == 0) {
			throw new SDKException.InvalidArg();
		}
		boolean[] granted = new boolean[rights.length];

		//
		// initialize the rights. this instantiates the adminservice cache for privileged principals.
		//
		initializeRights();

		//
		// admin and non-admin use different caches, and non-scoped and scoped use the same.
		//
		IBatch batch = ((reqType == REQ_ADMIN || reqType == REQ_ADMIN_SCOPED) ? m_cacheAdmin: m_cache);
		
		//
		// cache the rights that are being requested
		//
		HashMap rightMap = new HashMap(rights.length);
		// The batch monitor is held for the whole queueing loop and the commit, so no other check
		// can add to or commit this batch in between.
		synchronized(batch) {
			batch.batch(useCache);
			try {
				for (int i = 0; i < rights.length; i++) {
					// During queueing the map works as a seen-set. A null value marks a right that
					// is queued but not yet checked.
					if (!rightMap.containsKey(rights[i])) {
			    		doCacheRight(reqType, rights[i], principalID);
			    		rightMap.put(rights[i], null);
					}
				}
		    	// One commit covers every queued right. If any doCacheRight call throws, none of
		    	// the rights in this call are committed.
		    	batch.commit();
		    } catch (SDKException ce) {
		    	// Same rollback-and-rethrow rule as internalCheckRight. On failure no result array
		    	// is returned.
		    	batch.rollback();
		    	throw ce;
		    } catch (Throwable throwable) {
		    	// Non-SDK throwables are rolled back and wrapped the same way as in the
		    	// single-right path.
		    	batch.rollback();
		        SDKException sdke = new SDKException.ExceptionWrapper(throwable);
		        throw sdke;
		    }
		}
		//
		// now check each distinct right once
		//
		for (Iterator iter = rightMap.entrySet().iterator(); iter.hasNext();) {
			// Checks run outside the batch lock, one per distinct descriptor. setValue replaces
			// the null placeholder without changing the map's structure, so the iteration
			// continues normally.
			Map.Entry entry = (Map.Entry)iter.next();
			RightDescriptor right = (RightDescriptor)entry.getKey();
			// Only a GRANTED result counts. Any other code returned by the rights admin, or the
			// default from doCheckRight, becomes false.
			boolean isGranted = doCheckRight(reqType, right, principalID) == ISecRightsAdmin.GRANTED;
			// The boolean is autoboxed to Boolean here and unboxed again in the copy loop below.
			entry.setValue(isGranted);
        }

		// Every input descriptor was put in the map and then given a Boolean, so each lookup finds
		// a value. If one were missing, the assertion is reached and that slot keeps the array's
		// default false.
		for (int i = 0; i < rights.length; i++) {
			Object value = rightMap.get(rights[i]);
			LOG.assertNotNull(value);
			if (value != null) {
				granted[i] = ((Boolean)value).booleanValue();
			}
		}
		return granted;
	}

	/**
	 * Matches doCheckRight case for case, so the rights queued here are the ones read there. A
	 * reqType outside 0 to 3 queues nothing.
	 */
	private void doCacheRight( int reqType, RightDescriptor right, int principalID ) throws SDKException {
		switch (reqType) {
			case REQ_BASIC:
				// principalID is not used for the non-admin kinds, which is why their callers pass
				// -1.
				m_cache.cacheRight(right.id, right.kind, m_object.getID());
				break;
			case REQ_ADMIN:
				// The admin form takes the principal before the object ID. The object ID always
				// comes from m_object, never from a surrogate.
				m_cacheAdmin.cacheRight(right.id, right. kind, principalID, m_object.getID());
				break;
			case REQ_SCOPED:
				// The scoped forms hand over the whole descriptor, so any data in it beyond id and
				// kind reaches the cache.
				m_cache.cacheRight(right, m_object.getID());
				break;
			case REQ_ADMIN_SCOPED:
				m_cacheAdmin.cacheRight(right, principalID, m_object.getID());
				break;
		} 
	}

	/**
	 * The initial 4 is returned unchanged when reqType matches no case. Since only GRANTED means
	 * granted, such a type never grants anything.
	 */
	private int doCheckRight( int reqType, RightDescriptor right, int principalID ) throws SDKException {
		int result = 4;
		switch (reqType) {
			case REQ_BASIC:
				// Each branch uses the same argument shape as the matching doCacheRight branch.
				// The non-admin kinds read from m_rights and the admin kinds from m_rightsAdmin.
				result = m_rights.checkRight(right.id, right.kind, m_object.getID());
				break;
			case REQ_ADMIN: 
				// The answer is read after the batch commit in the caller, so it reflects the
				// rights queued in that batch.
				result = m_rightsAdmin.checkRight(right.id, right.kind, principalID, m_object.getID());
				break;
			case REQ_SCOPED:
				result = m_rights.checkRight(right, m_object.getID());
				break;
			case REQ_ADMIN_SCOPED:
				result = m_rightsAdmin.checkRight(right, principalID, m_object.getID());
				break;
		} 
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#getEffectivePrincipals()
	 */
	public IEffectivePrincipals getEffectivePrincipals() throws SDKException {
        // Builds and loads the shared effective principals on the first call only. Later calls
        // return the same object without reloading.
        IEffectivePrincipals ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = getEffectivePrincipalsImpl(this);
        } else {
        	ret = (IEffectivePrincipals)getEffectivePrincipalsAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_8);
        }

        return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#getAnyPrincipal(int)
	 */
	public IEffectivePrincipal getAnyPrincipal(int id) throws SDKException {
        // Unlike getEffectivePrincipals, this builds and loads a new principal on every call and
        // does not keep it.
        IEffectivePrincipal ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = getAnyPrincipalImpl(this, id);
        } else {
        	ret = (IEffectivePrincipal)getAnyPrincipalAdvice(this, id, LoggingContextAspect.aspectOf(), null, ajc$tjp_9);
        }

        return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#getExplicitPrincipals()
	 */
	public IExplicitPrincipals getExplicitPrincipals() throws SDKException {
        // getExplicitPrincipals and newExplicitPrincipals create the same m_explicitPrincipals
        // field on first use. They differ only in the boolean passed to the constructor: false
        // here, true in newExplicitPrincipals. Whichever runs first decides, and the other then
        // returns the existing object unchanged.
        IExplicitPrincipals ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = getExplicitPrincipalsImpl(this);
        } else {
        	ret = (IExplicitPrincipals)getExplicitPrincipalsAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_10);
        }

        return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#newExplicitPrincipals()
	 */
	public IExplicitPrincipals newExplicitPrincipals() throws SDKException {
        IExplicitPrincipals ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = newExplicitPrincipalsImpl(this);
        } else {
        	ret = (IExplicitPrincipals)newExplicitPrincipalsAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_11);
        }

        return ret;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo2#getKnownRightsByPlugin()
	 */
	public IPluginBasedRightIDs getKnownRightsByPlugin() throws SDKException {
        // Fills m_knownRightsByPlugin on the first call. After that the same object is returned.
        IPluginBasedRightIDs ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = getKnownRightsByPluginImpl(this);
        } else {
        	ret = (IPluginBasedRightIDs)getKnownRightsByPluginAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_12);
        }

        return ret;
	}


	/**
	 * The four isCanSet* methods delegate to m_helper, which was built with the object's ID and
	 * the session user's ID. m_helper is set only by the two-argument constructor.
	 */
	public boolean isCanSetAll(int princID) throws SDKException {
        boolean ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = isCanSetAllImpl(this, princID);
        } else {
        	ret = ((Boolean)isCanSetAllAdvice(this, princID, LoggingContextAspect.aspectOf(), null, ajc$tjp_13)).booleanValue();
        }

        return ret;
	}
	
	/**
	 * The answer depends only on m_helper. The rights cached in this object are not consulted.
	 */
	public boolean isCanSetRight(int princID, RightDescriptor right) throws SDKException {
        boolean ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = isCanSetRightImpl(this, princID, right);
        } else {
        	ret = ((Boolean)isCanSetRightAdvice(this, princID, right, LoggingContextAspect.aspectOf(), null, ajc$tjp_14)).booleanValue();
        }

        return ret;
	}
	
	/**
	 * Role permission query, delegated to m_helper with the given principal and role.
	 */
	public boolean isCanSetRole(int princID, int roleID) throws SDKException {
        boolean ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = isCanSetRoleImpl(this, princID, roleID);
        } else {
        	ret = ((Boolean)isCanSetRoleAdvice(this, princID, roleID, LoggingContextAspect.aspectOf(), null, ajc$tjp_15)).booleanValue();
        }

        return ret;
	}
	
	/**
	 * Inheritance permission query, delegated to m_helper for the given principal.
	 */
	public boolean isCanSetInheritance(int princID) throws SDKException {
        boolean ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = isCanSetInheritanceImpl(this, princID);
        } else {
        	ret = ((Boolean)isCanSetInheritanceAdvice(this, princID, LoggingContextAspect.aspectOf(), null, ajc$tjp_16)).booleanValue();
        }

        return ret;
	}
	
	public void saveRights( IRightsAdmin rightsAdmin ) throws SDKException {
		throw new SDKException.NotImplemented("SecurityInfo2.saveRights()");
	}
	
	/**
	 * Only explicit principals are saved, for this object's own ID. When none were requested or
	 * deserialized, the method does nothing.
	 */
	public void saveRights2( ISecRightsAdmin rightsAdmin ) throws SDKException {
		if (m_explicitPrincipals != null) {
			m_explicitPrincipals.saveRights(rightsAdmin, m_object.getID());
		}
	}
	
	/**
	 * When explicit principals exist, they are packed into the object's properties through a
	 * SecurityPacker. A plugin manager is created from the session on each call. dirtyOnly is
	 * passed straight to the principals object.
	 */
	public void packSecurity( boolean dirtyOnly ) throws SDKException {
		if (m_explicitPrincipals != null) {
		    IPluginMgr pluginMgr = (IPluginMgr)PluginMgrFactory.getFactory().makeOCCA("", m_session);
		    m_explicitPrincipals.packSecurity(new SecurityPacker(m_object.properties(), pluginMgr), dirtyOnly);
		}
	}


	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo#getKnownRights()
	 */
	public IRightID[] getKnownRights() throws SDKException {
        // The result is cached after the first fetch. For a non-new object that first fetch also
        // triggers loadSecurityInfo.
        IRightID[] ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = getKnownRightsImpl(this);
        } else {
        	ret = (IRightID[])getKnownRightsAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_17);
        }

        return ret;
	}
	
	/**
	 * Loads the security info once. A new object uses the ID of its security surrogate.
	 * Returns the object ID that was used.
	 */ 
	private int loadSecurityInfo() throws SDKException {
	    IInternalInfoObject obj = (IInternalInfoObject)m_object;
	    // The ID is chosen on every call, even after a successful load, so callers always get the
	    // ID to query with.
	    int objID = (obj.isNew() ?
	              obj.getSecuritySurrogate() : obj.getID());	 
	    // When the flag is already true, no server call is made here.
	    if (!m_isSecInfoLoaded) {             
		    // isUseCacheForAdminRequests is false, so the mode passed is always CacheModes.OFF.
		    m_isSecInfoLoaded = SecurityHelper.loadSecurityInfo(m_cacheAdmin, objID, (isUseCacheForAdminRequests() ? CacheModes.ON_NON_ADMIN_ONLY : CacheModes.OFF) );
	    }                                            
	    return objID;                                            
	}                                            

	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo#getKnownLimits()
	 */
	public IRightID[] getKnownLimits() throws SDKException {
        // Same lazy fetch as getKnownRights, but the limits are stored as returned, without a
        // copy.
        IRightID[] ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = getKnownLimitsImpl(this);
        } else {
        	ret = (IRightID[])getKnownLimitsAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_18);
        }

        return ret;
	}
	
	/* (non-Javadoc)
	 * @see com.dranetor.sdk.occa.infostore.ISecurityInfo#getKnownRoles()
	 */
	public IRoleID[] getKnownRoles() throws SDKException {
        // Roles are cached like rights and limits, but they are fetched for new objects too.
        IRoleID[] ret;
        if (LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
        	ret = getKnownRolesImpl(this);
        } else {
        	ret = (IRoleID[])getKnownRolesAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_19);
        }

        return ret;
	}

	/**
	 * Checks the right only if it is not plugin specific or belongs to this
	 * object's type; otherwise returns true.
	 */
	public boolean checkPluginRight(int rightID) throws SDKException {
	    boolean result = true;
	    IInternalInfoObject obj = (IInternalInfoObject)m_object;
	    // The check runs unless the right is plugin specific for a plugin type other than this
	    // object's non-instance type. For example, a right that SecurityIDs marks as belonging to
	    // a different plugin type is skipped and reported as true. A right that is not plugin
	    // specific is always checked.
	    boolean checkThisObjType = (!SecurityIDs.isPluginSpecificRight(rightID)||
	            (obj.getNonInstanceObjType() == SecurityIDs.getPluginType(rightID)));
	  
	    if (checkThisObjType) {
	        // Uses the basic cached check with a null kind, so it goes through REQ_BASIC and
	        // m_cache.
	        result = checkRight(rightID, null, true);
	    }
	    return result;
	}
	
	IInfoObject getObject() {
		return m_object;
	}

	/**
	 * implementation of the Externalizable interface
	 */
	public void writeExternal( ObjectOutput out ) throws IOException {
		//
		// only the explicit principals are written
		//
		out.writeObject(m_explicitPrincipals);
	}
	/**
	 * implementation of the Externalizable interface
	 */
	public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
		//
		// read what was written in the corresponding writeExternal()
		//
		m_explicitPrincipals = (ExplicitPrincipals)in.readObject();	
	}
	/**
	 * Recreates the load listener if needed, takes the explicit principals of the
	 * deserialized security info and initializes them with the listener and the object.
	 */ 
	void initFromSerialization(ISecurityInfo2 deltaSecurityInfo) throws SDKException {    
		// m_loadListener is null only on an instance made by the no-argument constructor. An
		// instance built with an object keeps its existing listener.
		if (m_loadListener == null) {
			makeListener(this);
		}                               
		// Takes the principals object itself, so afterwards the delta and this instance share it.
		// deltaSecurityInfo must be a SecurityInfo2, or the cast throws ClassCastException.
		m_explicitPrincipals = ((SecurityInfo2)deltaSecurityInfo).m_explicitPrincipals;

		if (m_explicitPrincipals != null) {
			// Binds the principals to this instance's listener and object, which readExternal
			// cannot restore because writeExternal writes only the principals.
			m_explicitPrincipals.initFromSerialization(m_loadListener, m_object);
		}
	}

	/**
	 * return true if the security info has changed
	 */
	public boolean isDirty() {
		// Only changes to the explicit principals count. The cached known arrays and the effective
		// principals never make this object dirty.
		return (m_explicitPrincipals != null && m_explicitPrincipals.isDirty());
	}

	//
	// The *Advice methods push a trace scope named after the declaring class and method
	// and run the body; the *Impl methods run the body inside the logging context.
	//

	private final static Object checkRightAdvice(SecurityInfo2 ajc$this, int right, Object kind, boolean useCache,  LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        // The trace scope takes the short class name. For example,
        // "com.dranetor.sdk.occa.infostore.internal.SecurityInfo2" becomes
        // "SecurityInfo2", and a name without a dot is kept whole.
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        // The same holder is given to push and to pop, so pop sees what push recorded in it.
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            // Advice methods return Object, so the boolean result is boxed here and unboxed by the
            // caller.
            return Conversions.booleanObject(checkRightImpl(ajc$this, right, kind, useCache));
        } finally {
            // The pop is in finally, so the trace scope is closed even when the body throws.
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean checkRightImpl(SecurityInfo2 ajc$this, int right, Object kind, boolean useCache) throws SDKException {
		// The counter stays raised for the whole body, so any traced method called inside it takes
		// the direct path. The decrement in finally keeps the counter balanced when the body
		// throws.
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// -1 fills the principal slot. REQ_BASIC never passes it on to the cache or the rights
			// admin.
			return ajc$this.internalCheckRight( new RightDescriptor(right, kind, false), -1, useCache, REQ_BASIC );
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object checkRightAdvice(SecurityInfo2 ajc$this, int right, Object kind, int principalID, boolean useCache,  LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            // Same wrapper as above, with the principal ID passed through to the admin variant.
            return Conversions.booleanObject(checkRightImpl(ajc$this, right, kind, principalID, useCache));
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean checkRightImpl(SecurityInfo2 ajc$this, int right, Object kind, int principalID, boolean useCache) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// REQ_ADMIN uses the admin cache, so the principal's rights are checked instead of the
			// session's basic rights.
			return ajc$this.internalCheckRight( new RightDescriptor(right, kind, false), principalID, useCache, REQ_ADMIN );
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object checkRightsAdvice(SecurityInfo2 ajc$this, int[] rights, Object[] kinds, boolean useCache,  LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            // The boolean[] result is already an Object, so no boxing is needed before returning.
            return checkRightsImpl(ajc$this, rights, kinds, useCache);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean[] checkRightsImpl(SecurityInfo2 ajc$this, int[] rights, Object[] kinds, boolean useCache) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// Descriptor building happens inside the counted block, so an InvalidArg from it still
			// lowers the counter through finally.
			return ajc$this.internalCheckRights( ajc$this.getRightDescriptors(rights, kinds), -1, useCache, REQ_BASIC );
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object checkRightsAdvice(SecurityInfo2 ajc$this, int[] rights, Object[] kinds, int principalID, boolean useCache,  LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            // Batch admin variant. The result array is returned unchanged.
            return checkRightsImpl(ajc$this, rights, kinds, principalID, useCache);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean[] checkRightsImpl(SecurityInfo2 ajc$this, int[] rights, Object[] kinds, int principalID, boolean useCache) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// Pairs the arrays first, then checks them all for principalID in one admin batch.
			return ajc$this.internalCheckRights( ajc$this.getRightDescriptors(rights, kinds), principalID, useCache, REQ_ADMIN );
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object checkRightAdvice(SecurityInfo2 ajc$this, RightDescriptor right, boolean useCache,  LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return Conversions.booleanObject(checkRightImpl(ajc$this, right, useCache));
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean checkRightImpl(SecurityInfo2 ajc$this, RightDescriptor right, boolean useCache) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// -1 again fills the principal slot. REQ_SCOPED ignores it.
			return ajc$this.internalCheckRight( right, -1, useCache, REQ_SCOPED );
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object checkRightAdvice(SecurityInfo2 ajc$this, RightDescriptor right, int principalID, boolean useCache,  LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return Conversions.booleanObject(checkRightImpl(ajc$this, right, principalID, useCache));
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean checkRightImpl(SecurityInfo2 ajc$this, RightDescriptor right, int principalID, boolean useCache) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// The descriptor is forwarded unchanged and checked for principalID with the scoped
			// admin calls.
			return ajc$this.internalCheckRight( right, principalID, useCache, REQ_ADMIN_SCOPED );
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object checkRightsAdvice(SecurityInfo2 ajc$this, RightDescriptor[] rights, boolean useCache,  LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return checkRightsImpl(ajc$this, rights, useCache);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean[] checkRightsImpl(SecurityInfo2 ajc$this, RightDescriptor[] rights, boolean useCache) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// The caller's array is passed as it is. Validation and de-duplication happen in
			// internalCheckRights.
			return ajc$this.internalCheckRights( rights, -1, useCache, REQ_SCOPED );
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object checkRightsAdvice(SecurityInfo2 ajc$this, RightDescriptor[] rights, int principalID, boolean useCache,  LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return checkRightsImpl(ajc$this, rights, principalID, useCache);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean[] checkRightsImpl(SecurityInfo2 ajc$this, RightDescriptor[] rights, int principalID, boolean useCache) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// Scoped admin batch check for principalID.
			return ajc$this.internalCheckRights( rights, principalID, useCache, REQ_ADMIN_SCOPED );
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object getEffectivePrincipalsAdvice(SecurityInfo2 ajc$this, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return getEffectivePrincipalsImpl(ajc$this);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static IEffectivePrincipals getEffectivePrincipalsImpl(SecurityInfo2 ajc$this) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			//
			// effective principals object
			//
			if (ajc$this.m_effectivePrincipals == null) {
				// The constructor gets the current values of the cached arrays, which stay null
				// until their getters or a type-0 load event have filled them.
				ajc$this.m_effectivePrincipals = new EffectivePrincipals( ajc$this.m_knownRights, ajc$this.m_knownLimits, ajc$this.m_knownRoles, 
				                                                          ajc$this.m_session, ajc$this.m_object.getID(), ajc$this.m_loadListener );
			    // Called after the object is constructed but before loadPrincipals, which needs
			    // the inherited admin cache and rights admin.
			    ajc$this.initializeRights();
				// The object's own ID is used. For a new object the surrogate ID is not
				// substituted here.
				ajc$this.m_effectivePrincipals.loadPrincipals(ajc$this.m_cacheAdmin, ajc$this.m_rightsAdmin, ajc$this.m_object.getID(), ajc$this.isUseCacheForAdminRequests());				                                    
			}
			return ajc$this.m_effectivePrincipals;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object getAnyPrincipalAdvice(SecurityInfo2 ajc$this, int id, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return getAnyPrincipalImpl(ajc$this, id);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static IEffectivePrincipal getAnyPrincipalImpl(SecurityInfo2 ajc$this, int id) throws SDKException { 
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			//
			// create a separate principal for the given id
			//
            ajc$this.initializeRights();
			// Gets the same cached arrays, session, object ID and listener as the shared
			// principals. The id is not validated here.
			EffectivePrincipal op = new EffectivePrincipal(id, "", ajc$this.m_knownRights, ajc$this.m_knownLimits, ajc$this.m_knownRoles, ajc$this.m_session, ajc$this.m_object.getID(), ajc$this.m_loadListener);
			//
			// load information about this principal
			//
			op.loadSecurityInfo(ajc$this.m_cacheAdmin, ajc$this.m_rightsAdmin, ajc$this.m_object.getID(), ajc$this.isUseCacheForAdminRequests());
			return op;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object getExplicitPrincipalsAdvice(SecurityInfo2 ajc$this, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return getExplicitPrincipalsImpl(ajc$this);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static IExplicitPrincipals getExplicitPrincipalsImpl(SecurityInfo2 ajc$this) throws SDKException { 
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			if (ajc$this.m_explicitPrincipals == null) {
				// false is the only difference from newExplicitPrincipalsImpl. Nothing is loaded
				// here, and loading waits for a type-1 event through the listener.
				ajc$this.m_explicitPrincipals = new ExplicitPrincipals(ajc$this.m_knownRights, ajc$this.m_knownLimits, ajc$this.m_knownRoles, ajc$this.m_session, ajc$this.m_object.getID(), false, ajc$this.m_loadListener);
			}
			return ajc$this.m_explicitPrincipals;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object newExplicitPrincipalsAdvice(SecurityInfo2 ajc$this, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return newExplicitPrincipalsImpl(ajc$this);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static IExplicitPrincipals newExplicitPrincipalsImpl(SecurityInfo2 ajc$this) throws SDKException { 
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			if (ajc$this.m_explicitPrincipals == null) {
				// Builds the same explicit principals as getExplicitPrincipalsImpl but passes
				// true. If the field already exists, that object is returned and this flag has no
				// effect.
				ajc$this.m_explicitPrincipals = new ExplicitPrincipals(ajc$this.m_knownRights, ajc$this.m_knownLimits, ajc$this.m_knownRoles, ajc$this.m_session, ajc$this.m_object.getID(), true, ajc$this.m_loadListener);
			}
			return ajc$this.m_explicitPrincipals;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object getKnownRightsByPluginAdvice(SecurityInfo2 ajc$this, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return getKnownRightsByPluginImpl(ajc$this);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static IPluginBasedRightIDs getKnownRightsByPluginImpl(SecurityInfo2 ajc$this) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
		    ajc$this.initializeRights();
			// For a new object, an empty set is built from empty right arrays and fresh empty
			// maps, with no server call.
			if (ajc$this.m_knownRightsByPlugin == null) {
		    	if (((IInternalInfoObject)ajc$this.m_object).isNew()) {
			    	ajc$this.m_knownRightsByPlugin = new PluginBasedRightIDs(new IRightID[]{}, new IRightID[]{}, new HashMap(), new HashMap());
			    } else {
		   	        // make sure the security info is loaded
				    int objID = ajc$this.loadSecurityInfo();
					ISecurityResult result = ajc$this.m_rightsAdmin.getKnownRightsByPlugin(objID);
					// The result is wrapped in a new PluginBasedRightIDs built from the server
					// result, not stored as returned.
					ajc$this.m_knownRightsByPlugin = new PluginBasedRightIDs((IPluginBasedRightIDs)result.getResult());
				}
			}
			return ajc$this.m_knownRightsByPlugin;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object isCanSetAllAdvice(SecurityInfo2 ajc$this, int princID, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return Conversions.booleanObject(isCanSetAllImpl(ajc$this, princID));
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean isCanSetAllImpl(SecurityInfo2 ajc$this, int princID) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// m_helper answers for the given principal. This object's caches and batches are not
			// used.
			return ajc$this.m_helper.isCanSetAll(princID);
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object isCanSetRightAdvice(SecurityInfo2 ajc$this, int princID, RightDescriptor right, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return Conversions.booleanObject(isCanSetRightImpl(ajc$this, princID, right));
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean isCanSetRightImpl(SecurityInfo2 ajc$this, int princID, RightDescriptor right) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// Forwarded without validating right. A null descriptor reaches m_helper as it is.
			return ajc$this.m_helper.isCanSetRight(princID, right);
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object isCanSetRoleAdvice(SecurityInfo2 ajc$this, int princID, int roleID, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return Conversions.booleanObject(isCanSetRoleImpl(ajc$this, princID, roleID));
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean isCanSetRoleImpl(SecurityInfo2 ajc$this, int princID, int roleID) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// The role ID is forwarded unchanged.
			return ajc$this.m_helper.isCanSetRole(princID, roleID);
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object isCanSetInheritanceAdvice(SecurityInfo2 ajc$this, int princID, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return Conversions.booleanObject(isCanSetInheritanceImpl(ajc$this, princID));
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static boolean isCanSetInheritanceImpl(SecurityInfo2 ajc$this, int princID) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// Inheritance check for princID through m_helper.
			return ajc$this.m_helper.isCanSetInheritance(princID);
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object getKnownRightsAdvice(SecurityInfo2 ajc$this, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return getKnownRightsImpl(ajc$this);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static IRightID[] getKnownRightsImpl(SecurityInfo2 ajc$this) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
		    ajc$this.initializeRights();
			if (ajc$this.m_knownRights == null) {
		    	if (((IInternalInfoObject)ajc$this.m_object).isNew()) {
			    	// A new object gets an empty RightID array, so callers never receive null from
			    	// this path.
			    	ajc$this.m_knownRights = new RightID[]{};
			    } else {
		   	        // make sure the security info is loaded
				    int objID = ajc$this.loadSecurityInfo();
					ISecurityResult result = ajc$this.m_rightsAdmin.getKnownRights(objID);
					IRightID[] rights = (IRightID[])result.getResult();
					// The returned elements are copied into a fresh RightID array, so later
					// changes to the result array do not reach the cache. If an element is not a
					// RightID, System.arraycopy throws ArrayStoreException.
					ajc$this.m_knownRights = new RightID[rights.length];
					System.arraycopy(rights, 0, ajc$this.m_knownRights, 0, rights.length);						
				}
			}
			return ajc$this.m_knownRights;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object getKnownLimitsAdvice(SecurityInfo2 ajc$this, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return getKnownLimitsImpl(ajc$this);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static IRightID[] getKnownLimitsImpl(SecurityInfo2 ajc$this) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
		    ajc$this.initializeRights();
			if (ajc$this.m_knownLimits == null) {
		    	if (((IInternalInfoObject)ajc$this.m_object).isNew()) {
			    	ajc$this.m_knownLimits = new RightID[]{};
			    } else  {
			        // make sure the security info is loaded
				    int objID = ajc$this.loadSecurityInfo();
					ISecurityResult result = ajc$this.m_rightsAdmin.getKnownLimits(objID);
					// The limits are stored as returned, without the copy made for the known
					// rights.
					ajc$this.m_knownLimits = (IRightID[])result.getResult();					
				}
			}
			return ajc$this.m_knownLimits;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	private final static Object getKnownRolesAdvice(SecurityInfo2 ajc$this, LoggingContextAspect aspectOf, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) throws SDKException {
        String typeName = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIdx = typeName.lastIndexOf('.');
        if (lastIdx != -1) {
            typeName = typeName.substring(lastIdx+1);
        }
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(typeName, methodName, setBySDK);
        try {
            return getKnownRolesImpl(ajc$this);
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	private final static IRoleID[] getKnownRolesImpl(SecurityInfo2 ajc$this) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
		    ajc$this.initializeRights();
			if (ajc$this.m_knownRoles == null) {
		    	// Only the security-info load is skipped for new objects. getKnownRoles takes no
		    	// object ID, so it runs either way.
		    	if (!((IInternalInfoObject)ajc$this.m_object).isNew()) {
   	                // make sure the security info is loaded
					ajc$this.loadSecurityInfo();
				}
				ISecurityResult result = ajc$this.m_rightsAdmin.getKnownRoles();
				ajc$this.m_knownRoles = (IRoleID[])result.getResult();					
			}
			return ajc$this.m_knownRoles;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Builds the static join point parts used by the tracing wrappers.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("SecurityInfo2.java", SecurityInfo2.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "checkRight",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "int:java.lang.Object:boolean",
				"right:kind:useCache", "com.dranetor.sdk.exception.SDKException", "boolean"), 192);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "checkRight",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "int:java.lang.Object:int:boolean",
				"right:kind:principalID:useCache", "com.dranetor.sdk.exception.SDKException", "boolean"), 196);
		// The fields are assigned in the string order of their suffixes (0, 1, 10 to 19, 2 to 9).
		// Each assignment is independent, so the order has no effect.
		ajc$tjp_10 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getExplicitPrincipals",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "", "",
				"com.dranetor.sdk.exception.SDKException",
				"com.dranetor.sdk.occa.infostore.IExplicitPrincipals"), 378);
		ajc$tjp_11 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "newExplicitPrincipals",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "", "",
				"com.dranetor.sdk.exception.SDKException",
				"com.dranetor.sdk.occa.infostore.IExplicitPrincipals"), 386);
		ajc$tjp_12 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getKnownRightsByPlugin",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "", "",
				"com.dranetor.sdk.exception.SDKException",
				"com.dranetor.sdk.occa.infostore.IPluginBasedRightIDs"), 394);
		ajc$tjp_13 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isCanSetAll",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "int", "princID",
				"com.dranetor.sdk.exception.SDKException", "boolean"), 412);
		ajc$tjp_14 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isCanSetRight",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2",
				"int:com.dranetor.sdk.occa.infostore.RightDescriptor", "princID:right",
				"com.dranetor.sdk.exception.SDKException", "boolean"), 416);
		ajc$tjp_15 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isCanSetRole",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "int:int", "princID:roleID",
				"com.dranetor.sdk.exception.SDKException", "boolean"), 420);
		ajc$tjp_16 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isCanSetInheritance",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "int", "princID",
				"com.dranetor.sdk.exception.SDKException", "boolean"), 424);
		ajc$tjp_17 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getKnownRights",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "", "",
				"com.dranetor.sdk.exception.SDKException",
				"[Lcom.dranetor.sdk.occa.infostore.IRightID;"), 451);
		ajc$tjp_18 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getKnownLimits",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "", "",
				"com.dranetor.sdk.exception.SDKException",
				"[Lcom.dranetor.sdk.occa.infostore.IRightID;"), 478);
		ajc$tjp_19 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getKnownRoles",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "", "",
				"com.dranetor.sdk.exception.SDKException", "[Lcom.dranetor.sdk.occa.infostore.IRoleID;"),
				494);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "checkRights",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "[I:[Ljava.lang.Object;:boolean",
				"rights:kinds:useCache", "com.dranetor.sdk.exception.SDKException", "[Z"), 200);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "checkRights",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "[I:[Ljava.lang.Object;:int:boolean",
				"rights:kinds:principalID:useCache", "com.dranetor.sdk.exception.SDKException", "[Z"), 204);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "checkRight",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2",
				"com.dranetor.sdk.occa.infostore.RightDescriptor:boolean", "right:useCache",
				"com.dranetor.sdk.exception.SDKException", "boolean"), 208);
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "checkRight",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2",
				"com.dranetor.sdk.occa.infostore.RightDescriptor:int:boolean", "right:principalID:useCache",
				"com.dranetor.sdk.exception.SDKException", "boolean"), 212);
		ajc$tjp_6 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "checkRights",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2",
				"[Lcom.dranetor.sdk.occa.infostore.RightDescriptor;:boolean", "rights:useCache",
				"com.dranetor.sdk.exception.SDKException", "[Z"), 216);
		ajc$tjp_7 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "checkRights",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2",
				"[Lcom.dranetor.sdk.occa.infostore.RightDescriptor;:int:boolean", "rights:principalID:useCache",
				"com.dranetor.sdk.exception.SDKException", "[Z"), 220);
		ajc$tjp_8 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getEffectivePrincipals",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "", "",
				"com.dranetor.sdk.exception.SDKException",
				"com.dranetor.sdk.occa.infostore.IEffectivePrincipals"), 362);
		ajc$tjp_9 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getAnyPrincipal",
				"com.dranetor.sdk.occa.infostore.internal.SecurityInfo2", "int", "id",
				"com.dranetor.sdk.exception.SDKException",
				"com.dranetor.sdk.occa.infostore.IEffectivePrincipal"), 371);
	}
}
