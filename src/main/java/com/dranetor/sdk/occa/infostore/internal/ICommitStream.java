package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * The objects of a streamed commit. The commit reads it twice (reset in between), and hands every
 * committed object back through onUpdate.
 */
public interface ICommitStream
{
   /** The number of objects in the stream. */
   long getSize();

   boolean hasNext();

   IInfoObject next() throws SDKException;

   /** At least one next object, and as many more as are at hand within the time. */
   Collection<? extends IInfoObject> nextWithAvailable(long time, TimeUnit unit) throws SDKException;

   void onUpdate(IInfoObject infoObj) throws SDKException;

   /** Starts the stream over from its first object. */
   void reset() throws SDKException;
}
