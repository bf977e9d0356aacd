package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

/**
 * Makes the info store of a server for a session; "" names the session's own server. This is how
 * a caller opens an IInfoStore.
 */
public class InfoStoreFactory {
   private static final InfoStoreFactory s_factory = new InfoStoreFactory();

   public static InfoStoreFactory getFactory() {
      return s_factory;
   }

   public Object makeOCCA(String svr, ISecuritySession session) throws SDKException {
      return new InfoStore(svr, session);
   }
}
