package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

/**
 * A query that IInfoStore.query(ICMSQuery) runs page by page. Page 0 (the default) runs the query
 * as written; page n of size s reads the objects s*(n-1)+1 to s*n of the result. The number of
 * pages is estimated as pages are read, and is accurate once the last page was seen.
 */
public interface ICMSQuery
{
    int getPageSize();

    void setPageSize(int size) throws SDKException;

    int getCurrentPageNumber();

    void setCurrentPageNumber(int page) throws SDKException;

    int getEstimatedNumPages();

    boolean isNumPagesAccurate();
}
