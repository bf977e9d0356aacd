package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

/** A query whose results come in batches until the end. */
public interface IStreamingQuery
{
    boolean hasNext() throws SDKException;

    IInfoObjects next() throws SDKException;

    void close() throws SDKException;
}
