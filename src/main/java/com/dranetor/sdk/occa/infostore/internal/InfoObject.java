package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.WireOb3Unpacker;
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
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.HashSet;
import java.util.Set;

/**
 * An info object: its properties and the flags that tell the server what a commit does with it.
 * Every property set since the last commit is dirty; a commit sends the dirty ones (a new object
 * sends all of them) and takes back the object as the server stored it.
 */
public class InfoObject implements IInfoObject, IPersistInfoObject, IInternalInfoObject
{
   /** Flag of an object that the next commit deletes. */
   public static final int FLAG_DELETE = 0x400000;
   /** Flag of an object whose operation (schedule, send, ...) the server runs on its instances. */
   public static final int FLAG_INSTANCE_OPERATION = 0x2000000;
   /** Flag of an object whose lock the next commit releases. */
   public static final int FLAG_RELEASE_LOCK = 0x4000000;

   protected SDKPropertyBag m_props;
   private ISecuritySession m_session;
   private int m_flags;
   private int m_commitLevel;

   public InfoObject()
   {
      this(new SDKPropertyBag());
   }

   public InfoObject(IProperties properties)
   {
      m_props = properties == null ? new SDKPropertyBag() : (SDKPropertyBag)properties;
   }

   public void initialize(ISecuritySession ses, IInfoObjects parent, ObjectID_Ex objectID, short objType) throws SDKException
   {
      m_session = ses;
      m_props.clear();
      m_props.setProperty(PropertyIDs.SI_ID, Integer.valueOf(objectID.uid));
      m_props.setProperty(PropertyIDs.SI_CUID, objectID.cuid);
      m_props.setProperty(PropertyIDs.SI_NAME, "");
      m_props.setProperty(PropertyIDs.SI_PARENTID, Integer.valueOf(0));
      m_flags = FLAG_NEW;
   }

   public void unpack(ISecuritySession ses, IInfoObjects objectSet, info_wire_ob3 wireOB)
   {
      m_session = ses;
      m_flags = 0;
      m_props.unpack(unpacker(wireOB));
   }

   public info_wire_ob3 pack(boolean dirtyInfoOnly)
   {
      boolean dirtyOnly = dirtyInfoOnly && !isNew();
      if (dirtyOnly)
      {
         // the server finds the object by its id, so the id always travels
         m_props.setProperty(PropertyIDs.SI_ID, Integer.valueOf(getID()));
      }
      return new info_wire_ob3(getID(), m_flags, 0, WireOb3Unpacker.pack(m_props, dirtyOnly));
   }

   public void merge(info_wire_ob3 wireObj)
   {
      m_props.merge(unpacker(wireObj));
   }

   private static WireOb3Unpacker unpacker(info_wire_ob3 wireObj)
   {
      WireOb3Unpacker unpacker = new WireOb3Unpacker();
      unpacker.initialize(wireObj.props);
      return unpacker;
   }

   /** After a commit: the properties are clean and the flags spent; a deleted object stays marked. */
   public void cleanupChanges()
   {
      m_props.clearDirty();
      m_flags &= FLAG_DELETE;
   }

   public void delete()
   {
      setFlag(FLAG_DELETE);
   }

   public boolean isDirty()
   {
      return m_flags != 0 || m_props.isDirty();
   }

   public boolean isNew()
   {
      return isFlagSet(FLAG_NEW);
   }

   public boolean isFlagSet(int flag)
   {
      return (m_flags & flag) == flag;
   }

   public void setFlag(int flag)
   {
      m_flags |= flag;
   }

   public void setInstanceOperationFlag()
   {
      setFlag(FLAG_INSTANCE_OPERATION);
   }

   public void releaseLock() throws SDKException
   {
      setFlag(FLAG_RELEASE_LOCK);
   }

   protected ISecuritySession getSession()
   {
      return m_session;
   }

   public IProperties properties()
   {
      return m_props;
   }

   public Integer[] propertyIDs()
   {
      return (Integer[])m_props.keySet().toArray(new Integer[m_props.size()]);
   }

   public IProperty getProperty(Integer id)
   {
      return m_props.getProperty(id);
   }

   public IProperty setProperty(Integer id, Object value)
   {
      return m_props.setProperty(id, value);
   }

   public int getID()
   {
      return m_props.getInt(PropertyIDs.SI_ID);
   }

   public String getTitle()
   {
      return m_props.getString(PropertyIDs.SI_NAME);
   }

   public void setTitle(String title)
   {
      m_props.setProperty(PropertyIDs.SI_NAME, title);
   }

   public String getDescription()
   {
      return m_props.getString(PropertyIDs.SI_DESCRIPTION);
   }

   public void setDescription(String description)
   {
      m_props.setProperty(PropertyIDs.SI_DESCRIPTION, description);
   }

   public String getKind()
   {
      return m_props.getString(PropertyIDs.SI_KIND);
   }

   public String getProgID() throws SDKException
   {
      return m_props.getString(PropertyIDs.SI_PROGID);
   }

   public int getParentID()
   {
      return m_props.getInt(PropertyIDs.SI_PARENTID);
   }

   public void setParentID(int parentID)
   {
      m_props.setProperty(PropertyIDs.SI_PARENTID, Integer.valueOf(parentID));
   }

   public String getCUID() throws SDKException
   {
      return m_props.getString(PropertyIDs.SI_CUID);
   }

   public String getGUID() throws SDKException
   {
      return m_props.getString(PropertyIDs.SI_GUID);
   }

   public String getRUID() throws SDKException
   {
      return m_props.getString(PropertyIDs.SI_RUID);
   }

   public String getParentCUID() throws SDKException
   {
      return m_props.getString(PropertyIDs.SI_PARENT_CUID);
   }

   /** The parent object as the server has it, or null when there is none. */
   public IInfoObject getParent() throws SDKException
   {
      IInternalInfoStore store = (IInternalInfoStore)InternalInfoStoreFactory.getFactory().makeOCCA("", m_session);
      IInfoObjects objs = store.query("SELECT * FROM CI_INFOOBJECTS, CI_SYSTEMOBJECTS, CI_APPOBJECTS WHERE SI_ID=" + getParentID());
      return objs.isEmpty() ? null : (IInfoObject)objs.get(0);
   }

   public boolean isInstance()
   {
      return m_props.getBoolean(PropertyIDs.SI_INSTANCE);
   }

   /** Files, processing, scheduling and rights are parts that plain objects don't have. */
   public IFiles getFiles() throws SDKException
   {
      return null;
   }

   public IProcessingInfo getProcessingInfo()
   {
      return null;
   }

   public ISchedulingInfo getSchedulingInfo()
   {
      return null;
   }

   public ISecurityInfo getSecurityInfo()
   {
      return null;
   }

   public boolean isSecurityDirty() throws SDKException
   {
      return false;
   }

   public void saveRights(IRightsAdmin admin) throws SDKException
   {
   }

   public void saveRights2(ISecRightsAdmin admin) throws SDKException
   {
   }

   protected Set getCorporateCategories() throws SDKException
   {
      return new HashSet();
   }

   protected Set getPersonalCategories() throws SDKException
   {
      return new HashSet();
   }

   /** The listener that prepares the object for an event of the type; a plain object needs none. */
   public IInfoObjectEventListener getInfoObjectEventListener(int type)
   {
      return null;
   }

   public boolean isDeepCopySupported()
   {
      return false;
   }

   /** Makes this a new object with the id, holding a copy of the source's properties. */
   public void copy(ISecuritySession ses, IInfoObjects parent, ObjectID_Ex objectID, IInfoObject source, int deepCopyFlag) throws SDKException
   {
      WireOb3Unpacker unpacker = new WireOb3Unpacker();
      unpacker.initialize(WireOb3Unpacker.pack((PropertyBag)source.properties(), false));
      m_props.unpack(unpacker);
      m_session = ses;
      m_props.setProperty(PropertyIDs.SI_ID, Integer.valueOf(objectID.uid));
      m_props.setProperty(PropertyIDs.SI_CUID, objectID.cuid);
      m_flags = FLAG_NEW;
   }

   /** Takes the source's properties, but for its id and CUID, as changes of this object. */
   public void update(ISecuritySession session, IInfoObject src) throws SDKException
   {
      for (Object item : src.properties().values())
      {
         Property prop = (Property)item;
         if (!prop.getID().equals(PropertyIDs.SI_ID) && !prop.getID().equals(PropertyIDs.SI_CUID))
            m_props.setProperty(prop.getID(), prop.getValue()).setFlags(prop.getFlags());
      }
   }

   public void setCommitLevel(int commitLevel) throws SDKException
   {
      m_commitLevel = commitLevel;
   }

   public int getCommitLevel()
   {
      return m_commitLevel;
   }

   public String toString()
   {
      return getKind() + " " + getID() + " '" + getTitle() + "'";
   }
}
