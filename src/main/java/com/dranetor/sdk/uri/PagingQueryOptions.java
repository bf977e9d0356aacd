package com.dranetor.sdk.uri;

/** Options of a paging query, as the previous page result hands them on. */
public class PagingQueryOptions
{
}
