package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

/**
 * How the store makes an info object and moves it to and from the wire.
 */
public interface IPersistInfoObject
{
    /** Makes the object a new one, with the id and CUID the server handed out. */
    void initialize(ISecuritySession ses, IInfoObjects parent, ObjectID_Ex objectID, short objType) throws SDKException;

    /** Fills the object from the server's wire object; it is then clean. */
    void unpack(ISecuritySession ses, IInfoObjects objectSet, info_wire_ob3 wireOB);

    info_wire_ob3 pack(boolean dirtyInfoOnly);

    /** Takes the server's answer to a commit of the object. */
    void merge(info_wire_ob3 wireObj);

    void cleanupChanges();

    void delete();
}
