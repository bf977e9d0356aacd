package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.sdk.occa.infostore.ICommitWarning;

import java.util.ArrayList;
import java.util.Collection;

/** A warning the server gave on a commit, with the ids of the objects it concerns. */
public class CommitWarning implements ICommitWarning
{
   private final String m_message;
   private final Collection<Integer> m_ids = new ArrayList<Integer>();

   public CommitWarning(oca_abuse abuse)
   {
      m_message = abuse.getMessage();
      for (int id : abuse.ids)
         m_ids.add(id);
   }

   public Collection<Integer> getIDs()
   {
      return m_ids;
   }

   public String getMessage()
   {
      return m_message;
   }

   public String toString()
   {
      return m_message + " " + m_ids;
   }
}
