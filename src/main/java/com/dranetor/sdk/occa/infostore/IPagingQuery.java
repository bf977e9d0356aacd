package com.dranetor.sdk.occa.infostore;

/** A query read page by page (paging members come with the pagers). */
public interface IPagingQuery
{
}
