/*
 * Gives an object of a schedulable plugin its corporate and personal category sets. Each set is an
 * ObjectRelatives over the object's own properties, built on first request and reused after that.
 * Both sets are writable, and each change rewrites its property for the next commit.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Set;

/**
 * An object of a schedulable plugin whose objects can be put in categories, when the plugin has no
 * class of its own.
 */
public class SchedulableCategoryContentInfoObject extends SchedulableInfoObject implements ICategoryContent
{
   private ObjectRelatives m_corporateCategories;
   private ObjectRelatives m_personalCategories;

   public Set getCorporateCategories() throws SDKException
   {
      // isNew() lets a new object start with an empty set; a stored object read without the
      // property throws PropertyNotFound here.
      if (m_corporateCategories == null)
      {
         m_corporateCategories = new ObjectRelatives();
         m_corporateCategories.initialize(PropertyIDs.SI_CORPORATE_CATEGORIES, properties(), false, isNew());
      }
      return m_corporateCategories;
   }

   public Set getPersonalCategories() throws SDKException
   {
      if (m_personalCategories == null)
      {
         m_personalCategories = new ObjectRelatives();
         m_personalCategories.initialize(PropertyIDs.SI_PERSONAL_CATEGORIES, properties(), false, isNew());
      }
      return m_personalCategories;
   }
}
