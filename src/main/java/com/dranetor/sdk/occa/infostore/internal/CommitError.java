package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICommitError;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An error of a commit: a server error (as an InfoStoreException) with the ids of the objects it
 * concerns, or an SDKException of the client side.
 */
public class CommitError implements ICommitError
{
   private final SDKException m_exception;
   private final Collection<Integer> m_ids = new ArrayList<Integer>();

   public CommitError(oca_abuse abuse)
   {
      m_exception = InfoStoreException.map(abuse);
      for (int id : abuse.ids)
         m_ids.add(id);
   }

   public CommitError(SDKException e)
   {
      m_exception = e;
      if (e instanceof SDKException.SecurityCommitError && ((SDKException.SecurityCommitError)e).getObjectIDs() != null)
         m_ids.addAll(((SDKException.SecurityCommitError)e).getObjectIDs());
   }

   public Collection<Integer> getIDs()
   {
      return m_ids;
   }

   public SDKException getException()
   {
      return m_exception;
   }

   public String toString()
   {
      return m_exception.getMessage() + " " + m_ids;
   }
}
