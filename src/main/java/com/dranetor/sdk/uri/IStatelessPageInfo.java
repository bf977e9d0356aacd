package com.dranetor.sdk.uri;

import com.dranetor.sdk.occa.infostore.IInfoObjects;

/** One page of a paging URI's query, fetched with the query that the URI alone gives. */
public interface IStatelessPageInfo
{
    int getPageNumber();

    /** The query that fetched the page. */
    String getPageSQL();

    IInfoObjects getObjects();
}
