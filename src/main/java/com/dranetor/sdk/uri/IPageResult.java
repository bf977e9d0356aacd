package com.dranetor.sdk.uri;

/** A page of a paging URI's results. */
public interface IPageResult
{
}
