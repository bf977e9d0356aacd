package com.dranetor.sdk.occa.infostore;

/** A part of an info object that the server keeps; nothing of it is read on this side yet. */
public interface IFiles
{
}
