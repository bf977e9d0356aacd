package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob_xrl4;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

/**
 * How the store moves a collection of info objects to and from the wire, in chunks.
 */
public interface IPersistInfoObjects
{
    void initialize(ISecuritySession session, IInternalInfoStore infoStore);

    /** Packs the first chunk of at most maxSize characters of the objects to commit. */
    info_wire_ob3[] startPack(int maxSize, boolean dirtyOnly, int operation) throws SDKException;

    info_wire_ob3[] continuePack(int maxSize, boolean dirtyOnly, int operation) throws SDKException;

    info_wire_ob_xrl4[] startPack_XRL4(int maxSize, boolean dirtyOnly, int operation) throws SDKException;

    info_wire_ob_xrl4[] continuePack_XRL4(int maxSize, boolean dirtyOnly, int operation) throws SDKException;

    boolean hasMoreToPack();

    /** Makes the objects of a query's first batch. */
    void startUnpack(ISecuritySession session, IInternalInfoStore infoStore, info_wire_ob3[] objs) throws SDKException;

    void continueUnpack(info_wire_ob3[] objs) throws SDKException;

    void startUnpack(ISecuritySession session, IInternalInfoStore infoStore, info_wire_ob_xrl4[] objs) throws SDKException;

    void continueUnpack(info_wire_ob_xrl4[] objs) throws SDKException;

    void finishUnpack() throws SDKException;

    /** Takes the server's answer to a commit, object by object. */
    void merge(info_wire_ob3[] objs) throws SDKException;

    void merge(info_wire_ob_xrl4[] objs) throws SDKException;

    void cleanupChanges();
}
