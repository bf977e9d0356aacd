/*
 * Answers security right checks for a whole batch of info objects at once, where a right counts as
 * held only when every object in the list grants it. Each public method first asks the
 * LoggingContextAspect flow counter whether a counted call is already running on this thread. If
 * none is, the call goes through a matching Advice method that opens a TraceHelper scope named
 * after the method; either way it ends in a Body method that raises the counter while it runs.
 * Only the single-right and multi-right checks by numeric right ID do real work: they queue every
 * right and object pair in the inherited m_cache inside one batch, commit it or roll it back, then
 * read grants from m_rights. Every other query, and the three saving and packing methods, throw
 * UnsupportedOperationException, while ajc$preClinit fills the static join points once when the
 * class loads.
 */
package com.dranetor.sdk.occa.infostore.internal;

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
import com.dranetor.sdk.occa.security.ISecRightsAdmin;
import com.dranetor.sdk.occa.security.internal.IRightsAdmin;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.sap.tracelog.Scope;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Batch view of security over a list of info objects; m_cache, m_rights and initializeRights come
 * from AbstractSecurityInfo, and the only state added here is the object list and the static join
 * points used for tracing.
 */
class BatchSecurityInfo extends AbstractSecurityInfo implements ISecurityInfo2, IPersistRights {
    /**
     * Objects the checks run over, visited in iterator order; each element is cast to IInfoObject
     * inside the batch step, so an element of another type fails there and is rolled back and
     * wrapped as SDKException.
     */
    private List m_objects;
    /**
     * ajc$tjp_0 through ajc$tjp_15, sixteen in all, one per traced public method; each stays null
     * until the static block runs ajc$preClinit and is read by exactly one public method, which
     * hands it to its Advice.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_10 = null;
    private static JoinPoint.StaticPart ajc$tjp_11 = null;
    private static JoinPoint.StaticPart ajc$tjp_12 = null;
    private static JoinPoint.StaticPart ajc$tjp_13 = null;
    private static JoinPoint.StaticPart ajc$tjp_14 = null;
    private static JoinPoint.StaticPart ajc$tjp_15 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;
    private static JoinPoint.StaticPart ajc$tjp_4 = null;
    private static JoinPoint.StaticPart ajc$tjp_5 = null;
    private static JoinPoint.StaticPart ajc$tjp_6 = null;
    private static JoinPoint.StaticPart ajc$tjp_7 = null;
    private static JoinPoint.StaticPart ajc$tjp_8 = null;
    private static JoinPoint.StaticPart ajc$tjp_9 = null;

    /**
     * Keeps the list from objs.getList() and gives the session to the superclass; objs must not be
     * null, since getList is called on it directly.
     */
    public BatchSecurityInfo(InfoObjects objs, ISecuritySession session) {
        super(session);
        this.m_objects = objs.getList();
    }

    /**
     * The Advice path is taken only when the counter is not valid, that is, when no counted call
     * encloses this one on the current thread; a call made from inside a Body goes straight to
     * checkRightBody, so one trace scope covers the whole outer call.
     */
    @Override
    public boolean checkRight(int rightID, Object rightKind, boolean useCache) throws SDKException {
        int id = rightID;
        Object kind = rightKind;
        boolean cache = useCache;
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            // The advice returns Object, and Conversions.booleanValue unboxes it; null stands in
            // the closure argument, which the advice does not use to reach the body.
            return Conversions.booleanValue(BatchSecurityInfo.checkRightAdvice(this, id, kind, cache, LoggingContextAspect.aspectOf(), null, ajc$tjp_0));
        }
        return BatchSecurityInfo.checkRightBody(this, id, kind, cache);
    }

    /**
     * Same routing as the single check; the advice returns the body's boolean[] as Object, and the
     * cast here turns it back.
     */
    @Override
    public boolean[] checkRights(int[] rights, Object[] kinds, boolean useCache) throws SDKException {
        int[] ids = rights;
        Object[] kindArray = kinds;
        boolean cache = useCache;
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (boolean[])BatchSecurityInfo.checkRightsAdvice(this, ids, kindArray, cache, LoggingContextAspect.aspectOf(), null, ajc$tjp_1);
        }
        return BatchSecurityInfo.checkRightsBody(this, ids, kindArray, cache);
    }

    /**
     * Principal-specific check; both paths end in a body that throws
     * UnsupportedOperationException, after the trace scope has been opened when there is one.
     */
    @Override
    public boolean checkRight(int rightID, Object rightKind, int principalID, boolean useCache) throws SDKException {
        int id = rightID;
        Object kind = rightKind;
        int principal = principalID;
        boolean cache = useCache;
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return Conversions.booleanValue(BatchSecurityInfo.checkRightAdvice(this, id, kind, principal, cache, LoggingContextAspect.aspectOf(), null, ajc$tjp_2));
        }
        return BatchSecurityInfo.checkRightBody(this, id, kind, principal, cache);
    }

    /**
     * Multi-right check for one principal; not supported here, the body throws.
     */
    @Override
    public boolean[] checkRights(int[] rights, Object[] kinds, int principalID, boolean useCache) throws SDKException {
        int[] ids = rights;
        Object[] kindArray = kinds;
        int principal = principalID;
        boolean cache = useCache;
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (boolean[])BatchSecurityInfo.checkRightsAdvice(this, ids, kindArray, principal, cache, LoggingContextAspect.aspectOf(), null, ajc$tjp_3);
        }
        return BatchSecurityInfo.checkRightsBody(this, ids, kindArray, principal, cache);
    }

    /**
     * Listing known rights is not supported for a batch; the body throws.
     */
    @Override
    public IRightID[] getKnownRights() throws SDKException {
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (IRightID[])BatchSecurityInfo.getKnownRightsAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_4);
        }
        return BatchSecurityInfo.getKnownRightsBody(this);
    }

    /**
     * Listing known limits is not supported; the body throws.
     */
    @Override
    public IRightID[] getKnownLimits() throws SDKException {
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (IRightID[])BatchSecurityInfo.getKnownLimitsAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_5);
        }
        return BatchSecurityInfo.getKnownLimitsBody(this);
    }

    /**
     * Listing known roles is not supported; the body throws.
     */
    @Override
    public IRoleID[] getKnownRoles() throws SDKException {
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (IRoleID[])BatchSecurityInfo.getKnownRolesAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_6);
        }
        return BatchSecurityInfo.getKnownRolesBody(this);
    }

    /**
     * Effective principals are not available for a batch; the body throws.
     */
    @Override
    public IEffectivePrincipals getEffectivePrincipals() throws SDKException {
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (IEffectivePrincipals)BatchSecurityInfo.getEffectivePrincipalsAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_7);
        }
        return BatchSecurityInfo.getEffectivePrincipalsBody(this);
    }

    /**
     * Looking up one principal by ID is not supported; the ID is passed along only so the body can
     * throw.
     */
    @Override
    public IEffectivePrincipal getAnyPrincipal(int PrincipalID) throws SDKException {
        int principal = PrincipalID;
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (IEffectivePrincipal)BatchSecurityInfo.getAnyPrincipalAdvice(this, principal, LoggingContextAspect.aspectOf(), null, ajc$tjp_8);
        }
        return BatchSecurityInfo.getAnyPrincipalBody(this, principal);
    }

    /**
     * Explicit principals cannot be read for a batch; the body throws.
     */
    @Override
    public IExplicitPrincipals getExplicitPrincipals() throws SDKException {
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (IExplicitPrincipals)BatchSecurityInfo.getExplicitPrincipalsAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_9);
        }
        return BatchSecurityInfo.getExplicitPrincipalsBody(this);
    }

    /**
     * Creating explicit principals is not supported; the body throws.
     */
    @Override
    public IExplicitPrincipals newExplicitPrincipals() throws SDKException {
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (IExplicitPrincipals)BatchSecurityInfo.newExplicitPrincipalsAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_10);
        }
        return BatchSecurityInfo.newExplicitPrincipalsBody(this);
    }

    /**
     * Rights grouped by plugin are not available; the body throws.
     */
    @Override
    public IPluginBasedRightIDs getKnownRightsByPlugin() throws SDKException {
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (IPluginBasedRightIDs)BatchSecurityInfo.getKnownRightsByPluginAdvice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_11);
        }
        return BatchSecurityInfo.getKnownRightsByPluginBody(this);
    }

    /**
     * Checks by RightDescriptor are not supported for a batch, with or without a principal; the
     * body throws.
     */
    @Override
    public boolean checkRight(RightDescriptor right, boolean useCache) throws SDKException {
        RightDescriptor rightDescriptor = right;
        boolean cache = useCache;
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return Conversions.booleanValue(BatchSecurityInfo.checkRightAdvice(this, rightDescriptor, cache, LoggingContextAspect.aspectOf(), null, ajc$tjp_12));
        }
        return BatchSecurityInfo.checkRightBody(this, rightDescriptor, cache);
    }

    /**
     * Multi-descriptor check; the body throws.
     */
    @Override
    public boolean[] checkRights(RightDescriptor[] rights, boolean useCache) throws SDKException {
        RightDescriptor[] rightDescriptorArray = rights;
        boolean cache = useCache;
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (boolean[])BatchSecurityInfo.checkRightsAdvice(this, rightDescriptorArray, cache, LoggingContextAspect.aspectOf(), null, ajc$tjp_13);
        }
        return BatchSecurityInfo.checkRightsBody(this, rightDescriptorArray, cache);
    }

    /**
     * Descriptor check for one principal; the body throws.
     */
    @Override
    public boolean checkRight(RightDescriptor right, int principalID, boolean useCache) throws SDKException {
        RightDescriptor rightDescriptor = right;
        int principal = principalID;
        boolean cache = useCache;
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return Conversions.booleanValue(BatchSecurityInfo.checkRightAdvice(this, rightDescriptor, principal, cache, LoggingContextAspect.aspectOf(), null, ajc$tjp_14));
        }
        return BatchSecurityInfo.checkRightBody(this, rightDescriptor, principal, cache);
    }

    /**
     * Multi-descriptor check for one principal; the body throws, so the boolean[] cast is never
     * reached.
     */
    @Override
    public boolean[] checkRights(RightDescriptor[] rights, int principalID, boolean useCache) throws SDKException {
        RightDescriptor[] rightDescriptorArray = rights;
        int principal = principalID;
        boolean cache = useCache;
        if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
            return (boolean[])BatchSecurityInfo.checkRightsAdvice(this, rightDescriptorArray, principal, cache, LoggingContextAspect.aspectOf(), null, ajc$tjp_15);
        }
        return BatchSecurityInfo.checkRightsBody(this, rightDescriptorArray, principal, cache);
    }

    /**
     * Throws at once, with no counter check and no trace scope, since none of these three methods
     * has a join point.
     */
    @Override
    public void saveRights(IRightsAdmin dest) throws SDKException {
        throw new UnsupportedOperationException();
    }

    /**
     * Same as saveRights, for the ISecRightsAdmin form.
     */
    @Override
    public void saveRights2(ISecRightsAdmin rightsAdmin) throws SDKException {
        throw new UnsupportedOperationException();
    }

    /**
     * Packing is not supported; dirtyOnly is ignored.
     */
    @Override
    public void packSecurity(boolean dirtyOnly) throws SDKException {
        throw new UnsupportedOperationException();
    }

    /**
     * Does the single-right work in two phases: first, while holding the lock on m_cache, it
     * queues the right for every object's ID in one cache batch and commits it; then it asks
     * m_rights about each object in turn and returns false at the first one whose answer is not
     * GRANTED. An empty object list skips both loops, so the batch commits nothing and the method
     * returns true.
     */
    private static final boolean checkRightBody(BatchSecurityInfo instance, int rightID, Object rightKind, boolean useCache) throws SDKException {
        // Raised before any work and lowered in the finally, so the counter stays balanced even
        // when initializeRights, the cache or a cast throws; a counter left raised would make
        // later calls on this thread skip tracing.
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            block26: {
                // Runs before anything touches m_cache or m_rights, so an SDKException from it
                // leaves the cache without an open batch.
                instance.initializeRights();
                // The lock spans batch, every cacheRight and the commit or rollback, so another
                // thread synchronizing on the same cache cannot interleave its own calls; it is
                // released before the grant checks below.
                synchronized (instance.m_cache) {
                    // useCache is passed on unchanged; what it does is up to the cache.
                    instance.m_cache.batch(useCache);
                    try {
                        IInfoObject object;
                        Iterator iterator = instance.m_objects.iterator();
                        while (iterator.hasNext()) {
                            object = (IInfoObject)iterator.next();
                            // One entry per object: IDs 10, 20 and 30 give three cacheRight calls
                            // with the same right and kind before the single commit.
                            instance.m_cache.cacheRight(rightID, rightKind, object.getID());
                        }
                        // Reached only after every object was queued; any failure before it lands
                        // in a catch that rolls back instead.
                        instance.m_cache.commit();
                    } catch (SDKException exn) {
                        instance.m_cache.rollback();
                        throw exn;
                    } catch (Throwable exn) {
                        instance.m_cache.rollback();
                        SDKException sdke = new SDKException.ExceptionWrapper(exn);
                        throw sdke;
                    }
                }
                // the right holds only if every object in the batch grants it
                Iterator iterator = instance.m_objects.iterator();
                IInfoObject object;
                // The break fires only when the iterator is exhausted and jumps past the labelled
                // block to return true; the loop ends without it only when a check is not GRANTED,
                // falling through to return false. Example: IDs 10, 20, 30 with 20 denied checks
                // 10 and 20, never 30, and returns false.
                do {
                    if (!iterator.hasNext()) break block26;
                } while (instance.m_rights.checkRight(rightID, rightKind, (object = (IInfoObject)iterator.next()).getID()) == ISecRightsAdmin.GRANTED);
                return false;
            }
            return true;
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Wraps checkRightBody in a trace scope: it takes the simple class name and method name from
     * the static part, pushes a scope for them, runs the body, and pops the scope in finally so it
     * closes on both return and throw; the boolean result is boxed because the advice returns
     * Object.
     */
    private static final Object checkRightAdvice(BatchSecurityInfo instance, int rightID, Object rightKind, boolean useCache, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) throws SDKException {
        String className = staticPart.getSignature().getDeclaringTypeName();
        // Keeps the text after the last dot, so
        // com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo becomes BatchSecurityInfo; a
        // name with no dot gives -1 and is kept whole.
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        // The same holder goes to push and to pop, so pop sees any value push set in it.
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = Conversions.booleanObject(BatchSecurityInfo.checkRightBody(instance, rightID, rightKind, useCache));
            return object;
        } finally {
            // In finally, so the scope pushed above is popped even when the body throws.
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Checks several numeric rights against every object and returns one flag per right, in the
     * order of rights. It rejects bad arguments first, then queues every right for every object in
     * one cache batch and commits it, then fills each flag from m_rights.
     */
    private static final boolean[] checkRightsBody(BatchSecurityInfo instance, int[] rights, Object[] kinds, boolean useCache) throws SDKException {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            int i;
            boolean[] retval;
            // Null or empty rights, null kinds, or unequal lengths fail with InvalidArg before the
            // cache is touched; rights of length 2 with kinds of length 1 fails here, and so does
            // empty kinds with non-empty rights.
            if (rights == null || rights.length == 0 || kinds == null || rights.length != kinds.length) {
                throw new SDKException.InvalidArg();
            }
            // Sized to rights, so entry i answers rights[i] paired with kinds[i].
            retval = new boolean[rights.length];
            instance.initializeRights();
            // One batch covers all pairs: rights A and B over objects 10 and 20 queue A-10, A-20,
            // B-10, B-20, then commit once.
            instance.m_cache.batch(useCache);
            try {
                int i2;
                for (i2 = 0; i2 < rights.length; ++i2) {
                    IInfoObject object;
                    Iterator iterator = instance.m_objects.iterator();
                    while (iterator.hasNext()) {
                        object = (IInfoObject)iterator.next();
                        instance.m_cache.cacheRight(rights[i2], kinds[i2], object.getID());
                    }
                }
                // Committed once after all pairs are queued; a failure before this rolls back the
                // whole batch and the method throws without computing any flag.
                instance.m_cache.commit();
            } catch (SDKException exn) {
                instance.m_cache.rollback();
                throw exn;
            } catch (Throwable exn) {
                instance.m_cache.rollback();
                SDKException sdke = new SDKException.ExceptionWrapper(exn);
                throw sdke;
            }
            i = 0;
            // For each right the flag is overwritten per object and the scan stops at the first
            // denial, so the last value written is the answer: with B granted on 10 but not on 20,
            // retval[1] becomes true, then false, and stays false.
            while (i < rights.length) {
                IInfoObject object;
                Iterator iterator = instance.m_objects.iterator();
                // With an empty object list this loop never runs, so every flag keeps Java's
                // default false.
                while (iterator.hasNext()) {
                    object = (IInfoObject)iterator.next();
                    retval[i] = instance.m_rights.checkRight(rights[i], kinds[i], object.getID()) == ISecRightsAdmin.GRANTED;
                    if (!retval[i]) break;
                }
                ++i;
            }
            return retval;
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper for checkRightsBody; the boolean[] needs no boxing and is returned as Object
     * for the caller to cast.
     */
    private static final Object checkRightsAdvice(BatchSecurityInfo instance, int[] rights, Object[] kinds, boolean useCache, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) throws SDKException {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.checkRightsBody(instance, rights, kinds, useCache);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * The counter is still raised and lowered around the throw, so it stays balanced.
     */
    private static final boolean checkRightBody(BatchSecurityInfo instance, int rightID, Object rightKind, int principalID, boolean useCache) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Opens a trace scope like the other advices; the UnsupportedOperationException from the body
     * leaves through the finally that pops it.
     */
    private static final Object checkRightAdvice(BatchSecurityInfo instance, int rightID, Object rightKind, int principalID, boolean useCache, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = Conversions.booleanObject(BatchSecurityInfo.checkRightBody(instance, rightID, rightKind, principalID, useCache));
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Multi-right principal check; throws with the counter kept balanced.
     */
    private static final boolean[] checkRightsBody(BatchSecurityInfo instance, int[] rights, Object[] kinds, int principalID, boolean useCache) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper whose body throws, so the return line is never reached.
     */
    private static final Object checkRightsAdvice(BatchSecurityInfo instance, int[] rights, Object[] kinds, int principalID, boolean useCache, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.checkRightsBody(instance, rights, kinds, principalID, useCache);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Throws; the finally still lowers the counter.
     */
    private static final IRightID[] getKnownRightsBody(BatchSecurityInfo instance) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper for getKnownRightsBody; the scope is named getKnownRights from ajc$tjp_4.
     */
    private static final Object getKnownRightsAdvice(BatchSecurityInfo instance, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.getKnownRightsBody(instance);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Throws; the finally still lowers the counter.
     */
    private static final IRightID[] getKnownLimitsBody(BatchSecurityInfo instance) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper named getKnownLimits from ajc$tjp_5.
     */
    private static final Object getKnownLimitsAdvice(BatchSecurityInfo instance, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.getKnownLimitsBody(instance);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Throws; the finally still lowers the counter.
     */
    private static final IRoleID[] getKnownRolesBody(BatchSecurityInfo instance) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper named getKnownRoles from ajc$tjp_6.
     */
    private static final Object getKnownRolesAdvice(BatchSecurityInfo instance, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.getKnownRolesBody(instance);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Throws; the finally still lowers the counter.
     */
    private static final IEffectivePrincipals getEffectivePrincipalsBody(BatchSecurityInfo instance) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper named getEffectivePrincipals from ajc$tjp_7.
     */
    private static final Object getEffectivePrincipalsAdvice(BatchSecurityInfo instance, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.getEffectivePrincipalsBody(instance);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Throws without reading PrincipalID.
     */
    private static final IEffectivePrincipal getAnyPrincipalBody(BatchSecurityInfo instance, int PrincipalID) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper that passes PrincipalID through to a body that throws.
     */
    private static final Object getAnyPrincipalAdvice(BatchSecurityInfo instance, int PrincipalID, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.getAnyPrincipalBody(instance, PrincipalID);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Throws; the finally still lowers the counter.
     */
    private static final IExplicitPrincipals getExplicitPrincipalsBody(BatchSecurityInfo instance) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper named getExplicitPrincipals from ajc$tjp_9.
     */
    private static final Object getExplicitPrincipalsAdvice(BatchSecurityInfo instance, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.getExplicitPrincipalsBody(instance);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Throws; the finally still lowers the counter.
     */
    private static final IExplicitPrincipals newExplicitPrincipalsBody(BatchSecurityInfo instance) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper named newExplicitPrincipals from ajc$tjp_10.
     */
    private static final Object newExplicitPrincipalsAdvice(BatchSecurityInfo instance, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.newExplicitPrincipalsBody(instance);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Throws; the finally still lowers the counter.
     */
    private static final IPluginBasedRightIDs getKnownRightsByPluginBody(BatchSecurityInfo instance) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper named getKnownRightsByPlugin from ajc$tjp_11.
     */
    private static final Object getKnownRightsByPluginAdvice(BatchSecurityInfo instance, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.getKnownRightsByPluginBody(instance);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Descriptor check; throws with the counter kept balanced.
     */
    private static final boolean checkRightBody(BatchSecurityInfo instance, RightDescriptor right, boolean useCache) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The boxing of the result is never reached, since the body throws.
     */
    private static final Object checkRightAdvice(BatchSecurityInfo instance, RightDescriptor right, boolean useCache, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = Conversions.booleanObject(BatchSecurityInfo.checkRightBody(instance, right, useCache));
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Multi-descriptor check; throws.
     */
    private static final boolean[] checkRightsBody(BatchSecurityInfo instance, RightDescriptor[] rights, boolean useCache) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper named checkRights from ajc$tjp_13.
     */
    private static final Object checkRightsAdvice(BatchSecurityInfo instance, RightDescriptor[] rights, boolean useCache, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.checkRightsBody(instance, rights, useCache);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Descriptor check for one principal; throws.
     */
    private static final boolean checkRightBody(BatchSecurityInfo instance, RightDescriptor right, int principalID, boolean useCache) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Trace wrapper named checkRight from ajc$tjp_14.
     */
    private static final Object checkRightAdvice(BatchSecurityInfo instance, RightDescriptor right, int principalID, boolean useCache, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = Conversions.booleanObject(BatchSecurityInfo.checkRightBody(instance, right, principalID, useCache));
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Multi-descriptor check for one principal; throws.
     */
    private static final boolean[] checkRightsBody(BatchSecurityInfo instance, RightDescriptor[] rights, int principalID, boolean useCache) {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            throw new UnsupportedOperationException();
        } finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Last trace wrapper, named checkRights from ajc$tjp_15.
     */
    private static final Object checkRightsAdvice(BatchSecurityInfo instance, RightDescriptor[] rights, int principalID, boolean useCache, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
        String className = staticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        String methodName = staticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try {
            AroundClosure closure = aroundClosure;
            Object object = BatchSecurityInfo.checkRightsBody(instance, rights, principalID, useCache);
            return object;
        } finally {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Builds one static join point per traced public method from a Factory bound to this class;
     * each signature holds the modifiers, where 1 is public in java.lang.reflect.Modifier, then
     * the name, declaring type, colon-separated parameter types and names, thrown exception and
     * return type. The advices read back only the declaring type name and the method name.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BatchSecurityInfo.java", BatchSecurityInfo.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkRight", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "int:java.lang.Object:boolean", "rightID:rightKind:useCache", "com.dranetor.sdk.exception.SDKException", "boolean"), 113);
        // Array types use JVM descriptors: [I:[Ljava.lang.Object;:boolean reads as int[],
        // Object[], boolean and [Z as boolean[], matching checkRights(int[], Object[], boolean).
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkRights", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "[I:[Ljava.lang.Object;:boolean", "rights:kinds:useCache", "com.dranetor.sdk.exception.SDKException", "[Z"), 146);
        // Assignments run in field-name order, 0, 1, 10, 11 and so on; the order has no effect,
        // since each field is read only by its own method.
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "newExplicitPrincipals", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IExplicitPrincipals"), 224);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getKnownRightsByPlugin", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IPluginBasedRightIDs"), 228);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkRight", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "com.dranetor.sdk.occa.infostore.RightDescriptor:boolean", "right:useCache", "com.dranetor.sdk.exception.SDKException", "boolean"), 232);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkRights", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "[Lcom.dranetor.sdk.occa.infostore.RightDescriptor;:boolean", "rights:useCache", "com.dranetor.sdk.exception.SDKException", "[Z"), 236);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkRight", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "com.dranetor.sdk.occa.infostore.RightDescriptor:int:boolean", "right:principalID:useCache", "com.dranetor.sdk.exception.SDKException", "boolean"), 240);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkRights", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "[Lcom.dranetor.sdk.occa.infostore.RightDescriptor;:int:boolean", "rights:principalID:useCache", "com.dranetor.sdk.exception.SDKException", "[Z"), 244);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkRight", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "int:java.lang.Object:int:boolean", "rightID:rightKind:principalID:useCache", "com.dranetor.sdk.exception.SDKException", "boolean"), 192);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkRights", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "[I:[Ljava.lang.Object;:int:boolean", "rights:kinds:principalID:useCache", "com.dranetor.sdk.exception.SDKException", "[Z"), 196);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getKnownRights", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "", "", "com.dranetor.sdk.exception.SDKException", "[Lcom.dranetor.sdk.occa.infostore.IRightID;"), 200);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getKnownLimits", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "", "", "com.dranetor.sdk.exception.SDKException", "[Lcom.dranetor.sdk.occa.infostore.IRightID;"), 204);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getKnownRoles", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "", "", "com.dranetor.sdk.exception.SDKException", "[Lcom.dranetor.sdk.occa.infostore.IRoleID;"), 208);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getEffectivePrincipals", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IEffectivePrincipals"), 212);
        // Parameter names are recorded as declared, so the capitalised PrincipalID appears here
        // unchanged.
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAnyPrincipal", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "int", "PrincipalID", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IEffectivePrincipal"), 216);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getExplicitPrincipals", "com.dranetor.sdk.occa.infostore.internal.BatchSecurityInfo", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IExplicitPrincipals"), 220);
    }

    static {
        // Runs after the null initializers of the join point fields above because static
        // initializers execute in textual order; with this block placed above those declarations
        // the nulls would overwrite the built join points and every advice would fail on
        // getSignature.
        BatchSecurityInfo.ajc$preClinit();
    }
}
