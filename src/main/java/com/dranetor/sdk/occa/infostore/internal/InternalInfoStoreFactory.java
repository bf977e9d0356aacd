package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

/**
 * Makes the internal info store of a server for a session; "" names the session's own server.
 */
public class InternalInfoStoreFactory {
   private static final InternalInfoStoreFactory s_factory = new InternalInfoStoreFactory();

   public static InternalInfoStoreFactory getFactory() {
      return s_factory;
   }

   public Object makeOCCA(String svr, ISecuritySession session) throws SDKException {
      return new InternalInfoStore(svr, session);
   }
}
