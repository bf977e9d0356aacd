package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;

/** Prepares an info object for an event; an exception stops the operation. */
public interface IInfoObjectEventListener
{
   void onEvent(IInfoObjectEvent event) throws SDKException;
}
