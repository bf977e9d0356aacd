/*
 * Keeps a list of recently used documents for one action type in a property bag. The list itself
 * is inherited from AbstractSDKList, and each entry is wrapped as a RecentDocument. The
 * constructor records the action type and sets a max of 5 when none is stored. Both public add
 * methods route through private static bodies: the info-object form checks the kind and calls
 * add(id, kind), which checks the kind's plugin, trims the list and writes a new child bag. A
 * shared cflow counter, raised inside each body, decides whether an add opens a trace scope.
 */
package com.dranetor.sdk.plugin.desktop.user.internal;

import com.torvevia.sdk.aspect.LoggingContextAspect;
import com.torvevia.sdk.utils.internal.TraceHelper;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.pluginmgr.internal.PluginMgrFactory;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.user.IRecentDocument;
import com.dranetor.sdk.plugin.desktop.user.IRecentDocuments;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.sap.tracelog.Scope;

import java.util.Date;
import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Recent-document list for one action type, backed by a property bag. It holds at most getMax
 * entries, and an add to a full list first removes entries from index 0.
 */
class RecentDocuments extends AbstractSDKList implements IRecentDocuments
{
   /**
    * Applied by the constructor only when the bag holds no max yet, so a stored max is kept.
    */
   static final int defaultMax = 5;
   private PropertyBag m_basebag = null;
   /**
    * Used only to build the plugin manager that checks a document kind on add.
    */
   ISecuritySession m_session = null;
   /**
    * Signatures of the two add overloads, handed to the traced wrappers so they can name the trace
    * scope.
    */
   private static JoinPoint.StaticPart addByIdJoinPoint;
   private static JoinPoint.StaticPart addByObjectJoinPoint;

   static {
      // Runs at class load, so both join points exist before any add can run.
      initJoinPoints();
   }

   public RecentDocuments(ISecuritySession sess, PropertyBag bag, int type)
   {
      super(bag, PropertyIDs.SI_TOTAL, null, false, false);
      this.m_basebag = bag;
      // Written on every construction, replacing any action type already stored in the bag.
      this.m_basebag.setProperty(PropertyIDs.SI_RECENT_DOCUMENT_ACTION_TYPE, type);
      this.m_session = sess;
      Property property = this.m_basebag.getItem(PropertyIDs.SI_RECENT_DOCUMENT_MAXINUM);
      if(property == null) {
         this.setMax(defaultMax);
      }

   }

   protected Object createCollectionObject(int i)
   {
      // Wraps the i-th child of the inherited bag as an entry.
      return new RecentDocument((IProperties)this.m_bag.get(i));
   }

   public int getActionType()
   {
      return this.m_basebag.getInt(PropertyIDs.SI_RECENT_DOCUMENT_ACTION_TYPE);
   }

   /**
    * Walks the entries, counting the non-null ones in index, and stops at the first whose ID
    * matches. For example, with IDs 7, 9 and 4, removeByID(9) stops at index 1 and removes
    * position 1. It returns false when no entry matches.
    */
   public boolean removeByID(int id)
   {
      boolean _found = false;
      Iterator iter = this.iterator();
      IRecentDocument doc = null;
      int index = -1;

      while(iter.hasNext()) {
         doc = (IRecentDocument)iter.next();
         if(doc != null) {
            ++index;
            int _id = doc.getID();
            if(_id == id) {
               _found = true;
               break;
            }
         }
      }

      if(!_found) {
         return false;
      } else {
         // Reports true only if the inherited remove hands back the removed object.
         Object _doc = super.remove(index);
         return _doc != null;
      }
   }

   public IRecentDocument add(int id, String kind) throws SDKException
   {
      // Trace only the outermost call; nested calls run the body directly.
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IRecentDocument)addRecentDocumentTraced(this, id, kind, LoggingContextAspect.aspectOf(), null, addByIdJoinPoint);
      } else {
         return addRecentDocument(this, id, kind);
      }
   }

   /**
    * Routes the same way as add(int, String), picking the traced wrapper or the direct body on the
    * counter state.
    */
   public IRecentDocument add(IInfoObject obj) throws SDKException
   {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IRecentDocument)addFromInfoObjectTraced(this, obj, LoggingContextAspect.aspectOf(), null, addByObjectJoinPoint);
      } else {
         return addFromInfoObject(this, obj);
      }
   }

   public int getMax()
   {
      // The constructor guarantees a stored value, 5 by default.
      return this.m_basebag.getInt(PropertyIDs.SI_RECENT_DOCUMENT_MAXINUM);
   }

   /**
    * Only stores the value; a list already longer than max is trimmed on the next add, not here.
    */
   public void setMax(int max)
   {
      this.m_basebag.setProperty(PropertyIDs.SI_RECENT_DOCUMENT_MAXINUM, max);
   }

   private static final IRecentDocument addRecentDocument(RecentDocuments documents, int id, String kind) throws SDKException
   {
      // Raised before the body so that add calls made inside it take the untraced branch. The
      // decrement in finally keeps the counter balanced when the body throws.
      LoggingContextAspect.ajc$cflowCounter$0.inc();

      try {
         // A plugin manager is created on each add from this list's session to look up the kind.
         IPluginMgr pluginMgr = (IPluginMgr)PluginMgrFactory.getFactory().makeOCCA("", documents.m_session);
         IPluginInfo pluginInfo = pluginMgr.getPluginInfo(kind);
         // Both checks run before the list is touched, so a rejected kind leaves the entries
         // unchanged.
         if(pluginInfo == null) {
            throw new SDKException.PluginNotFound(kind);
         }

         if(!pluginInfo.isSupportRecentDocs()) {
            throw new SDKException.InvalidOperation();
         }

         // Entries at index 0 are dropped until the count is below max. For example, with max 5
         // and 5 entries, index 0 is dropped and the new entry brings the count back to 5; after
         // setMax(2) with 5 entries, four are dropped. The size > 0 test stops a max of 0 from
         // removing from an empty list.
         int size = documents.size();
         int max = documents.getMax();
         for(; size > 0 && size >= max; --size) {
            documents.remove(0);
         }

         Date currentDate = new Date();
         // A new child bag is appended and then filled with the id, the current time and the kind.
         PropertyBag propBag = documents.m_bag.add(null, IProperty.PROP_BAG).getPropertyBag();
         propBag.setProperty(PropertyIDs.SI_ID, id);
         propBag.setProperty(PropertyIDs.SI_LAST_ACCESSED_TS, currentDate);
         propBag.setProperty(PropertyIDs.SI_KIND, kind);
         new RecentDocument(id, kind, currentDate);
         return (IRecentDocument)documents.addNewObjectToCollection();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   private static final Object addRecentDocumentTraced(RecentDocuments documents, int id, String kind, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException
   {
      // Reduces the declaring type to its simple name:
      // com.dranetor.sdk.plugin.desktop.user.internal.RecentDocuments becomes RecentDocuments, and
      // a name with no dot is kept whole.
      String methodClassName = joinPoint.getSignature().getDeclaringTypeName();
      int packageDelimiter = methodClassName.lastIndexOf('.');
      if(packageDelimiter != -1) {
         methodClassName = methodClassName.substring(packageDelimiter + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      // push fills setBySDK, and the same holder goes to pop in finally, so the scope closes even
      // when the add throws.
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(methodClassName, methodName, setBySDK);

      try {
         return addRecentDocument(documents, id, kind);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }
   }

   private static final IRecentDocument addFromInfoObject(RecentDocuments documents, IInfoObject obj) throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();

      try {
         int rdId = obj.getID();
         String rdKind = obj.getKind();
         // A null kind is rejected before any plugin lookup or list change.
         if(rdKind == null) {
            throw new SDKException.InvalidArg();
         }

         // The counter is already raised here, so this call runs the add body directly without a
         // second trace scope.
         return documents.add(rdId, rdKind);
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Mirrors addRecentDocumentTraced, wrapping the info-object body in its own trace scope.
    */
   private static final Object addFromInfoObjectTraced(RecentDocuments documents, IInfoObject obj, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException
   {
      String methodClassName = joinPoint.getSignature().getDeclaringTypeName();
      int packageDelimiter = methodClassName.lastIndexOf('.');
      if(packageDelimiter != -1) {
         methodClassName = methodClassName.substring(packageDelimiter + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(methodClassName, methodName, setBySDK);

      try {
         return addFromInfoObject(documents, obj);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }
   }

   private static void initJoinPoints()
   {
      // Each join point records the overload's name, parameter types and names, declared exception
      // and return type, which the traced wrappers read back.
      Factory factory = new Factory("RecentDocuments.java", RecentDocuments.class);
      addByIdJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "add",
            "com.dranetor.sdk.plugin.desktop.user.internal.RecentDocuments", "int:java.lang.String",
            "id:kind", "com.dranetor.sdk.exception.SDKException",
            "com.dranetor.sdk.plugin.desktop.user.IRecentDocument"), 135);
      addByObjectJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "add",
            "com.dranetor.sdk.plugin.desktop.user.internal.RecentDocuments",
            "com.dranetor.sdk.occa.infostore.IInfoObject", "obj",
            "com.dranetor.sdk.exception.SDKException",
            "com.dranetor.sdk.plugin.desktop.user.IRecentDocument"), 164);
   }

}
