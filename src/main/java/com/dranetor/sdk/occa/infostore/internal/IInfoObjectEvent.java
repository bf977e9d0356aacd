package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * Something about to happen to an info object. Types: 2 commit, 3 schedule, 7 send to a
 * destination, 10 delivery to an inbox, 12 after a copy.
 */
public interface IInfoObjectEvent
{
   int getType();

   IInfoObject getInfoObject();
}
