package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;

import java.util.List;

/**
 * A collection of info objects, as a query returns it or as the caller builds it for a commit.
 */
public interface IInfoObjects extends List
{
    /** Adds a new object of the plugin, with a fresh id from the server. */
    IInfoObject add(IPluginInfo plugInfo) throws SDKException;

    /** Marks the object to be deleted from the server by the next commit. */
    void delete(IInfoObject object) throws SDKException;

    IInfoObject copy(IInfoObject sourceObject, int mode) throws SDKException;

    IInfoObject update(IInfoObject sourceObject) throws SDKException;

    void merge(IInfoObjects sourceObjects) throws SDKException;

    /** The number of objects the query found. */
    int getResultSize();
}
