/*
 * Declares what an info store offers over one server session: plain, batched, streaming and paging
 * queries, commits of info object collections in several modes, scheduling, sending and inbox
 * delivery, and recycle bin access. Through its parent interfaces it also hands out fresh ids, new
 * objects and the security session it works for.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.CommitMode;
import com.dranetor.sdk.occa.infostore.ICommitResult;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IPagingQuery;
import com.dranetor.sdk.occa.infostore.IStreamingQuery;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.properties.IProperties;
import com.torvevia.sdk.plugin.desktop.recyclebin.RecycleBinFilter;
import com.torvevia.sdk.plugin.desktop.recyclebin.RecycleBinOrder;

import java.util.HashMap;

/**
 * The info store service of one server, as the public InfoStore uses it.
 */
public interface IInternalInfoStore extends IInfoStoreSecurity, INewID
{
    IPluginMgr getPluginMgr();

    IInfoObjects query(String query) throws SDKException;

    IInfoObjects[] query(String[] queries) throws SDKException;

    /**
     * Unlike query, the caller passes the InfoObjects collection that goes with the query.
     */
    IInfoObjects queryHelper(String query, InfoObjects objs) throws SDKException;

    IStreamingQuery getStreamingQuerySupport(String query) throws SDKException;

    void commit(IInfoObjects objs) throws SDKException;

    void commit(IInfoObjects objs, boolean atomic) throws SDKException;

    /**
     * Unlike the two commits above, this form returns an ICommitResult and declares no
     * SDKException.
     */
    ICommitResult commit(IInfoObjects objs, boolean atomic, CommitMode mode);

    ICommitResult commit(IInfoObjects objs, boolean atomic, CommitMode mode, String renamePattern);

    int getBatchExpiryTimeSeconds();

    void setBatchExpiryTimeSeconds(int seconds);

    IInfoObjects newInfoObjectCollection();

    IProperties newPropertyCollection();

    IPagingQuery getPagingQuery() throws SDKException;

    int getSessionFolderID() throws SDKException;

    void schedule(IInfoObjects objs) throws SDKException;

    void sendTo(IInfoObjects objs) throws SDKException;

    void deliverToInbox(IInfoObjects objs) throws SDKException;

    /**
     * The caller passes serverGrps and useCommonPool to receive results; the boolean is returned
     * alongside them.
     */
    boolean getServerGroups(int objId, int userId, String machine, String choice, String propBagName, HashMap<Integer, Integer> serverGrps, BooleanHolder useCommonPool) throws SDKException;

    PropertyBag getClassificationLabels() throws SDKException;

    boolean testClassificationConnection() throws SDKException;

    /**
     * Start and end bound the range of recycle bin objects, listed in the given order and filter.
     */
    IInfoObjects getRecycleBinObjects(int start, int end, RecycleBinOrder order, RecycleBinFilter filter) throws SDKException;

    ICommitResult restore(IInfoObjects objs) throws SDKException;
}
