package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

/**
 * Pages through the results of a query: pages of a number of items, grouped in ranges of a
 * number of pages. Page numbers start at 1; a move that cannot be made throws
 * SDKException.InvalidOperation.
 */
public interface IPagingQueryBase
{
    int getItemsPerPage();

    void setItemsPerPage(int num) throws SDKException;

    int getPagesPerRange();

    void setPagesPerRange(int num) throws SDKException;

    /** The current page, or -1 when the query has no page. */
    int getCurrPageNumber() throws SDKException;

    void setCurrPageNumber(int page) throws SDKException;

    boolean hasPrevPage() throws SDKException;

    boolean hasNextPage() throws SDKException;

    boolean hasPrevRange() throws SDKException;

    boolean hasNextRange() throws SDKException;

    /** The first page of the current range, or -1 when the query has no page. */
    int getRangeFirstPageNumber() throws SDKException;

    /** The last page of the current range, or -1 when the query has no page. */
    int getRangeLastPageNumber() throws SDKException;

    void moveToFirstPage() throws SDKException;

    void moveToLastPage() throws SDKException;

    void moveToPreviousPage() throws SDKException;

    void moveToNextPage() throws SDKException;

    void moveToPreviousRange() throws SDKException;

    void moveToNextRange() throws SDKException;
}
