package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.infostore.ICommitError;
import com.dranetor.sdk.occa.infostore.ICommitWarning;

/** Told how a streamed commit goes, and asked whether to stop it. */
public interface ICommitCallback
{
   void onCommitted(int objectID);

   void onError(ICommitError error);

   void onWarning(ICommitWarning warning);

   /** Whether the commit stops after the chunk under way. */
   boolean onHaltDecision();

   void onProgressUpdate(float fractionComplete);
}
