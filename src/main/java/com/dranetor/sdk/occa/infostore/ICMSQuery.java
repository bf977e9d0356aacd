package com.dranetor.sdk.occa.infostore;

/** A query that the server answers page by page. */
public interface ICMSQuery
{
}
