package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

/**
 * A query read page by page: the fields of the objects of the tables that the search pattern
 * finds, in the order of the sort (and then of SI_ID). Changing the query starts again at page 1.
 */
public interface IPagingQuery extends IPagingQueryBase
{
    /** The tables to read, e.g. "CI_INFOOBJECTS". */
    void setTables(String tables);

    /** The fields to read, e.g. "SI_ID, SI_NAME". */
    void setFields(String fields);

    void setSearchPattern(SearchPattern pattern);

    void setSortType(SortType sort);

    /** The objects of the current page. */
    IInfoObjects getPage() throws SDKException;
}
