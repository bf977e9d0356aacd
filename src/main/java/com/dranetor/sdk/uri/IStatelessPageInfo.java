package com.dranetor.sdk.uri;

/** What a paging URI's page holds, without its objects. */
public interface IStatelessPageInfo
{
}
