package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;

/**
 * A listener that handles the event itself, then hands it to the listener it wraps (if any).
 */
public abstract class AbstractInfoObjectEventListener implements IInfoObjectEventListener
{
   public void onEvent(IInfoObjectEvent event) throws SDKException
   {
      processEvent(event);
      IInfoObjectEventListener superListener = getSuperEventListener();
      if (superListener != null)
         superListener.onEvent(event);
   }

   protected abstract void processEvent(IInfoObjectEvent event) throws SDKException;

   /** The listener this one wraps, or null. */
   protected abstract IInfoObjectEventListener getSuperEventListener();
}
