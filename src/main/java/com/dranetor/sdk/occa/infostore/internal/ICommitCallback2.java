package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/** A commit callback that is also handed each committed object. */
public interface ICommitCallback2 extends ICommitCallback
{
   void onCommitted(IInfoObject infoObj);
}
