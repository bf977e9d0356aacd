package com.dranetor.sdk.uri;

/**
 * The pages of a paging URI's query: how many there are and the URI of each, not their objects.
 */
public interface IPageResult
{
    /** The paging URI this result was read from. */
    String getPagingURI();

    /** The options to pass on with the URIs of this result. */
    PagingQueryOptions getPageOptions();

    int getPageCount();

    /** The paging URI of the page, counted from 1. */
    String getPageURI(int pageNumber);
}
