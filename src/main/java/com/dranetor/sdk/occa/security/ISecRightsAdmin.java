package com.dranetor.sdk.occa.security;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.RightDescriptor;

/** Checks and saves rights of objects. */
public interface ISecRightsAdmin
{
    /** The result of a granted right. */
    int GRANTED = 2;

    /** Whether the user has the right on the object: GRANTED or another result. */
    int checkRight(RightDescriptor right, int userID, int objID) throws SDKException;

    void batch() throws SDKException;

    void setImport(boolean isImport) throws SDKException;

    void commit() throws SDKException;

    void rollback() throws SDKException;
}
