package com.dranetor.sdk.occa.security.internal;

import com.dranetor.sdk.exception.SDKException;

/** Saves rights of objects in one batch. */
public interface IRightsAdmin
{
    void batch() throws SDKException;

    void commit() throws SDKException;

    void rollback() throws SDKException;
}
