/*
 * Wraps the lifecycle, serialization and rights-saving operations inherited from InfoObject in
 * trace scopes, and uses a shared counter on LoggingContextAspect to tell whether a call is
 * already nested inside one of these wrappers. Each traced public method checks that counter. When
 * the counter is not valid, a static advice method opens a TraceHelper scope named after the
 * simple class name and the method name, runs the private body, and closes the scope. When it is
 * valid, the body runs directly. Every body and every plain getter or setter raises the counter
 * around its super call and lowers it in finally, so calls made from inside inherited code are not
 * traced a second time.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.sdk.aspect.LoggingContextAspect;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFiles;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IProcessingInfo;
import com.dranetor.sdk.occa.infostore.ISchedulingInfo;
import com.dranetor.sdk.occa.infostore.ISecurityInfo;
import com.dranetor.sdk.occa.security.ISecRightsAdmin;
import com.dranetor.sdk.occa.security.internal.IRightsAdmin;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.IProperties;
import com.sap.tracelog.Scope;

import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Delegates to {@link InfoObject} inside the logging control flow. Some methods
 * are traced through TraceHelper when they are entered outside that control flow;
 * the others only mark the control flow while the inherited method runs.
 */
public abstract class AbstractInfoObject extends InfoObject
{

    public AbstractInfoObject()
    {
        super();
    }

    public AbstractInfoObject( IProperties properties )
    {
        super( properties );
    }

    /**
     * Only the outermost call gets a trace scope. A call that arrives while the counter is raised,
     * for example from inside another wrapped method's super call, goes straight to
     * initializeBody, which still raises the counter for anything it calls in turn.
     */
    public void initialize( ISecuritySession ses,
            IInfoObjects parent,
            ObjectID_Ex objectID,
            short objType ) throws SDKException
    {
        // trace only when not already inside the logging control flow
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            // jpInitialize supplies the class and method names used for the trace scope. The
            // static initializer sets it before any instance can exist, so it is never null here.
            AbstractInfoObject.initializeAdvice( this, ses, parent, objectID, objType, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpInitialize );
            // The advice has already run initializeBody, so returning here keeps the inherited
            // initialize from running a second time.
            return;
        }
        this.initializeBody( ses, parent, objectID, objType );
    }

    /**
     * Uses the same dispatch as initialize. The trace scope "AbstractInfoObject"/"cleanupChanges"
     * is opened only when no enclosing wrapped call has raised the counter.
     */
    public void cleanupChanges()
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            AbstractInfoObject.cleanupChangesAdvice( this, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpCleanupChanges );
            return;
        }
        // This path runs when cleanupChanges is reached from inside another wrapped call, so the
        // outer scope already covers it.
        this.cleanupChangesBody();
    }

    /**
     * Worked case: an outside caller with the counter at 0 enters copyAdvice, which pushes a
     * scope, and copyBody raises the counter to 1 before super.copy runs. If super.copy then calls
     * this.pack, pack sees a valid counter and calls packBody directly, with no second scope.
     * packBody raises the counter to 2 and lowers it to 1 on return, and copyBody lowers it back
     * to 0.
     */
    public void copy( ISecuritySession ses, IInfoObjects parent, ObjectID_Ex objectID, IInfoObject source, int deepCopyFlag ) throws SDKException
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            AbstractInfoObject.copyAdvice( this, ses, parent, objectID, source, deepCopyFlag, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpCopy );
            // Returns right after the advice so that copyBody, and so super.copy, runs only once
            // for this call.
            return;
        }
        this.copyBody( ses, parent, objectID, source, deepCopyFlag );
    }

    /**
     * Same pattern as cleanupChanges. No exception is declared, so anything thrown by super.delete
     * is unchecked and passes through both finally blocks unchanged.
     */
    public void delete()
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            AbstractInfoObject.deleteAdvice( this, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpDelete );
            return;
        }
        this.deleteBody();
    }

    /**
     * Getters and setters written like this one are never traced themselves. Raising the counter
     * only makes any wrapped method reached from inside super.isDirty skip its own trace scope.
     */
    public boolean isDirty()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.isDirty();
        }  finally {
            // Lowering the counter in finally keeps it balanced when super throws. If it stayed
            // raised, later outermost calls would wrongly take the untraced path.
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Unlike the void methods, this one needs the advice's result: packAdvice returns the packed
     * object as Object, and it is cast back to info_wire_ob3 here.
     */
    public info_wire_ob3 pack( boolean dirtyInfoOnly )
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            return (info_wire_ob3)AbstractInfoObject.packAdvice( this, dirtyInfoOnly, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpPack );
        }
        // Nested path, used when pack is called from inside an already traced call such as copy.
        // The result comes straight from packBody with no cast.
        return this.packBody( dirtyInfoOnly );
    }

    /**
     * wireOB and objectSet are handed through the advice to unpackBody unchanged. This wrapper
     * adds only tracing and counting.
     */
    public void unpack( ISecuritySession ses, IInfoObjects objectSet, info_wire_ob3 wireOB )
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            AbstractInfoObject.unpackAdvice( this, ses, objectSet, wireOB, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpUnpack );
            return;
        }
        this.unpackBody( ses, objectSet, wireOB );
    }

    /**
     * Same dispatch as unpack. wireObj reaches super.merge unchanged on both paths.
     */
    public void merge( info_wire_ob3 wireObj )
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            AbstractInfoObject.mergeAdvice( this, wireObj, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpMerge );
            return;
        }
        this.mergeBody( wireObj );
    }

    /**
     * Traced only as an outermost call. Whatever super.setInstanceOperationFlag calls on this
     * object sees the raised counter.
     */
    public void setInstanceOperationFlag()
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            AbstractInfoObject.setInstanceOperationFlagAdvice( this, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpSetInstanceOperationFlag );
            return;
        }
        this.setInstanceOperationFlagBody();
    }

    /**
     * SDKException from super.saveRights propagates through saveRightsBody and the advice. Both
     * finally blocks still lower the counter and pop the scope.
     */
    public void saveRights( IRightsAdmin admin ) throws SDKException
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            AbstractInfoObject.saveRightsAdvice( this, admin, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpSaveRights );
            return;
        }
        this.saveRightsBody( admin );
    }

    /**
     * Identical to saveRights except that the admin is an ISecRightsAdmin and the trace scope uses
     * the method name "saveRights2" from jpSaveRights2.
     */
    public void saveRights2( ISecRightsAdmin admin ) throws SDKException
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            AbstractInfoObject.saveRights2Advice( this, admin, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpSaveRights2 );
            return;
        }
        this.saveRights2Body( admin );
    }

    /**
     * Never traced. The counter is raised only for the duration of super.getDescription.
     */
    public String getDescription()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getDescription();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Plain setter wrapper. The description passes to super unchanged, and only the counter is
     * adjusted around it.
     */
    public void setDescription( String description )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.setDescription( description );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Raises the counter around super.getID, so a wrapped call reached from inside it runs without
     * a scope of its own.
     */
    public int getID()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getID();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    public boolean isInstance()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.isInstance();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Same counting wrapper as getID. No trace scope is ever opened for it.
     */
    public int getParentID()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getParentID();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Counting wrapper only. The returned IProcessingInfo comes straight from super.
     */
    public IProcessingInfo getProcessingInfo() 
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getProcessingInfo();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Counting wrapper only. The array is returned exactly as super produced it.
     */
    public Integer[] propertyIDs()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.propertyIDs();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    public IProperties properties()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.properties();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    public ISchedulingInfo getSchedulingInfo() 
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getSchedulingInfo();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * The branches are ordered the other way round from initialize, but the outcome is the same. A
     * valid counter runs getSecurityInfoBody directly, and otherwise getSecurityInfoAdvice opens
     * the scope and returns the result as Object, which is cast here.
     */
    public ISecurityInfo getSecurityInfo()
    {
        if ( LoggingContextAspect.ajc$cflowCounter$0.isValid() && LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            return this.getSecurityInfoBody();
        }
        return (ISecurityInfo)AbstractInfoObject.getSecurityInfoAdvice( this, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpGetSecurityInfo );
    }

    public String getTitle()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getTitle();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    public void setTitle( String title )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.setTitle( title );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Same branch order as getSecurityInfo. An SDKException thrown by super.getFiles leaves
     * through getFilesBody and getFilesAdvice, and both finally blocks still run.
     */
    public IFiles getFiles() throws SDKException
    {
        if ( LoggingContextAspect.ajc$cflowCounter$0.isValid() && LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            return this.getFilesBody();
        }
        return (IFiles)AbstractInfoObject.getFilesAdvice( this, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpGetFiles );
    }

    /**
     * Counting wrapper only, like getCUID and getRUID below. None of the three ever gets a trace
     * scope.
     */
    public String getGUID() throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getGUID();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    public String getCUID() throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getCUID();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    public String getRUID() throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getRUID();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * The traced path returns the program ID as Object from getProgIDAdvice and casts it to
     * String.
     */
    public String getProgID() throws SDKException
    {
        if ( LoggingContextAspect.ajc$cflowCounter$0.isValid() && LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            return this.getProgIDBody();
        }
        return (String)AbstractInfoObject.getProgIDAdvice( this, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpGetProgID );
    }

    /**
     * Unlike every other override here, this one leaves the counter untouched. Wrapped methods
     * reached from inside super.getCorporateCategories are therefore traced unless an enclosing
     * call has already raised the counter.
     */
    protected Set getCorporateCategories() throws SDKException
    {
        return super.getCorporateCategories();
    }

    /**
     * Same as getCorporateCategories: it delegates without raising the counter.
     */
    protected Set getPersonalCategories() throws SDKException
    {
        return super.getPersonalCategories();
    }

    /**
     * order is passed unchanged to the body, and from there to super. The traced path casts the
     * advice's Object result back to IInfoObjectEventListener.
     */
    public IInfoObjectEventListener getInfoObjectEventListener( int order )
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            return (IInfoObjectEventListener)AbstractInfoObject.getInfoObjectEventListenerAdvice( this, order, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpGetInfoObjectEventListener );
        }
        return this.getInfoObjectEventListenerBody( order );
    }

    public String getParentCUID() throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getParentCUID();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * The advice must return Object, so the boolean is boxed inside isDeepCopySupportedAdvice and
     * unboxed here with Conversions.booleanValue.
     */
    public boolean isDeepCopySupported()
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            return Conversions.booleanValue( AbstractInfoObject.isDeepCopySupportedAdvice( this, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpIsDeepCopySupported ) );
        }
        return this.isDeepCopySupportedBody();
    }

    /**
     * Counting wrapper only. parentID reaches super unchanged.
     */
    public void setParentID( int parentID )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.setParentID( parentID );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Traced as an outermost call. src and session are passed to super.update without change.
     */
    public void update( ISecuritySession session, IInfoObject src ) throws SDKException
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            AbstractInfoObject.updateAdvice( this, session, src, LoggingContextAspect.aspectOf(), null, AbstractInfoObject.jpUpdate );
            return;
        }
        this.updateBody( session, src );
    }

    /**
     * Counting wrapper. If super.setCommitLevel throws SDKException, finally still lowers the
     * counter.
     */
    public void setCommitLevel( int commitLevel ) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.setCommitLevel( commitLevel );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    public int getCommitLevel()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getCommitLevel();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Both initialize branches end here, so the counter is raised whether or not a trace scope is
     * open. Raising it before super.initialize is what stops nested wrapped calls from opening
     * their own scopes.
     */
    private void initializeBody( ISecuritySession ses, IInfoObjects parent, ObjectID_Ex objectID, short objType ) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.initialize( ses, parent, objectID, objType );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Opens a trace scope named after the join point, runs initializeBody inside it, and always
     * closes the scope. jpInitialize names AbstractInfoObject as its declaring type, so the scope
     * reads "AbstractInfoObject"/"initialize" even when this is a subclass instance.
     */
    private static final Object initializeAdvice( AbstractInfoObject lThis, ISecuritySession ses, IInfoObjects parent, ObjectID_Ex objectID, short objType, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart ) throws SDKException
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        // For example,
        // "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject" is cut to
        // "AbstractInfoObject". A name without a dot gives -1 and is kept whole.
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        // The same holder goes to push and to pop, so whatever push records in it is available to
        // pop.
        BooleanHolder clearNDC = new BooleanHolder();
        // The scoper returned by push is the handle that pop needs to close this exact scope.
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            lThis.initializeBody( ses, parent, objectID, objType );
            // initialize is void, so the advice returns null and initialize discards it.
            return null;
        }  finally {
            // Popping in finally closes the scope even when the body throws SDKException. Without
            // it the trace scopes would stay unbalanced.
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Raises the counter so that calls made from super.cleanupChanges are not traced again, and
     * lowers it in finally.
     */
    private void cleanupChangesBody()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.cleanupChanges();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * The scope name comes from jpCleanupChanges. Its declaring type cut after the last dot gives
     * "AbstractInfoObject", and its name gives "cleanupChanges".
     */
    private static final Object cleanupChangesAdvice( AbstractInfoObject lThis, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart )
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            // The body runs inside the scope pushed above, so everything super.cleanupChanges does
            // is attributed to this scope.
            lThis.cleanupChangesBody();
            return null;
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * deepCopyFlag is passed to super.copy unchanged. This class never reads or checks it.
     */
    private void copyBody( ISecuritySession ses, IInfoObjects parent, ObjectID_Ex objectID, IInfoObject source, int deepCopyFlag ) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.copy( ses, parent, objectID, source, deepCopyFlag );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Same scope handling as initializeAdvice, with jpCopy supplying "copy" as the method name.
     */
    private static final Object copyAdvice( AbstractInfoObject lThis, ISecuritySession ses, IInfoObjects parent, ObjectID_Ex objectID, IInfoObject source, int deepCopyFlag, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart ) throws SDKException
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            lThis.copyBody( ses, parent, objectID, source, deepCopyFlag );
            // Returns null because copy is void. The public copy returns right after this call.
            return null;
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Counter wrapper for super.delete. It is reached either from deleteAdvice or directly when
     * delete is nested in another wrapped call.
     */
    private void deleteBody()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.delete();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Traces delete with the scope "AbstractInfoObject"/"delete", taken from jpDelete.
     */
    private static final Object deleteAdvice( AbstractInfoObject lThis, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart )
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            lThis.deleteBody();
            return null;
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * The packed object from super.pack is returned through both finally blocks unchanged. The
     * counter is lowered after the return value is computed.
     */
    private info_wire_ob3 packBody( boolean dirtyInfoOnly )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.pack( dirtyInfoOnly );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Returns the packed object typed as Object, and pack casts it back.
     */
    private static final Object packAdvice( AbstractInfoObject lThis, boolean dirtyInfoOnly, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart )
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            // The scope stays open until packBody returns, so the pop in finally happens after the
            // whole pack.
            return lThis.packBody( dirtyInfoOnly );
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Counter wrapper around super.unpack. Because the counter is raised, wrapped methods that
     * unpack reaches on this object run untraced.
     */
    private void unpackBody( ISecuritySession ses, IInfoObjects objectSet, info_wire_ob3 wireOB )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.unpack( ses, objectSet, wireOB );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Traces unpack with the method name from jpUnpack.
     */
    private static final Object unpackAdvice( AbstractInfoObject lThis, ISecuritySession ses, IInfoObjects objectSet, info_wire_ob3 wireOB, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart )
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            lThis.unpackBody( ses, objectSet, wireOB );
            return null;
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Counter wrapper for super.merge, reached from both merge branches.
     */
    private void mergeBody( info_wire_ob3 wireObj )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.merge( wireObj );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Traces merge. wireObj passes through to mergeBody untouched.
     */
    private static final Object mergeAdvice( AbstractInfoObject lThis, info_wire_ob3 wireObj, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart )
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            lThis.mergeBody( wireObj );
            return null;
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Counter wrapper for super.setInstanceOperationFlag.
     */
    private void setInstanceOperationFlagBody()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.setInstanceOperationFlag();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Opens the scope "AbstractInfoObject"/"setInstanceOperationFlag" around the body.
     */
    private static final Object setInstanceOperationFlagAdvice( AbstractInfoObject lThis, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart )
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            lThis.setInstanceOperationFlagBody();
            return null;
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Counter wrapper for super.saveRights. SDKException propagates after finally lowers the
     * counter.
     */
    private void saveRightsBody( IRightsAdmin admin ) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.saveRights( admin );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Traces saveRights. The rights admin reaches the body unchanged.
     */
    private static final Object saveRightsAdvice( AbstractInfoObject lThis, IRightsAdmin admin, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart ) throws SDKException
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            lThis.saveRightsBody( admin );
            return null;
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Counter wrapper for super.saveRights2, with the same exception handling as saveRightsBody.
     */
    private void saveRights2Body( ISecRightsAdmin admin ) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.saveRights2( admin );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Traces saveRights2 using jpSaveRights2, whose name differs from jpSaveRights only in the
     * method name.
     */
    private static final Object saveRights2Advice( AbstractInfoObject lThis, ISecRightsAdmin admin, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart ) throws SDKException
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            lThis.saveRights2Body( admin );
            return null;
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Returns super's ISecurityInfo as is, while the counter is raised for the duration of the
     * call.
     */
    private ISecurityInfo getSecurityInfoBody()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getSecurityInfo();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * The result leaves as Object, and getSecurityInfo casts it to ISecurityInfo.
     */
    private static final Object getSecurityInfoAdvice( AbstractInfoObject lThis, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart )
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            return lThis.getSecurityInfoBody();
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Counter wrapper for super.getFiles. It may throw SDKException, and finally still lowers the
     * counter.
     */
    private IFiles getFilesBody() throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getFiles();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Traces getFiles. The IFiles result is returned as Object and cast by the caller.
     */
    private static final Object getFilesAdvice( AbstractInfoObject lThis, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart ) throws SDKException
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            return lThis.getFilesBody();
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Counter wrapper for super.getProgID.
     */
    private String getProgIDBody() throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getProgID();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Traces getProgID. The String result is returned as Object.
     */
    private static final Object getProgIDAdvice( AbstractInfoObject lThis, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart ) throws SDKException
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            return lThis.getProgIDBody();
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Passes order to super.getInfoObjectEventListener with the counter raised.
     */
    private IInfoObjectEventListener getInfoObjectEventListenerBody( int order )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.getInfoObjectEventListener( order );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Traces getInfoObjectEventListener. order is forwarded to the body unchanged.
     */
    private static final Object getInfoObjectEventListenerAdvice( AbstractInfoObject lThis, int order, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart )
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            return lThis.getInfoObjectEventListenerBody( order );
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Counter wrapper that returns super's primitive boolean.
     */
    private boolean isDeepCopySupportedBody()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            return super.isDeepCopySupported();
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Advice must return Object, so the primitive result is boxed below before it leaves the
     * scope.
     */
    private static final Object isDeepCopySupportedAdvice( AbstractInfoObject lThis, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart )
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            // Conversions.booleanObject boxes the result, and isDeepCopySupported reverses this
            // with booleanValue.
            return Conversions.booleanObject( lThis.isDeepCopySupportedBody() );
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }

    /**
     * Counter wrapper for super.update, shared by both update branches.
     */
    private void updateBody( ISecuritySession session, IInfoObject src ) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try {
            super.update( session, src );
        }  finally {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
        
    }

    /**
     * Traces update with the method name taken from jpUpdate.
     */
    private static final Object updateAdvice( AbstractInfoObject lThis, ISecuritySession session, IInfoObject src, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart ajc$thisJoinPointStaticPart ) throws SDKException
    {
        String className = ajc$thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndexDot = className.lastIndexOf( '.' );
        if ( lastIndexDot != -1 )
        {
            className = className.substring( lastIndexDot + 1 );
        }
        String methodName = ajc$thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder clearNDC = new BooleanHolder();
        Scope.Scoper tr$scoper = com.torvevia.sdk.utils.internal.TraceHelper.push( className, methodName, clearNDC );
        try {
            AroundClosure closure = ajc$aroundClosure;
            lThis.updateBody( session, src );
            return null;
        }  finally {
            com.torvevia.sdk.utils.internal.TraceHelper.pop( tr$scoper, clearNDC );
        }
        
    }
    
    /**
     * One static part per traced method. Each advice reads only its declaring type name and method
     * name. They stay null until initJoinPoints runs.
     */
    private static JoinPoint.StaticPart jpInitialize;
    private static JoinPoint.StaticPart jpCleanupChanges;
    private static JoinPoint.StaticPart jpCopy;
    private static JoinPoint.StaticPart jpDelete;
    private static JoinPoint.StaticPart jpPack;
    private static JoinPoint.StaticPart jpUnpack;
    private static JoinPoint.StaticPart jpMerge;
    private static JoinPoint.StaticPart jpSetInstanceOperationFlag;
    private static JoinPoint.StaticPart jpSaveRights;
    private static JoinPoint.StaticPart jpSaveRights2;
    private static JoinPoint.StaticPart jpGetSecurityInfo;
    private static JoinPoint.StaticPart jpGetFiles;
    private static JoinPoint.StaticPart jpGetProgID;
    private static JoinPoint.StaticPart jpGetInfoObjectEventListener;
    private static JoinPoint.StaticPart jpIsDeepCopySupported;
    private static JoinPoint.StaticPart jpUpdate;
    
    static {
        // Static initializers run in textual order, after the field declarations above. Class
        // initialization finishes before any constructor runs, so no advice ever sees a null
        // static part.
        AbstractInfoObject.initJoinPoints();
    }
    
    /**
     * Builds every static part with one Factory. The assignment order differs from the field
     * order, which does not matter because all of them are assigned before any use.
     */
    private static void initJoinPoints()
    {
        // The factory is tied to this class and source name, and each signature below names
        // AbstractInfoObject as its declaring type.
        Factory factory = new Factory( "AbstractInfoObject.java", AbstractInfoObject.class );
        // Describes initialize as a method execution. The parameter names in the signature string
        // are not read by the advice, so only "initialize" and the declaring type affect the trace
        // scope.
        AbstractInfoObject.jpInitialize = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "initialize", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "com.dranetor.sdk.occa.security.internal.ISecuritySession:com.dranetor.sdk.occa.infostore.IInfoObjects:com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex:short", "session:collection:id:type", "com.dranetor.sdk.exception.SDKException", "void" ), 60 );
        AbstractInfoObject.jpCleanupChanges = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "cleanupChanges", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "", "", "", "void" ), 64 );
        // getSecurityInfo takes no parameters and declares no exceptions, so both of those
        // signature fields are empty strings.
        AbstractInfoObject.jpGetSecurityInfo = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "getSecurityInfo", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "", "", "", "com.dranetor.sdk.occa.infostore.ISecurityInfo" ), 141 );
        AbstractInfoObject.jpGetFiles = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "getFiles", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IFiles" ), 153 );
        AbstractInfoObject.jpGetProgID = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "getProgID", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "", "", "com.dranetor.sdk.exception.SDKException", "java.lang.String" ), 169 );
        // The parameter is named "type" here but "order" in the Java method. Only the method name
        // is used for tracing, so the mismatch has no effect on the scope.
        AbstractInfoObject.jpGetInfoObjectEventListener = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "getInfoObjectEventListener", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "int", "type", "", "com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener" ), 181 );
        AbstractInfoObject.jpIsDeepCopySupported = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "isDeepCopySupported", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "", "", "", "boolean" ), 189 );
        AbstractInfoObject.jpUpdate = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "update", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "com.dranetor.sdk.occa.security.internal.ISecuritySession:com.dranetor.sdk.occa.infostore.IInfoObject", "session:source", "com.dranetor.sdk.exception.SDKException", "void" ), 197 );
        // The copy signature lists five parameter types separated by colons, matching the copy
        // override's parameter list.
        AbstractInfoObject.jpCopy = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "copy", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "com.dranetor.sdk.occa.security.internal.ISecuritySession:com.dranetor.sdk.occa.infostore.IInfoObjects:com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex:com.dranetor.sdk.occa.infostore.IInfoObject:int", "session:collection:id:source:mode", "com.dranetor.sdk.exception.SDKException", "void" ), 68 );
        AbstractInfoObject.jpDelete = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "delete", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "", "", "", "void" ), 72 );
        // For pack, the signature records the info_wire_ob3 return type. Tracing ignores it and
        // uses only "pack".
        AbstractInfoObject.jpPack = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "pack", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "boolean", "dirtyOnly", "", "com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3" ), 81 );
        AbstractInfoObject.jpUnpack = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "unpack", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "com.dranetor.sdk.occa.security.internal.ISecuritySession:com.dranetor.sdk.occa.infostore.IInfoObjects:com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3", "session:collection:obj", "", "void" ), 85 );
        AbstractInfoObject.jpMerge = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "merge", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3", "wireObj", "", "void" ), 89 );
        AbstractInfoObject.jpSetInstanceOperationFlag = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "setInstanceOperationFlag", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "", "", "", "void" ), 93 );
        AbstractInfoObject.jpSaveRights = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "saveRights", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "com.dranetor.sdk.occa.security.internal.IRightsAdmin", "rightsAdmin", "com.dranetor.sdk.exception.SDKException", "void" ), 97 );
        // Last assignment. After it, all sixteen static parts declared above are set.
        AbstractInfoObject.jpSaveRights2 = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "saveRights2", "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject", "com.dranetor.sdk.occa.security.ISecRightsAdmin", "rightsAdmin", "com.dranetor.sdk.exception.SDKException", "void" ), 101 );
    }
    
}
