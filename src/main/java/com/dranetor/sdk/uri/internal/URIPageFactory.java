package com.dranetor.sdk.uri.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.InfoStore;
import com.dranetor.sdk.uri.IPageResult;
import com.dranetor.sdk.uri.IStatelessPageInfo;
import com.dranetor.sdk.uri.PagingQueryOptions;

/** Reads paging URIs. */
public final class URIPageFactory
{
    private URIPageFactory()
    {
    }

    public static IPageResult pageResult(InfoStore store, String uri, PagingQueryOptions options) throws SDKException
    {
        throw new SDKException.InvalidArg(uri);
    }

    public static IStatelessPageInfo fetchPage(InfoStore store, String uri, PagingQueryOptions options) throws SDKException
    {
        throw new SDKException.InvalidArg(uri);
    }
}
