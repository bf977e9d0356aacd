package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.sdk.exception.SDKException;

/**
 * A server error of an info store operation. Its cause is the SDKException kind of the error
 * (e.g. SDKException.ObjectAlreadyExists); getBatchErrorIDs gives the server's error codes.
 */
public class InfoStoreException extends SDKException
{
   private static final long serialVersionUID = 1L;

   private final int[] m_batchErrorIDs;

   private InfoStoreException(SDKException kind, int[] batchErrorIDs)
   {
      super(kind.getMessage(), kind);
      m_batchErrorIDs = batchErrorIDs;
   }

   public static InfoStoreException map(oca_abuse e)
   {
      return new InfoStoreException(SDKException.map(e), new int[] { e.errCode });
   }

   /** The server's error codes behind this exception. */
   public int[] getBatchErrorIDs()
   {
      return m_batchErrorIDs.clone();
   }
}
