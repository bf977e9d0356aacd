/*
 * Wraps the inherited list and info-store operations of InfoObjects so that the shared counter in
 * LoggingContextAspect is raised for the length of each inherited call and lowered again in a
 * finally block. Six operations (copy, update, merge, remove by object, clear and remove by index)
 * first ask that counter whether it is valid; when it is not, they open a trace scope through
 * pushTrace, run a private helper that does the counter bracketing, and pop the scope afterwards.
 * The other overrides only bracket their super call, while initialize, add(IInfoObject) and
 * remove(IInfoObject) pass straight through. The plug-in info given at construction backs addType
 * and getProgID.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.sdk.aspect.LoggingContextAspect;
import com.torvevia.sdk.utils.internal.TraceHelper;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.sap.tracelog.Scope;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Abstract, so only subclasses are instantiated; they supply the plug-in info through the
 * protected constructor.
 */
public abstract class AbstractInfoObjects extends InfoObjects implements IInfoObjects
{

    /**
     * Set once by the constructor and never reassigned here; getProgID dereferences it, so a null
     * value makes that call throw NullPointerException, while addType passes it on unchanged to
     * add(IPluginInfo).
     */
    private IPluginInfo m_pluginInfo;

    // Join points describing the methods that open a trace scope
    private static final JoinPoint.StaticPart COPY_JOIN_POINT;
    private static final JoinPoint.StaticPart UPDATE_JOIN_POINT;
    private static final JoinPoint.StaticPart MERGE_JOIN_POINT;
    private static final JoinPoint.StaticPart REMOVE_OBJECT_JOIN_POINT;
    private static final JoinPoint.StaticPart CLEAR_JOIN_POINT;
    private static final JoinPoint.StaticPart REMOVE_INDEX_JOIN_POINT;

    /**
     * Builds the six descriptors once, at class load; each records a method's name, parameter
     * types and names, declared exceptions and return type, but pushTrace later reads only the
     * declaring type name and the method name from them.
     */
    static
    {
        Factory factory = new Factory( "AbstractInfoObjects.java", AbstractInfoObjects.class );
        COPY_JOIN_POINT = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "1", "copy",
                        "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjects",
                        "com.dranetor.sdk.occa.infostore.IInfoObject:int", "sourceObject:mode",
                        "com.dranetor.sdk.exception.SDKException",
                        "com.dranetor.sdk.occa.infostore.IInfoObject" ), 64 );
        UPDATE_JOIN_POINT = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "1", "update",
                        "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjects",
                        "com.dranetor.sdk.occa.infostore.IInfoObject", "sourceObject",
                        "com.dranetor.sdk.exception.SDKException",
                        "com.dranetor.sdk.occa.infostore.IInfoObject" ), 71 );
        MERGE_JOIN_POINT = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "1", "merge",
                        "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjects",
                        "com.dranetor.sdk.occa.infostore.IInfoObjects", "sourceObjects",
                        "com.dranetor.sdk.exception.SDKException", "void" ), 78 );
        // This descriptor and REMOVE_INDEX_JOIN_POINT share the name remove and differ only in
        // their parameter lists, so the trace scopes they produce carry the same class and method
        // names.
        REMOVE_OBJECT_JOIN_POINT = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "1", "remove",
                        "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjects", "java.lang.Object", "o", "",
                        "boolean" ), 148 );
        CLEAR_JOIN_POINT = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "1", "clear",
                        "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjects", "", "", "", "void" ), 190 );
        REMOVE_INDEX_JOIN_POINT = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "1", "remove",
                        "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjects", "int", "index", "",
                        "java.lang.Object" ), 218 );
    }

    /**
     * Stores the plug-in info without checking it for null.
     */
    protected AbstractInfoObjects( IPluginInfo plugInfo )
    {
        this.m_pluginInfo = plugInfo;
    }

    /**
     * Hands the security session and info store to the parent without touching the counter or
     * opening a trace scope.
     */
    public void initialize( ISecuritySession ss, IInternalInfoStore infoStore )
    {
        super.initialize( ss, infoStore );
    }


    /**
     * Adds a new object of this collection's own plug-in type by going through add(IPluginInfo),
     * so the counter bracketing there also applies here.
     */
    public IInfoObject addType() throws SDKException
    {
        return this.add( m_pluginInfo );
    }


    @Override
    public IInfoObject add( IPluginInfo plugInfo ) throws SDKException
    {
        // Raised before the super call and lowered in finally, so the counter stays balanced even
        // when super.add throws SDKException; every bracketing override below follows this same
        // order.
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.add( plugInfo );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Unlike the other add overloads, this one leaves the counter untouched; a call whose argument
     * has the static type IInfoObject picks it rather than add(Object).
     */
    public void add( IInfoObject object ) throws SDKException
    {
        super.add( object );
    }

    
    /**
     * Removal by info object with no counter bracketing and no trace scope; an argument with the
     * static type IInfoObject selects this overload instead of the guarded remove(Object).
     */
    public void remove( IInfoObject object ) throws SDKException
    {
        super.remove( object );
    }
    /**
     * When the counter is not valid, a scope named AbstractInfoObjects and copy is opened, the
     * copy runs inside it, and the scope is popped in finally even if copyInContext throws;
     * otherwise the copy runs with no new scope.
     */
    @Override
    public IInfoObject copy( IInfoObject sourceObject, int mode ) throws SDKException
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            // A fresh holder per call is handed to both pushTrace and TraceHelper.pop, so the pop
            // sees whatever that push recorded in it.
            BooleanHolder setBySDK = new BooleanHolder();
            Scope.Scoper scoper = pushTrace( COPY_JOIN_POINT, setBySDK );
            try
            {
                return copyInContext( sourceObject, mode );
            }
            finally
            {
                TraceHelper.pop( scoper, setBySDK );
            }
        }
        // Reached when the counter reports valid; the copy still runs through copyInContext, so
        // the counter bracketing is the same on both paths and only the trace scope differs.
        return copyInContext( sourceObject, mode );
    }

    /**
     * Same guarded pattern as copy, with the scope built from UPDATE_JOIN_POINT.
     */
    @Override
    public IInfoObject update( IInfoObject sourceObject ) throws SDKException
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            BooleanHolder setBySDK = new BooleanHolder();
            Scope.Scoper scoper = pushTrace( UPDATE_JOIN_POINT, setBySDK );
            try
            {
                return updateInContext( sourceObject );
            }
            finally
            {
                TraceHelper.pop( scoper, setBySDK );
            }
        }
        return updateInContext( sourceObject );
    }

    /**
     * Same guarded pattern as copy for a method with no result, using MERGE_JOIN_POINT.
     */
    @Override
    public void merge( IInfoObjects sourceObjects ) throws SDKException
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            BooleanHolder setBySDK = new BooleanHolder();
            Scope.Scoper scoper = pushTrace( MERGE_JOIN_POINT, setBySDK );
            try
            {
                mergeInContext( sourceObjects );
            }
            finally
            {
                TraceHelper.pop( scoper, setBySDK );
            }
            // Without this return the traced branch would fall through to the untraced call below
            // and merge the source objects a second time.
            return;
        }
        mergeInContext( sourceObjects );
    }

    /**
     * Deletion only brackets the counter and never opens a trace scope, unlike the guarded remove
     * overloads.
     */
    @Override
    public void delete( IInfoObject object ) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            super.delete( object );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * From here on the query and list overrides, except the remove and clear methods, only bracket
     * their super call with the counter and return its result unchanged.
     */
    @Override
    public int getResultSize()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.getResultSize();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public int size()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.size();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public boolean isEmpty()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.isEmpty();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public boolean contains( Object obj )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.contains( obj );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The counter is lowered as soon as the iterator is returned, so later hasNext and next calls
     * on it run outside the bracketing; the same holds for listIterator and subList.
     */
    @Override
    public Iterator iterator()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.iterator();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public Object[] toArray()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.toArray();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public Object[] toArray( Object[] newArray )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.toArray( newArray );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Generic list add returning a boolean; an argument whose static type is IInfoObject selects
     * add(IInfoObject) instead, which skips the counter.
     */
    @Override
    public boolean add( Object obj )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.add( obj );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Guarded like copy; the scope gets the names AbstractInfoObjects and remove, the same pair
     * that remove(int) produces, so the two overloads cannot be told apart by scope name.
     */
    @Override
    public boolean remove( Object obj )
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            BooleanHolder setBySDK = new BooleanHolder();
            Scope.Scoper scoper = pushTrace( REMOVE_OBJECT_JOIN_POINT, setBySDK );
            try
            {
                return removeInContext( obj );
            }
            finally
            {
                TraceHelper.pop( scoper, setBySDK );
            }
        }
        return removeInContext( obj );
    }

    @Override
    public boolean containsAll( Collection collection )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.containsAll( collection );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public boolean addAll( Collection collection )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.addAll( collection );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public boolean addAll( int index, Collection collection )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.addAll( index, collection );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public boolean removeAll( Collection collection )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.removeAll( collection );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public boolean retainAll( Collection collection )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.retainAll( collection );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Guarded like merge; the return on the traced branch keeps clearInContext from running a
     * second time.
     */
    @Override
    public void clear()
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            BooleanHolder setBySDK = new BooleanHolder();
            Scope.Scoper scoper = pushTrace( CLEAR_JOIN_POINT, setBySDK );
            try
            {
                clearInContext();
            }
            finally
            {
                TraceHelper.pop( scoper, setBySDK );
            }
            return;
        }
        clearInContext();
    }

    @Override
    public Object get( int index )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.get( index );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public Object set( int index, Object obj )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.set( index, obj );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public void add( int index, Object obj )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            super.add( index, obj );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Removal by position: an int argument, such as the literal 3, matches this overload exactly
     * and is chosen over remove(Object) without boxing, so the caller gets the removed element
     * rather than a boolean.
     */
    @Override
    public Object remove( int index )
    {
        if ( !LoggingContextAspect.ajc$cflowCounter$0.isValid() )
        {
            BooleanHolder setBySDK = new BooleanHolder();
            Scope.Scoper scoper = pushTrace( REMOVE_INDEX_JOIN_POINT, setBySDK );
            try
            {
                return removeInContext( index );
            }
            finally
            {
                TraceHelper.pop( scoper, setBySDK );
            }
        }
        return removeInContext( index );
    }

    @Override
    public int indexOf( Object calledObj )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.indexOf( calledObj );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public int lastIndexOf( Object calledObj )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.lastIndexOf( calledObj );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public ListIterator listIterator()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.listIterator();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public ListIterator listIterator( int index )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.listIterator( index );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public List subList( int fromIndex, int toIndex )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.subList( fromIndex, toIndex );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Reads the prog ID from the plug-in info supplied at construction; only subclasses and the
     * package can call it.
     */
    protected String getProgID()
    {
        return this.m_pluginInfo.getProgID();
    }

    // Opens a trace scope named after the simple class name and method of the join point
    private static Scope.Scoper pushTrace( JoinPoint.StaticPart joinPoint, BooleanHolder setBySDK )
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        // Keep only the simple name, e.g.
        // "com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjects" becomes
        // "AbstractInfoObjects". A name without a dot is used whole.
        int lastIndex = className.lastIndexOf( '.' );
        if ( lastIndex != -1 )
        {
            className = className.substring( lastIndex + 1 );
        }
        // Together with the trimmed class name this gives, for COPY_JOIN_POINT, the pair
        // AbstractInfoObjects and copy that names the pushed scope.
        String methodName = joinPoint.getSignature().getName();
        // The returned scoper must reach TraceHelper.pop together with the same holder, which each
        // guarded method ensures in its finally block.
        return TraceHelper.push( className, methodName, setBySDK );
    }

    /**
     * Each helper in this group calls the inherited implementation through super, so it never
     * re-enters the guarded override of the same name in this class, and both branches of the
     * guarded method share it.
     */
    private IInfoObject copyInContext( IInfoObject sourceObject, int mode ) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.copy( sourceObject, mode );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    private IInfoObject updateInContext( IInfoObject sourceObject ) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.update( sourceObject );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Void counterpart of the helpers above; merge calls it from both its traced and untraced
     * branches.
     */
    private void mergeInContext( IInfoObjects sourceObjects ) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            super.merge( sourceObjects );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The Object parameter keeps this helper distinct from the int overload below and makes
     * super.remove(obj) resolve to removal by value.
     */
    private boolean removeInContext( Object obj )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.remove( obj );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Clears through the parent with the counter raised; clear calls it from both of its branches.
     */
    private void clearInContext()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            super.clear();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The int parameter makes super.remove(index) resolve to positional removal, so the removed
     * element is returned rather than a boolean.
     */
    private Object removeInContext( int index )
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.remove( index );
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }
}
