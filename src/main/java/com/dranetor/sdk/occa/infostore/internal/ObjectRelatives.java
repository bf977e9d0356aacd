package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The IDs (Integer) of an object's relatives, e.g. the documents of a category, as a set kept in
 * one of the object's properties: an array whose SI_TOTAL holds n and whose items "1".."n" hold
 * the IDs. A change of the set rewrites the property, so that the next commit sends it.
 */
public class ObjectRelatives extends AbstractSet
{
   private final Set m_ids = new LinkedHashSet();
   private Integer m_propID;
   private IProperties m_props;
   private boolean m_readOnly;

   /**
    * Reads the set from the property. A new object starts with an empty set; an object of the
    * server must have been read with the property.
    */
   public void initialize(Integer propID, IProperties props, boolean readOnly, boolean isNew) throws SDKException
   {
      m_propID = propID;
      m_props = props;
      m_readOnly = readOnly;
      m_ids.clear();
      IProperties array = props.getProperties(propID);
      if (array == null)
      {
         if (!isNew)
            throw new SDKException.PropertyNotFound(propID);
         write();
         return;
      }
      int total = array.getInt("SI_TOTAL");
      for (int i = 1; i <= total; i++)
         m_ids.add(Integer.valueOf(array.getInt(String.valueOf(i))));
   }

   public int size()
   {
      return m_ids.size();
   }

   public boolean add(Object id)
   {
      checkWritable();
      if (!m_ids.add((Integer)id))
         return false;
      write();
      return true;
   }

   public Iterator iterator()
   {
      final Iterator it = m_ids.iterator();
      return new Iterator()
      {
         public boolean hasNext()
         {
            return it.hasNext();
         }

         public Object next()
         {
            return it.next();
         }

         public void remove()
         {
            checkWritable();
            it.remove();
            write();
         }
      };
   }

   private void checkWritable()
   {
      if (m_readOnly)
         throw new UnsupportedOperationException("read-only relatives " + m_propID);
   }

   private void write()
   {
      IProperties array = (IProperties)m_props.add(m_propID, null, IProperty.PROP_BAG).getValue();
      array.setProperty("SI_TOTAL", Integer.valueOf(m_ids.size()));
      int i = 0;
      for (Object id : m_ids)
         array.setProperty(String.valueOf(++i), id);
   }
}
