package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.WireOb3Unpacker;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob_xrl4;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKExceptionsCollector;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.ISecRightsAdmin;
import com.dranetor.sdk.occa.security.internal.IRightsAdmin;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A collection of info objects: the result of a query, or the objects a caller commits. It packs
 * the objects to commit in chunks, and makes the objects of a query result through the plugin
 * manager.
 */
public class InfoObjects extends ArrayList implements IInfoObjects, IPersistInfoObjects
{
   private static final long serialVersionUID = 1L;

   /** The event each commit operation (0 commit ... 5 schedule on self) raises on its objects. */
   private static final int[] EVENT_OF_OPERATION = { 2, 3, 7, 2, 10, 3 };

   private transient ISecuritySession m_session;
   private transient IInternalInfoStore m_infoStore;
   private int m_packIndex;
   private boolean m_dirtyOnly;
   private int m_operation;

   public InfoObjects()
   {
   }

   public void initialize(ISecuritySession session, IInternalInfoStore infoStore)
   {
      m_session = session;
      m_infoStore = infoStore;
   }

   /** Adds a new object of the plugin, with a fresh id, under the plugin's root folder. */
   public IInfoObject add(IPluginInfo plugInfo) throws SDKException
   {
      IInfoObject obj = m_infoStore.newInfoObject(plugInfo, m_infoStore.newID());
      obj.properties().setProperty(PropertyIDs.SI_KIND, plugInfo.getKind());
      obj.properties().setProperty(PropertyIDs.SI_PROGID, plugInfo.getProgID());
      obj.setParentID(plugInfo.getRootFolderID());
      super.add(obj);
      return obj;
   }

   /** A new object goes from the collection; an object of the server is deleted by the next commit. */
   public void delete(IInfoObject object) throws SDKException
   {
      InfoObject obj = (InfoObject)object;
      if (obj.isNew())
      {
         remove(object);
         return;
      }
      obj.delete();
      if (!contains(object))
         super.add(object);
   }

   public IInfoObject copy(IInfoObject sourceObject, int mode) throws SDKException
   {
      ObjectID_Ex id = m_infoStore.newID();
      InfoObject obj = (InfoObject)m_infoStore.newInfoObject(sourceObject.getProgID(), id);
      obj.copy(m_session, this, id, sourceObject, mode);
      super.add(obj);
      return obj;
   }

   /** Takes the source's properties into the object of the same id in this collection. */
   public IInfoObject update(IInfoObject sourceObject) throws SDKException
   {
      InfoObject obj = find(sourceObject.getID());
      if (obj == null)
         throw new SDKException.ObjectNotFound(String.valueOf(sourceObject.getID()));
      obj.update(m_session, sourceObject);
      return obj;
   }

   /** Updates the objects this collection holds from the source; adds the others. */
   public void merge(IInfoObjects sourceObjects) throws SDKException
   {
      for (Object o : sourceObjects)
      {
         IInfoObject source = (IInfoObject)o;
         if (find(source.getID()) != null)
            update(source);
         else
            super.add(source);
      }
   }

   private InfoObject find(int id)
   {
      for (Object o : this)
      {
         if (((IInfoObject)o).getID() == id)
            return (InfoObject)o;
      }
      return null;
   }

   public int getResultSize()
   {
      return size();
   }

   public boolean isDirty()
   {
      for (Object o : this)
      {
         if (((IInfoObject)o).isDirty())
            return true;
      }
      return false;
   }

   /**
    * Raises the operation's event on every object (which may change it), then packs the first
    * chunk.
    */
   public info_wire_ob3[] startPack(int maxSize, boolean dirtyOnly, int operation) throws SDKException
   {
      for (Object o : this)
      {
         final InfoObject obj = (InfoObject)o;
         final int type = EVENT_OF_OPERATION[operation];
         IInfoObjectEventListener listener = obj.getInfoObjectEventListener(type);
         if (listener != null)
         {
            listener.onEvent(new IInfoObjectEvent()
            {
               public int getType()
               {
                  return type;
               }

               public IInfoObject getInfoObject()
               {
                  return obj;
               }
            });
         }
      }
      m_packIndex = 0;
      m_dirtyOnly = dirtyOnly;
      m_operation = operation;
      return continuePack(maxSize, dirtyOnly, operation);
   }

   /**
    * The next objects to send, as many as fit in maxSize characters of packed properties (at least
    * one); an empty array when all are packed.
    */
   public info_wire_ob3[] continuePack(int maxSize, boolean dirtyOnly, int operation) throws SDKException
   {
      List<info_wire_ob3> chunk = new ArrayList<info_wire_ob3>();
      int size = 0;
      while (hasMoreToPack())
      {
         info_wire_ob3 wire = ((IPersistInfoObject)get(m_packIndex)).pack(dirtyOnly);
         size += wire.props.length();
         if (!chunk.isEmpty() && size > maxSize)
            break;
         wire.operation = operation;
         chunk.add(wire);
         m_packIndex++;
      }
      return chunk.toArray(new info_wire_ob3[chunk.size()]);
   }

   /** Whether an object is left to pack: a commit of changes skips the objects without any. */
   public boolean hasMoreToPack()
   {
      while (m_packIndex < size() && m_dirtyOnly && m_operation == 0 && !((IInfoObject)get(m_packIndex)).isDirty())
         m_packIndex++;
      return m_packIndex < size();
   }

   /** Stops packing; returns the ids of the objects that were still to be packed. */
   public Collection<Integer> abandonPack()
   {
      Collection<Integer> ids = new ArrayList<Integer>();
      while (hasMoreToPack())
         ids.add(((IInfoObject)get(m_packIndex++)).getID());
      return ids;
   }

   public info_wire_ob_xrl4[] startPack_XRL4(int maxSize, boolean dirtyOnly, int operation) throws SDKException
   {
      return seal(startPack(maxSize, dirtyOnly, operation));
   }

   public info_wire_ob_xrl4[] continuePack_XRL4(int maxSize, boolean dirtyOnly, int operation) throws SDKException
   {
      return seal(continuePack(maxSize, dirtyOnly, operation));
   }

   private info_wire_ob_xrl4[] seal(info_wire_ob3[] objs) throws SDKException
   {
      info_wire_ob_xrl4[] sealed = new info_wire_ob_xrl4[objs.length];
      for (int i = 0; i < objs.length; i++)
         sealed[i] = WireObConversion.toWireObXRL4(objs[i], m_session.getSessionKey());
      return sealed;
   }

   private info_wire_ob3[] unseal(info_wire_ob_xrl4[] objs) throws SDKException
   {
      info_wire_ob3[] plain = new info_wire_ob3[objs.length];
      for (int i = 0; i < objs.length; i++)
         plain[i] = WireObConversion.toWireOb3(objs[i], m_session.getSessionKey());
      return plain;
   }

   public void startUnpack(ISecuritySession session, IInternalInfoStore infoStore, info_wire_ob3[] objs) throws SDKException
   {
      initialize(session, infoStore);
      continueUnpack(objs);
   }

   /** Adds the objects of a query result, each of the class its plugin makes. */
   public void continueUnpack(info_wire_ob3[] objs) throws SDKException
   {
      for (info_wire_ob3 wire : objs)
      {
         WireOb3Unpacker unpacker = new WireOb3Unpacker();
         unpacker.initialize(wire.props);
         PropertyBag props = new PropertyBag();
         props.unpack(unpacker);
         IPersistInfoObject obj = makeObject(props.getString(PropertyIDs.SI_PROGID));
         obj.unpack(m_session, this, wire);
         super.add(obj);
      }
   }

   /**
    * The object the plugin of the ProgID makes; a plain one of the plugin's sort when the plugin
    * has no class, or when the plugin is unknown.
    */
   private IPersistInfoObject makeObject(String progID) throws SDKException
   {
      IPluginMgr pluginMgr = m_infoStore.getPluginMgr();
      IPluginInfo info = null;
      try
      {
         info = pluginMgr.getPluginInfo(progID);
         return (IPersistInfoObject)pluginMgr.getPluginInterface(progID, "desktop");
      }
      catch (SDKException.PluginNotFound e)
      {
         if (info != null && info.isSchedulable())
            return info.isSupportCategoryContent() ? new SchedulableCategoryContentInfoObject() : new SchedulableInfoObject();
         return info != null && info.isSupportCategoryContent() ? new CategoryContentInfoObject() : new InfoObject();
      }
   }

   public void startUnpack(ISecuritySession session, IInternalInfoStore infoStore, info_wire_ob_xrl4[] objs) throws SDKException
   {
      initialize(session, infoStore);
      continueUnpack(objs);
   }

   public void continueUnpack(info_wire_ob_xrl4[] objs) throws SDKException
   {
      continueUnpack(unseal(objs));
   }

   public void finishUnpack() throws SDKException
   {
   }

   /** Takes the server's answer to a commit into the objects of the same ids. */
   public void merge(info_wire_ob3[] objs) throws SDKException
   {
      Map<Integer, IPersistInfoObject> byID = new HashMap<Integer, IPersistInfoObject>();
      for (Object o : this)
         byID.put(Integer.valueOf(((IInfoObject)o).getID()), (IPersistInfoObject)o);
      for (info_wire_ob3 wire : objs)
      {
         IPersistInfoObject obj = byID.get(Integer.valueOf(wire.uid));
         if (obj != null)
            obj.merge(wire);
      }
   }

   public void merge(info_wire_ob_xrl4[] objs) throws SDKException
   {
      merge(unseal(objs));
   }

   public void cleanupChanges()
   {
      for (Object o : this)
         ((IPersistInfoObject)o).cleanupChanges();
   }

   /** Drops the objects the commit deleted. */
   public void afterCommit()
   {
      super.removeIf(o -> ((InfoObject)o).isFlagSet(InfoObject.FLAG_DELETE));
   }

   /** Files of objects are not kept on this side, so there are none to commit. */
   public SDKExceptionsCollector commitFileChanges(InfoObjects objs) throws SDKException
   {
      return new SDKExceptionsCollector();
   }

   public void abortFileChanges(InfoObjects objs)
   {
   }

   public void saveRights(IRightsAdmin admin) throws SDKException
   {
      for (Object o : this)
         ((InfoObject)o).saveRights(admin);
   }

   public void saveRights2(ISecRightsAdmin admin) throws SDKException
   {
      for (Object o : this)
         ((InfoObject)o).saveRights2(admin);
   }

   /** The object behind an element; elements are the objects themselves. */
   public static Object unproxyElement(Object element)
   {
      return element;
   }
}
