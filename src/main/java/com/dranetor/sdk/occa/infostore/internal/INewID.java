package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/** Fresh ids and new objects from the server. */
public interface INewID
{
    ObjectID_Ex newID() throws SDKException;

    ObjectID_Ex[] newIDs(int numIDs) throws SDKException;

    /** A new object of the plugin (an IPluginInfo, or a key of one) with the id. */
    IInfoObject newInfoObject(Object plgKey, ObjectID_Ex id) throws SDKException;
}
