/*
 * Implements a category info object. It exposes the category's image path and folder path, keeps a
 * lazily built set of document IDs, and answers queries for its children and for the documents
 * filed under it. Seven public methods are thin dispatchers: initialize, the listener factory,
 * both getChildren, add and both getContents. Each checks a control-flow counter shared through
 * LoggingContextAspect. The outermost call goes through a matching Traced helper, which opens a
 * trace scope; nested calls go straight to the matching Impl helper, which raises the counter on
 * entry and lowers it in a finally block. Queries are where-clause strings over CI_INFOOBJECTS
 * that combine a parent-ID filter with a children(...) clause built from this object's ID.
 */
package com.torvevia.sdk.plugin.desktop.category.internal;

import com.torvevia.sdk.aspect.LoggingContextAspect;
import com.torvevia.sdk.plugin.desktop.category.ICategory;
import com.torvevia.sdk.plugin.desktop.personalcategory.internal.PersonalCategory;
import com.torvevia.sdk.utils.internal.TraceHelper;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContainer;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.ISortDimension;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInternalInfoStore;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.occa.infostore.internal.InternalInfoStoreFactory;
import com.dranetor.sdk.occa.infostore.internal.ObjectRelatives;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.sap.tracelog.Scope;

import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Adds container behaviour to the base info object; every instance relies on the static join-point
 * descriptors that are set when the class loads.
 */
public class Category extends com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject implements ICategory, IContainer
{
    /**
     * ObjectRelatives view of the SI_DOCUMENTS property; it stays null until getDocuments() first
     * runs, and every later call returns the same instance.
     */
    private Set m_documentIDSet;
    
    /*
     * @see IInfoObject#getInfoObjectEventListener(int)
     */
    public IInfoObjectEventListener getInfoObjectEventListener(int infoObjectEventType)
    {
        // only the outermost SDK call is traced
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (IInfoObjectEventListener)getInfoObjectEventListenerTraced(this, infoObjectEventType, LoggingContextAspect.aspectOf(), null, getInfoObjectEventListenerJoinPoint);
        else
            return getInfoObjectEventListenerImpl(this, infoObjectEventType);
    }
    
    /*
     * @see com.dranetor.sdk.occa.infostore.IInfoObject#initialize(com.dranetor.sdk.occa.security.internal.ISecuritySession,
     *      com.dranetor.sdk.occa.infostore.IInfoObjects,
     *      com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex,
     *      short)
     */
    public void initialize(ISecuritySession session, IInfoObjects parent, ObjectID_Ex id, short state) throws SDKException
    {
        // Same dispatch as the other entry points: with no counted call already running,
        // initialization runs inside a new trace scope, otherwise it goes directly to
        // initializeImpl.
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
        {
            initializeTraced(this, session, parent, id, state, LoggingContextAspect.aspectOf(), null, initializeJoinPoint);
            // The traced helper has already run initializeImpl, so this return keeps it from
            // running a second time.
            return;
        }
        initializeImpl(this, session, parent, id, state);
    }
    
    /*
     * @see ICategory#getDocuments()
     */
    public Set getDocuments() throws SDKException
    {
        // Created on first use only; isNew() is read once, when the set is built, and not on later
        // calls.
        if(m_documentIDSet == null)
        {
            m_documentIDSet = new ObjectRelatives();
            ((ObjectRelatives)m_documentIDSet).initialize(PropertyIDs.SI_DOCUMENTS, properties(), false, isNew());
        }
        return m_documentIDSet;
    }
    
    /*
     * @see ICategory#getImagePath()
     */
    public String getImagePath() throws SDKException
    {
        // A missing SI_IMAGEPATH property throws PropertyNotFound, but a present property whose
        // value is null returns null.
        IProperty prop = getProperty(PropertyIDs.SI_IMAGEPATH);
        if(prop != null)
            return (String)prop.getValue();
        else
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_IMAGEPATH);
    }
    
    /*
     * @see ICategory#setImagePath(java.lang.String)
     */
    public void setImagePath(String path) throws SDKException
    {
        // The path is stored as given; this method does no checking of its own.
        setProperty(PropertyIDs.SI_IMAGEPATH, path);
    }
    
    /*
     * @see ICategory#getPath()
     */
    public String[] getPath() throws SDKException
    {
        // SI_PATH holds a nested property bag; a missing property throws, while a null bag returns
        // null rather than an empty array.
        IProperty prop = getProperty(PropertyIDs.SI_PATH);
        if( prop == null)
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PATH);
        IProperties p = (IProperties)prop.getValue();
        if( p == null )
            return null;

        // A missing SI_NUM_FOLDERS property, a null value, zero or a negative count all return an
        // empty array, so the array is sized only for a positive count.
        IProperty numFolders = p.getProperty(PropertyIDs.SI_NUM_FOLDERS);
        Integer nFolders = numFolders == null ? null : (Integer)numFolders.getValue();
        int NUM_FOLDERS = 0;
        if(nFolders != null && nFolders.intValue() > 0)
            NUM_FOLDERS = nFolders.intValue();
        else
            return new String[0];
        String[] paths = new String[NUM_FOLDERS];

        // Names come from consecutive property IDs that start one past SI_FOLDER_NAME0; with a
        // count of 3 and SI_FOLDER_NAME0 equal to n, paths[0..2] are read from IDs n+1, n+2 and
        // n+3.
        int baseIndex = (PropertyIDs.SI_FOLDER_NAME0.intValue() + 1);
        for( int i = 0; i < NUM_FOLDERS; ++i)
        {
            paths[i] = (String)p.getProperty( new Integer( baseIndex + i) ).getValue();
        }
        return paths;
    }
    
    /*
     * @see ICategory#getChildren()
     */
    public IInfoObjects getChildren() throws SDKException
    {
        // Each getChildren overload has its own join point, but both record the method name
        // getChildren, so their trace scopes carry the same name.
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (IInfoObjects)getChildrenTraced(this, LoggingContextAspect.aspectOf(), null, getChildrenJoinPoint);
        else
            return getChildrenImpl(this);
    }
    
    /*
     * @see ICategory#getChildren(int, com.dranetor.sdk.occa.infostore.SearchPattern, com.dranetor.sdk.occa.infostore.SortType)
     */
    public IInfoObjects getChildren(int propertySet, SearchPattern searchPattern, SortType sortType) throws SDKException
    {
        // When getChildren() calls this overload the counter is already raised, so it takes the
        // untraced branch and runs inside the caller's scope.
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (IInfoObjects)getChildrenWithArgsTraced(this, propertySet, searchPattern, sortType, LoggingContextAspect.aspectOf(), null, getChildrenWithArgsJoinPoint);
        else
            return getChildrenWithArgsImpl(this, propertySet, searchPattern, sortType);
    }
    
    /*
     * @see IContainer#add(java.lang.String)
     */
    public IInfoObject add(String kind) throws SDKException
    {
        // Routed like the other entry points; every kind check happens in addImpl.
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (IInfoObject)addTraced(this, kind, LoggingContextAspect.aspectOf(), null, addJoinPoint);
        else
            return addImpl(this, kind);
    }
    
    /*
     * @see IContainer#getContents()
     */
    public IInfoObjects getContents() throws SDKException
    {
        // getContents() delegates to getContents(1, null, null), which then runs untraced inside
        // this scope.
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (IInfoObjects)getContentsTraced(this, LoggingContextAspect.aspectOf(), null, getContentsJoinPoint);
        else
            return getContentsImpl(this);
    }
    
    /*
     * @see IContainer#getContents(int, com.dranetor.sdk.occa.infostore.SearchPattern, com.dranetor.sdk.occa.infostore.SortType)
     */
    public IInfoObjects getContents(int propertySet, SearchPattern searchPattern, SortType sortType) throws SDKException
    {
        // Validation, default sorting and query execution all happen in getContentsWithArgsImpl.
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (IInfoObjects)getContentsWithArgsTraced(this, propertySet, searchPattern, sortType, LoggingContextAspect.aspectOf(), null, getContentsWithArgsJoinPoint);
        else
            return getContentsWithArgsImpl(this, propertySet, searchPattern, sortType);
    }
    
    /**
     * Returns the where clause used to query document info objects object.
     * 
     * @param searchPattern query search parameters
     * @return the query where clause
     */
    private String getDocumentsWhereClause(SearchPattern searchPattern) throws SDKException
    {
        // Sets the parent ID to -1 on a separate SearchPattern built from the argument, so the
        // clause generated here does not use the parent ID the caller set, such as this category's
        // ID from getChildrenWithArgsImpl.
        SearchPattern mySearchPattern = new SearchPattern(searchPattern);
        mySearchPattern.setParentID(-1);
        String query1 = com.dranetor.sdk.occa.infostore.internal.QuerySettings.generateWhereClause(mySearchPattern);
        // This clause names the Category-Document relation and this object's ID; for ID 123 it
        // reads children("SI_NAME='Category-Document'", "SI_ID=123").
        String query2 = "children(\"SI_NAME='Category-Document'\", \"SI_ID=";
        query2 = query2 + getID();
        query2 = query2 + "\")";
        // An empty filter leaves only the children clause. Because that clause is never empty, the
        // result is never empty.
        if(query1.length() == 0)
            return query2;
        
        // Otherwise the two parts are ANDed: a filter F with ID 123 gives ((F) AND children(...,
        // "SI_ID=123")).
        StringBuffer fullQuery = new StringBuffer("((");
        fullQuery.append(query1);
        fullQuery.append(") AND ");
        fullQuery.append(query2);
        fullQuery.append(")");
        
        return fullQuery.toString();
    }
    
    /**
     * This one static body serves both the traced and untraced paths; it reaches the base class
     * through superGetInfoObjectEventListener because a static method cannot use super.
     */
    private static final IInfoObjectEventListener getInfoObjectEventListenerImpl(final Category self, int infoObjectEventType)
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The base listener is fetched before the type check so the wrapper below can capture
            // it.
            final IInfoObjectEventListener superListener = self.superGetInfoObjectEventListener(infoObjectEventType);
            
            // Only event type 2 gets a wrapping listener; every other type gets the base listener
            // unchanged.
            if(infoObjectEventType == 2)
            {
                return new AbstractInfoObjectEventListener()
                {
                    protected void processEvent(IInfoObjectEvent ev) throws SDKException
                    {
                        // pre-fill the document ids if this object is new and
                        // has not been committed yet
                        if(self.isNew())
                            self.getDocuments();
                    }
                    // Exposes the captured base listener for this event type to
                    // AbstractInfoObjectEventListener.
                    protected IInfoObjectEventListener getSuperEventListener()                { return superListener; }
                };
            }
            else
            {
                return superListener;
            }
        }
        finally
        {
            // Lowering the counter in finally keeps it balanced even when the base call throws, so
            // later top-level calls are still traced.
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    /**
     * Names the trace scope from the join point: a declaring type such as a.b.Category becomes
     * Category, and a name with no dot is kept as is.
     */
    private static final Object getInfoObjectEventListenerTraced(Category self, int infoObjectEventType, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint)
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = joinPoint.getSignature().getName();
        // The same BooleanHolder goes to both push and pop, so the two calls share one flag.
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getInfoObjectEventListenerImpl(self, infoObjectEventType);
        }
        finally
        {
            // pop runs in finally so the scope is closed even when the Impl call throws.
            TraceHelper.pop(scoper, setBySDK);
        }
    }
    
    /**
     * Static body of initialize; it raises the counter, so calls made during base initialization
     * are not traced again.
     */
    private static final void initializeImpl(Category self, ISecuritySession session, IInfoObjects parent, ObjectID_Ex id, short state) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Base initialization runs first, so setParentID acts on an object that is already
            // initialized.
            self.superInitialize(session, parent, id, state); // invoke super
            // Every category initialized here gets the fixed parent ID 45, whatever parent
            // collection was passed in.
            self.setParentID(45);
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    /**
     * Returns null because initialize is void; the public method ignores this result.
     */
    private static final Object initializeTraced(Category self, ISecuritySession session, IInfoObjects parent, ObjectID_Ex id, short state, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            initializeImpl(self, session, parent, id, state);
            return null;
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }
    
    /**
     * Delegates through the public overload with property set 1 and a null pattern and sort; the
     * raised counter keeps that call in the current trace scope.
     */
    private static final IInfoObjects getChildrenImpl(Category self) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return self.getChildren(1, null, null);
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    /**
     * Opens the trace scope for getChildren() alone; the nested overload call adds no second
     * scope.
     */
    private static final Object getChildrenTraced(Category self, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getChildrenImpl(self);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }
    
    private static final IInfoObjects getChildrenWithArgsImpl(Category self, int propertySet, SearchPattern searchPattern, SortType sortType) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Only property sets 1, 2, 4 and 7 are accepted; any other value, such as 3, throws
            // InvalidArg before a query is built.
            if(     (propertySet != 7)
                &&  (propertySet != 1)
                    &&  (propertySet != 4)
                &&  (propertySet != 2)  ){
                throw new SDKException.InvalidArg("propertySet");
            }
            
            // New SearchPattern and SortType objects are built from the arguments and changed
            // below; getChildren() passes null for both.
            SearchPattern mySearch = new SearchPattern(searchPattern);
            SortType mySort = new SortType(sortType);
            // A name ordering is added only when the caller asked for neither direction, so an
            // explicit NAME_DESC is kept and a request without a name order gets NAME_ASC.
            if(     !mySort.contains(ISortDimension.NAME_ASC)
                    && !mySort.contains(ISortDimension.NAME_DESC) )
            {
                mySort.addSortDimension(ISortDimension.NAME_ASC);
            }
            
            // The parent filter is set before both clauses are generated; getDocumentsWhereClause
            // then replaces it with -1 on its own pattern.
            mySearch.setParentID(self.getID());
            String query1 = com.dranetor.sdk.occa.infostore.internal.QuerySettings.generateWhereClause(mySearch);
            String query2 = self.getDocumentsWhereClause(mySearch);
            
            // Results match either clause: with a parent-ID clause C and a documents clause D, the
            // query is ((C) OR (D)).
            StringBuffer fullQuery = new StringBuffer("((");
            fullQuery.append(query1);
            fullQuery.append(") OR (");
            fullQuery.append(query2);
            fullQuery.append("))");
            
            // A store is made from this object's session each time a query runs.
            IInternalInfoStore is = (IInternalInfoStore)InternalInfoStoreFactory.getFactory().makeOCCA("", self.getSession());
            // The selected fields come from propertySet and the order from mySort, so the default
            // name ordering added above always reaches the query.
            com.dranetor.sdk.occa.infostore.internal.QuerySettings query = new com.dranetor.sdk.occa.infostore.internal.QuerySettings(is, "CI_INFOOBJECTS", com.dranetor.sdk.occa.infostore.internal.QuerySettings.ToFields(propertySet), fullQuery.toString(), com.dranetor.sdk.occa.infostore.internal.QuerySettings.getOrderClause(mySort));
            IInfoObjects col = query.executeQuery();
            return col;
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    /**
     * Trace scopes opened here carry the name getChildren, the same as for the no-argument
     * overload.
     */
    private static final Object getChildrenWithArgsTraced(Category self, int propertySet, SearchPattern searchPattern, SortType sortType, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getChildrenWithArgsImpl(self, propertySet, searchPattern, sortType);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }
    
    /**
     * Creates a new object of the given kind and links it to this category, either as a child
     * category or as category content, depending on kind.
     */
    private static final IInfoObject addImpl(Category self, String kind) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            
            // The object is created from the plugin info for kind before any rule is checked, so
            // its class decides the ICategoryContent test further down.
            IInfoStore is = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", self.getSession());
            IInfoObjects objs = is.newInfoObjectCollection();
            IInfoObject obj = objs.add(is.getPluginMgr().getPluginInfo(kind));
            // A Category cannot take a PersonalCategory and a PersonalCategory cannot take a
            // Category; both throw InvalidArg naming the kind. A subcategory of an allowed kind
            // gets this object's ID as its parent.
            if( self.getKind().equals("Category") && kind.equals("PersonalCategory") )
            {
                throw new SDKException.InvalidArg(kind);
            }
            else if( self.getKind().equals("PersonalCategory") && kind.equals("Category"))
            {
                throw new SDKException.InvalidArg(kind);
            }
            else if( kind.equals("Category") || kind.equals("PersonalCategory") )
                obj.setParentID(self.getID());
            else
            {
                // Any other kind must produce ICategoryContent, and any other object throws
                // InvalidArg. This ID goes into the content's personal-category set when this
                // object is a PersonalCategory and into its corporate-category set otherwise.
                if( obj instanceof ICategoryContent)
                {
                    ICategoryContent content = (ICategoryContent)obj;
                    Set categories = self instanceof PersonalCategory ? content.getPersonalCategories() : content.getCorporateCategories();
                    categories.add(new Integer(self.getID()));
                }
                else
                    throw new SDKException.InvalidArg(kind);
            }
            return obj;
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    /**
     * Trace scopes for add take their names from addJoinPoint.
     */
    private static final Object addTraced(Category self, String kind, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return addImpl(self, kind);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }
    
    /**
     * Same delegation as getChildrenImpl, here to getContents(1, null, null).
     */
    private static final IInfoObjects getContentsImpl(Category self) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return self.getContents(1, null, null);
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    private static final Object getContentsTraced(Category self, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getContentsImpl(self);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }
    
    private static final IInfoObjects getContentsWithArgsImpl(Category self, int propertySet, SearchPattern searchPattern, SortType sortType) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Accepts the same property sets as getChildren: 1, 2, 4 or 7.
            if(     (propertySet != 7)
                &&  (propertySet != 1)
                    &&  (propertySet != 4)
                &&  (propertySet != 2)  ){
                throw new SDKException.InvalidArg("propertySet");
            }
            
            
            // Unlike getChildren, searchPattern is passed on as given; only the sort is rebuilt,
            // with the same default name ordering.
            SortType mySort = new SortType(sortType);
            
            if(     !mySort.contains(ISortDimension.NAME_ASC)
                    && !mySort.contains(ISortDimension.NAME_DESC) )
            {
                mySort.addSortDimension(ISortDimension.NAME_ASC);
            }
            
            // Only the documents clause is used, so contents exclude objects that match the
            // parent-ID filter alone, which getChildren includes.
            String mySearch = self.getDocumentsWhereClause(searchPattern);
            
            IInternalInfoStore is = (IInternalInfoStore)InternalInfoStoreFactory.getFactory().makeOCCA("", self.getSession());
            
            if(mySearch.length() == 0)
            {
                return is.newInfoObjectCollection();
            }
            else
            {
                // Same table, field selection and ordering as getChildrenWithArgsImpl.
                com.dranetor.sdk.occa.infostore.internal.QuerySettings query =
                        new com.dranetor.sdk.occa.infostore.internal.QuerySettings(is, "CI_INFOOBJECTS", com.dranetor.sdk.occa.infostore.internal.QuerySettings.ToFields(propertySet), mySearch, com.dranetor.sdk.occa.infostore.internal.QuerySettings.getOrderClause(mySort));
                return query.executeQuery();
            }
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    /**
     * Both getContents overloads record the name getContents in their trace scopes.
     */
    private static final Object getContentsWithArgsTraced(Category self, int propertySet, SearchPattern searchPattern, SortType sortType, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getContentsWithArgsImpl(self, propertySet, searchPattern, sortType);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }
    
    /**
     * Static Impl helpers cannot use super, so this instance method gives them the base-class
     * listener.
     */
    private IInfoObjectEventListener superGetInfoObjectEventListener(int infoObjectEventType)
    {
        return super.getInfoObjectEventListener(infoObjectEventType);
    }
    
    /**
     * Bridge for the same reason; it lets initializeImpl run base initialization.
     */
    private void superInitialize(ISecuritySession session, IInfoObjects parent, ObjectID_Ex id, short state) throws SDKException
    {
        super.initialize(session, parent, id, state);
    }
    
    /**
     * Static descriptors of the public methods; the Traced helpers read the class and method names
     * for each trace scope from them.
     */
    private static JoinPoint.StaticPart getInfoObjectEventListenerJoinPoint;
    private static JoinPoint.StaticPart initializeJoinPoint;
    private static JoinPoint.StaticPart getChildrenJoinPoint;
    private static JoinPoint.StaticPart getChildrenWithArgsJoinPoint;
    private static JoinPoint.StaticPart addJoinPoint;
    private static JoinPoint.StaticPart getContentsJoinPoint;
    private static JoinPoint.StaticPart getContentsWithArgsJoinPoint;
    static {initJoinPoints();}
    
    
    /**
     * Runs once from the static initializer, so every descriptor is set before any instance method
     * can reach a Traced helper.
     */
    private static void initJoinPoints()
    {
        Factory factory = new Factory("Category.java", com.torvevia.sdk.plugin.desktop.category.internal.Category.class);
        // Each signature gives modifiers, method name, declaring class, colon-separated parameter
        // types and names, declared exceptions and return type; the paired getChildren and
        // getContents entries differ only in their parameters.
        getInfoObjectEventListenerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getInfoObjectEventListener", "com.torvevia.sdk.plugin.desktop.category.internal.Category", "int", "type", "", "com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener"), 46);
        initializeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initialize", "com.torvevia.sdk.plugin.desktop.category.internal.Category", "com.dranetor.sdk.occa.security.internal.ISecuritySession:com.dranetor.sdk.occa.infostore.IInfoObjects:com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex:short", "session:collection:id:type", "com.dranetor.sdk.exception.SDKException", "void"), 64);
        getChildrenJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getChildren", "com.torvevia.sdk.plugin.desktop.category.internal.Category", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IInfoObjects"), 118);
        getChildrenWithArgsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getChildren", "com.torvevia.sdk.plugin.desktop.category.internal.Category", "int:com.dranetor.sdk.occa.infostore.SearchPattern:com.dranetor.sdk.occa.infostore.SortType", "propertySet:searchPattern:sortType", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IInfoObjects"), 125);
        addJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "add", "com.torvevia.sdk.plugin.desktop.category.internal.Category", "java.lang.String", "kind", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IInfoObject"), 164);
        getContentsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getContents", "com.torvevia.sdk.plugin.desktop.category.internal.Category", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IInfoObjects"), 203);
        getContentsWithArgsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getContents", "com.torvevia.sdk.plugin.desktop.category.internal.Category", "int:com.dranetor.sdk.occa.infostore.SearchPattern:com.dranetor.sdk.occa.infostore.SortType", "propertySet:searchPattern:sortType", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IInfoObjects"), 210);
    }

}
