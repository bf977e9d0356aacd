/*
 * Tests the info store by signing on once to a ManagementServer, opening one IInfoStore through
 * InfoStoreFactory and reusing it, with the Folder plugin info, in every test. Each test builds
 * folders with newFolders, stores them with commit, then reads them back with a query string, so
 * the results come from the server rather than from the objects in hand. All tests share one
 * server and byName searches the whole table, so each test uses names that no other test commits;
 * otherwise the asserted counts would drift with test order. The server is closed once, after all
 * tests.
 */
package com.dranetor.sdk.occa.infostore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.enterprise.ocaframework.server.ManagementServer;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.security.internal.SecuritySession;
import com.dranetor.sdk.plugin.desktop.folder.internal.Folder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The info store slice, through IInfoStore against the stand-in management server. */
@Timeout(60)
class InfoStoreSliceTest
{
    /**
     * Static fields set once in signOn and shared by every test; s_folder is the plugin info for
     * the Folder kind, used to create every folder here.
     */
    private static ManagementServer s_server;
    private static IInfoStore s_store;
    private static IPluginInfo s_folder;

    @BeforeAll
    static void signOn() throws Exception
    {
        s_server = new ManagementServer();
        // Logs on as tester and wraps the returned value, with the server name, into the session
        // the factory needs to make the store.
        SecuritySession session = new SecuritySession(s_server.getName(), "tester", s_server.logon("tester"));
        s_store = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", session);
        s_folder = s_store.getPluginMgr().getPluginInfo("Folder");
    }

    @AfterAll
    static void stop() throws Exception
    {
        s_server.close();
    }

    /**
     * Builds one new folder per name under parentID in a fresh collection, without committing;
     * passing no names gives an empty collection. Nothing reaches the server until the caller
     * passes the result to commit.
     */
    private static IInfoObjects newFolders(int parentID, String... names) throws SDKException
    {
        IInfoObjects objs = s_store.newInfoObjectCollection();
        for (String name : names)
        {
            IInfoObject folder = objs.add(s_folder);
            folder.setTitle(name);
            folder.setParentID(parentID);
        }
        return objs;
    }

    /**
     * Collects titles in the collection's iteration order, which is the order the ORDER BY
     * assertions compare.
     */
    private static List<String> names(IInfoObjects objs)
    {
        List<String> names = new ArrayList<String>();
        for (Object obj : objs)
            names.add(((IInfoObject)obj).getTitle());
        return names;
    }

    /**
     * Matches the exact name across all parents, so a name reused under two parents yields two
     * rows, as the first test relies on.
     */
    private static IInfoObjects byName(String name) throws SDKException
    {
        return s_store.query("SELECT SI_ID, SI_NAME, SI_PARENTID FROM CI_INFOOBJECTS WHERE SI_NAME='" + name + "'");
    }

    @Test
    void committedFoldersAreFoundAndADuplicateNameIsRefused() throws SDKException
    {
        int root = s_folder.getRootFolderID();
        s_store.commit(newFolders(root, "Sales", "Marketing"));

        IInfoObjects found = byName("Sales");
        assertEquals(1, found.size());
        IInfoObject sales = (IInfoObject)found.get(0);
        assertEquals(root, sales.getParentID());
        assertEquals(23, sales.getCUID().length());

        // Same parent and a name that differs only in case: the commit must throw, so the name
        // check ignores case.
        assertThrows(SDKException.class, () -> s_store.commit(newFolders(root, "SALES")));
        // Still one row, so the refused commit stored no folder.
        assertEquals(1, byName("Sales").size());
        // the same name under another parent is allowed
        s_store.commit(newFolders(sales.getID(), "Sales"));
        // Two rows now: the child of the root and the new child of that folder.
        assertEquals(2, byName("Sales").size());
    }

    @Test
    void changedTitleShowsAndDeletedObjectIsGone() throws SDKException
    {
        s_store.commit(newFolders(s_folder.getRootFolderID(), "Draft"));
        IInfoObjects objs = byName("Draft");
        ((IInfoObject)objs.get(0)).setTitle("Final");
        // Committing the queried collection writes the new title back to the same object, so the
        // old name no longer matches and only one Final row exists.
        s_store.commit(objs);
        assertEquals(0, byName("Draft").size());
        IInfoObjects finals = byName("Final");
        assertEquals(1, finals.size());

        // The delete is made on the collection; the commit that follows sends it, and the query
        // then finds no row.
        finals.delete((IInfoObject)finals.get(0));
        s_store.commit(finals);
        assertEquals(0, byName("Final").size());
    }

    @Test
    void whereOrderByAndTopSelectAndOrder() throws SDKException
    {
        IInfoObjects parents = newFolders(s_folder.getRootFolderID(), "Letters");
        s_store.commit(parents);
        int parentID = ((IInfoObject)parents.get(0)).getID();
        // Inserted out of order, so sorted results below can only come from ORDER BY.
        s_store.commit(newFolders(parentID, "b", "d", "a", "c"));

        String from = "SELECT SI_NAME FROM CI_INFOOBJECTS WHERE SI_PARENTID=" + parentID;
        assertEquals(Arrays.asList("d", "c", "b", "a"), names(s_store.query(from + " ORDER BY SI_NAME DESC")));
        // TOP 2 applies after the ascending sort: it gives a and b, not b and d, the first two
        // inserted.
        assertEquals(Arrays.asList("a", "b"), names(s_store.query(
            "SELECT TOP 2 SI_NAME FROM CI_INFOOBJECTS WHERE SI_PARENTID=" + parentID + " ORDER BY SI_NAME")));
        // The parentheses keep the OR group under the parent filter; x matches no row and adds
        // nothing.
        assertEquals(Arrays.asList("a", "c"), names(s_store.query(
            from + " AND (SI_NAME='a' OR SI_NAME='c' OR SI_NAME='x') ORDER BY SI_NAME ASC")));
        // A malformed statement must raise the InvalidQuery subtype, not just any SDKException.
        assertThrows(SDKException.InvalidQuery.class, () -> s_store.query("SELECT SI_NAME FROM WHERE ORDER"));
    }

    @Test
    void pluginManagerListsTheTableAndMakesPluginClasses() throws SDKException
    {
        List<String> kinds = new ArrayList<String>();
        for (IPluginInfo info : s_store.getPluginMgr().getPlugins("desktop"))
            kinds.add(info.getKind());
        // containsAll allows further kinds; the list itself is the failure message.
        assertTrue(kinds.containsAll(Arrays.asList("Folder", "Category", "Inbox", "User")), kinds.toString());

        // The class is checked for a new, uncommitted object and, below, for one read back by
        // query; this first collection is never committed, so only one Typed folder is stored.
        assertInstanceOf(Folder.class, newFolders(s_folder.getRootFolderID(), "Typed").get(0));
        s_store.commit(newFolders(s_folder.getRootFolderID(), "Typed"));
        assertInstanceOf(Folder.class, byName("Typed").get(0));
        assertThrows(SDKException.PluginNotFound.class, () -> s_store.getPluginMgr().getPluginInfo("NoSuchKind"));
    }

    @Test
    void rightsSavedApartFromTheCommitLeaveTheFoldersStored() throws SDKException
    {
        // a server at version 1200 takes the path of the non-atomic security-commit setting
        SecuritySession session = new SecuritySession(s_server.getName(), "tester", s_server.logon("tester"))
        {
            public int getAPSVersion()
            {
                return 1200;
            }
        };
        // A second store on the overridden session does the commit, while byName reads through the
        // shared s_store, so the folders must be visible from another session.
        IInfoStore store = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", session);
        store.commit(newFolders(s_folder.getRootFolderID(), "Rights A", "Rights B"));
        assertEquals(1, byName("Rights A").size());
        assertEquals(1, byName("Rights B").size());
    }
}
