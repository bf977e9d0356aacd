package com.dranetor.sdk.occa.infostore;

/**
 * An info object that is a document: content the server keeps for its users to view.
 */
public interface IContent
{
}
