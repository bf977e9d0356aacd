package com.dranetor.sdk.occa.infostore;

/**
 * How search results are ordered.
 */
public class SortType
{
    public SortType()
    {
    }

    /** A copy of the sort order; null gives the default order. */
    public SortType(SortType other)
    {
    }
}
