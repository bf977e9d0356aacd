/*
 * Holds the id, CUID and the names before and after a rename exactly as the constructor gets them;
 * nothing is checked, so null names stay null.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.infostore.IRenameRecord;

/** An object a commit renamed. */
public class RenameRecord implements IRenameRecord
{
   private final int m_id;
   private final String m_cuid;
   private final String m_previousName;
   private final String m_newName;

   public RenameRecord(int id, String cuid, String previousName, String newName)
   {
      m_id = id;
      m_cuid = cuid;
      m_previousName = previousName;
      m_newName = newName;
   }

   public int getID()
   {
      return m_id;
   }

   public String getCUID()
   {
      return m_cuid;
   }

   public String getPreviousName()
   {
      return m_previousName;
   }

   public String getNewName()
   {
      return m_newName;
   }
}
