/*
 * Declares the info store of a management server, the entry point of the SDK. It covers queries
 * (by string, by ICMSQuery pages, by search pattern and sort, streamed or paged), commits of
 * object collections, scheduling and sending, and the top folders and categories. It also reaches
 * the user's favorites folder, personal category and inbox, the classification labels and the
 * recycle bin. A caller gets a collection from a query or from newInfoObjectCollection, changes or
 * adds objects, and hands it to commit, schedule or sendTo.
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.folder.IFolder;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.uri.IPageResult;
import com.dranetor.sdk.uri.IStatelessPageInfo;
import com.dranetor.sdk.uri.PagingQueryOptions;
import com.torvevia.sdk.plugin.desktop.category.ICategory;
import com.torvevia.sdk.plugin.desktop.inbox.IInbox;
import com.torvevia.sdk.plugin.desktop.recyclebin.RecycleBinFilter;
import com.torvevia.sdk.plugin.desktop.recyclebin.RecycleBinOrder;

import java.util.HashMap;

/**
 * The info store of a management server: the entry point of the SDK. A caller queries, creates,
 * changes, deletes, schedules and sends info objects through it.
 */
public interface IInfoStore
{
    ISecuritySession getSecuritySession();

    IInfoObjects query(String query) throws SDKException;

    /**
     * The query's current page decides what runs: page 0 runs the query unpaged. Each page read
     * updates the query's estimate of the page count, which becomes accurate once the last page
     * has been seen.
     */
    IInfoObjects query(ICMSQuery query) throws SDKException;

    IInfoObjects[] query(String[] queries) throws SDKException;

    IInfoObjects find(int propertySet, SearchPattern searchPattern, SortType sortType) throws SDKException;

    IStreamingQuery getStreamingQuery(String query) throws SDKException;

    ICMSQuery createCMSQuery(String query) throws SDKException;

    ICMSQuery createCMSQuery(String query, boolean updateTopN) throws SDKException;

    @Deprecated
    IPagingQuery getPagingQuery() throws SDKException;

    IPageResult getPagingQuery(String uri, PagingQueryOptions options) throws SDKException;

    IStatelessPageInfo getStatelessPageInfo(String uri, PagingQueryOptions options) throws SDKException;

    void commit(IInfoObjects objects) throws SDKException;

    void commit(IInfoObjects objects, boolean atomic) throws SDKException;

    /**
     * Unlike the two forms above, this form declares no checked exception. A failure that stops
     * the whole commit comes back through getFatalException of the result, and per-object problems
     * come back through getErrors and getWarnings.
     */
    ICommitResult commit(IInfoObjects objects, boolean atomic, CommitMode mode);

    /**
     * Objects the commit renamed because their names were taken are listed by getRenameResults of
     * the result.
     */
    ICommitResult commit(IInfoObjects objects, boolean atomic, CommitMode mode, String renamePattern);

    int getBatchExpiryTimeSeconds();

    void setBatchExpiryTimeSeconds(int seconds);

    IInfoObjects newInfoObjectCollection();

    IProperties newPropertyCollection();

    IPluginMgr getPluginMgr();

    void schedule(IInfoObjects objects) throws SDKException;

    void sendTo(IInfoObjects objects) throws SDKException;

    void deliverToInbox(IInfoObjects objects) throws SDKException;

    /**
     * The pagers number pages from 1 and throw SDKException.InvalidOperation on a move they cannot
     * make.
     */
    IFolderPager getTopFolders() throws SDKException;

    IFolderPager getTopFolders(int propertySet, SearchPattern searchPattern, SortType sortType) throws SDKException;

    ICategoryPager getTopCategories() throws SDKException;

    ICategoryPager getTopCategories(int propertySet, SearchPattern searchPattern, SortType sortType) throws SDKException;

    IFolder getMyFavoritesFolder() throws SDKException;

    ICategory getMyPersonalCategory() throws SDKException;

    IInbox getMyInbox() throws SDKException;

    int getSessionFolderID() throws SDKException;

    boolean getServerGroups(int objID, int userID, String machine, String choice, String propBagName, HashMap<Integer, Integer> serverGroups, BooleanHolder useCommonPool) throws SDKException;

    PropertyBag getClassificationLabels() throws SDKException;

    boolean testClassificationConnection() throws SDKException;

    boolean setClassificationLabel(String frsPath, String label) throws SDKException;

    IInfoObjects getRecycleBinObjects(int start, int count, RecycleBinOrder order, RecycleBinFilter filter) throws SDKException;

    ICommitResult restore(IInfoObjects recycleBinObjects) throws SDKException;
}
