package com.dranetor.sdk.uri;

/** Options of a paging query, as the previous page result hands them on: the page size. */
public class PagingQueryOptions
{
    public static final int DEFAULT_PAGE_SIZE = 10;

    private final int m_pageSize;

    public PagingQueryOptions()
    {
        this(DEFAULT_PAGE_SIZE);
    }

    public PagingQueryOptions(int pageSize)
    {
        m_pageSize = pageSize;
    }

    public int getPageSize()
    {
        return m_pageSize;
    }
}
