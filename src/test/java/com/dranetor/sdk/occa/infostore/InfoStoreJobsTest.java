/*
 * Exercises the info store's jobs through IInfoStore against a ManagementServer that is started
 * once for the class: scheduling, sending, delivery to inboxes, the recycle bin with restore,
 * classification labels, server groups, paging URIs and the serialised store. A plain user and an
 * administrator each get a session and a store, built in signOn. The tests share the one server,
 * so each test commits its own folders under the root folder with committed and picks names that
 * keep its queries apart from the others'.
 */
package com.dranetor.sdk.occa.infostore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.server.ManagementServer;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.security.internal.SecuritySession;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.uri.IPageResult;
import com.dranetor.sdk.uri.PagingQueryOptions;
import com.torvevia.sdk.plugin.desktop.recyclebin.IRecycleBinObject;
import com.torvevia.sdk.plugin.desktop.recyclebin.RecycleBinFilter;
import com.torvevia.sdk.plugin.desktop.recyclebin.RecycleBinOrder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The info store's jobs beyond query and commit, through IInfoStore against the stand-in
 * management server: a plain user and an administrator, who holds every right.
 */
@Timeout(60)
class InfoStoreJobsTest
{
    /**
     * Started once in signOn and closed in stop, and every session and store below is bound to it.
     */
    private static ManagementServer s_server;
    private static SecuritySession s_session;
    /**
     * The administrator's session is made from a token of logonAdministrator, where the plain
     * user's comes from logon.
     */
    private static SecuritySession s_adminSession;
    /**
     * Info stores for the plain user and the administrator, each made by the factory from its
     * session.
     */
    private static IInfoStore s_store;
    private static IInfoStore s_admin;
    /**
     * Plugin info for Folder, used by committed to add every new object.
     */
    private static IPluginInfo s_folder;
    /**
     * The root folder ID from the Folder plugin, which is the parent of most objects the tests
     * commit.
     */
    private static int s_root;

    @BeforeAll
    static void signOn() throws Exception
    {
        s_server = new ManagementServer();
        s_session = new SecuritySession(s_server.getName(), "tester", s_server.logon("tester"));
        s_adminSession = new SecuritySession(s_server.getName(), "admin", s_server.logonAdministrator("admin"));
        s_store = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", s_session);
        s_admin = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", s_adminSession);
        s_folder = s_store.getPluginMgr().getPluginInfo("Folder");
        s_root = s_folder.getRootFolderID();
    }

    @AfterAll
    static void stop() throws Exception
    {
        s_server.close();
    }

    /**
     * Adds one folder per name under the parent and commits them all in one call, and the returned
     * collection then gives the committed objects with their IDs.
     */
    private static IInfoObjects committed(IInfoStore store, int parentID, String... names) throws SDKException
    {
        IInfoObjects objs = store.newInfoObjectCollection();
        for (String name : names)
        {
            IInfoObject folder = objs.add(s_folder);
            folder.setTitle(name);
            folder.setParentID(parentID);
        }
        store.commit(objs);
        return objs;
    }

    private static IInfoObjects query(String where) throws SDKException
    {
        // The WHERE text is appended as given, and SI_INSTANCE is among the selected fields so
        // that isInstance can be read from the results.
        return s_store.query("SELECT SI_ID, SI_NAME, SI_PARENTID, SI_INSTANCE FROM CI_INFOOBJECTS WHERE " + where);
    }

    private static int id(IInfoObjects objs, int index)
    {
        return ((IInfoObject)objs.get(index)).getID();
    }

    private static List<String> names(IInfoObjects objs)
    {
        List<String> names = new ArrayList<String>();
        for (Object obj : objs)
            names.add(((IInfoObject)obj).getTitle());
        return names;
    }

    /**
     * Adds a property of kind PROP_BAG with a null value under the ID and returns its bag, for the
     * caller to fill before the next store call.
     */
    private static IProperties bag(IInfoObject obj, Integer id)
    {
        return (IProperties)obj.properties().add(id, null, IProperty.PROP_BAG).getValue();
    }

    @Test
    void scheduleStoresAnInstanceUnderTheObject() throws SDKException
    {
        IInfoObjects objs = committed(s_store, s_root, "Weekly");
        s_store.schedule(objs);
        // Scheduling twice gives two instances, both named like the object.
        s_store.schedule(objs);

        // Instances are stored with the scheduled object as their parent and SI_INSTANCE set to 1.
        IInfoObjects instances = query("SI_PARENTID=" + id(objs, 0) + " AND SI_INSTANCE=1");
        assertEquals(Arrays.asList("Weekly", "Weekly"), names(instances));
        assertTrue(((IInfoObject)instances.get(0)).isInstance());
        // The scheduled object itself stays a non-instance.
        assertFalse(((IInfoObject)query("SI_ID=" + id(objs, 0)).get(0)).isInstance());
    }

    @Test
    void sendToPutsACopyInTheNamedDestinationOrElseTheSendersInbox() throws SDKException
    {
        IInfoObjects target = committed(s_store, s_root, "Outbox");
        IInfoObjects named = committed(s_store, s_root, "Memo");
        // SI_DESTINATION inside the SI_SCHEDULEINFO bag names the folder the copy goes to, and it
        // is set on the local object only, with no commit before sendTo.
        bag((IInfoObject)named.get(0), PropertyIDs.SI_SCHEDULEINFO).setProperty(PropertyIDs.SI_DESTINATION, id(target, 0));
        s_store.sendTo(named);
        assertEquals(Arrays.asList("Memo"), names(query("SI_PARENTID=" + id(target, 0))));

        IInfoObjects unnamed = committed(s_store, s_root, "Note");
        // Without a destination the copy goes to the sender's Inbox, and the original stays under
        // the root.
        s_store.sendTo(unnamed);
        assertEquals(1, query("SI_NAME='Note' AND SI_PARENTID=" + s_session.getPersonalObjectID("Inbox")).size());
        assertEquals(1, query("SI_NAME='Note' AND SI_PARENTID=" + s_root).size());
    }

    @Test
    void deliverToInboxPutsACopyInTheInboxOfEachPrincipal() throws SDKException
    {
        IInfoObjects objs = committed(s_store, s_root, "Bulletin");
        IProperties principals = bag((IInfoObject)objs.get(0), PropertyIDs.SI_DELIVER_TO_PRINCIPALS);
        // The principals bag is an array: SI_TOTAL gives the count, and keys "1" and "2" hold the
        // user IDs.
        principals.setProperty(PropertyIDs.SI_TOTAL, 2);
        principals.setProperty("1", s_session.getUserID());
        principals.setProperty("2", s_adminSession.getUserID());
        s_store.deliverToInbox(objs);

        for (SecuritySession user : Arrays.asList(s_session, s_adminSession))
            assertEquals(1, query("SI_NAME='Bulletin' AND SI_PARENTID=" + user.getPersonalObjectID("Inbox")).size());
    }

    @Test
    void deletedObjectsAreListedInTheOrderAndFilterAskedAndRestoredRenamedWhenTheirNameIsTaken() throws SDKException
    {
        IInfoObjects objs = committed(s_store, s_root, "Bin Alpha", "Bin Beta", "Bin Gamma");
        // Walks a copy of the collection, so that delete cannot disturb the walk over objs itself.
        for (Object obj : new ArrayList<Object>(objs))
            objs.delete((IInfoObject)obj);
        s_store.commit(objs);
        // After the commit no query finds the deleted folders.
        assertEquals(0, query("SI_NAME LIKE 'Bin %'").size());

        RecycleBinOrder byNameDown = new RecycleBinOrder("SI_NAME", false);
        RecycleBinFilter bin = new RecycleBinFilter("SI_NAME LIKE 'Bin %'");
        // The arguments are a start position of 1 and a count of 10, and with names descending
        // Gamma comes first.
        IInfoObjects listed = s_store.getRecycleBinObjects(1, 10, byNameDown, bin);
        assertEquals(Arrays.asList("Bin Gamma", "Bin Beta", "Bin Alpha"), names(listed));
        assertInstanceOf(IRecycleBinObject.class, listed.get(0));
        // Start 2 and count 2 skip Gamma and return the next two.
        assertEquals(Arrays.asList("Bin Beta", "Bin Alpha"), names(s_store.getRecycleBinObjects(2, 2, byNameDown, bin)));

        // A new "Bin Alpha" now takes that name under the root before the restore.
        committed(s_store, s_root, "Bin Alpha");
        ICommitResult result = s_store.restore(s_store.getRecycleBinObjects(2, 2, byNameDown, new RecycleBinFilter()));
        // Since the name "Bin Alpha" is taken, the restore records exactly one rename and gives
        // the restored folder the new name "Bin Alpha (1)".
        assertEquals(1, result.getRenameResults().size());
        IRenameRecord renamed = (IRenameRecord)result.getRenameResults().get(0);
        assertEquals("Bin Alpha", renamed.getPreviousName());
        assertEquals("Bin Alpha (1)", renamed.getNewName());
        assertEquals(Arrays.asList("Bin Alpha", "Bin Alpha (1)", "Bin Beta"), names(query("SI_NAME LIKE 'Bin %' AND SI_PARENTID=" + s_root + " ORDER BY SI_NAME")));
        // Gamma was never restored, so it is all that is left in the filtered bin.
        assertEquals(Arrays.asList("Bin Gamma"), names(s_store.getRecycleBinObjects(1, 10, byNameDown, bin)));
    }

    @Test
    void aUserListsTheirOwnDeletedObjectsAndAnAdministratorEveryones() throws SDKException
    {
        IInfoObjects own = committed(s_store, s_root, "Mine");
        own.delete((IInfoObject)own.get(0));
        s_store.commit(own);
        IInfoObjects others = committed(s_admin, s_root, "Theirs");
        others.delete((IInfoObject)others.get(0));
        s_admin.commit(others);

        RecycleBinOrder byName = new RecycleBinOrder("SI_NAME", true);
        RecycleBinFilter both = new RecycleBinFilter("SI_NAME IN ('Mine', 'Theirs')");
        // The plain user sees only their own deleted object, while the administrator sees both.
        assertEquals(Arrays.asList("Mine"), names(s_store.getRecycleBinObjects(1, 10, byName, both)));
        assertEquals(Arrays.asList("Mine", "Theirs"), names(s_admin.getRecycleBinObjects(1, 10, byName, both)));
    }

    @Test
    void classificationLabelsNeedTheRightOnTheConfiguration() throws SDKException
    {
        // The labels live in the SI_LABELS bag of the configuration object in CI_APPOBJECTS, which
        // only the administrator reads and changes here.
        IInfoObjects config = s_admin.query("SELECT * FROM CI_APPOBJECTS WHERE SI_NAME='Information Classification Configuration'");
        PropertyBag labels = ((PropertyBag)((IInfoObject)config.get(0)).properties()).getPropertyBag("SI_LABELS");
        labels.setProperty("SI_TOTAL", 1);
        labels.setProperty("1", "Internal");
        s_admin.commit(config);

        assertEquals("Internal", s_admin.getClassificationLabels().getString("1"));
        // The plain user gets null where the administrator gets the label bag.
        assertNull(s_store.getClassificationLabels());
        assertTrue(s_store.testClassificationConnection());
        assertFalse(s_admin.setClassificationLabel("/Input/frs/report", "Internal"));
    }

    @Test
    void serverGroupsComeFromTheObjectsNamedBag() throws SDKException
    {
        IInfoObjects objs = committed(s_store, s_root, "Grouped", "Ungrouped");
        IProperties schedule = bag((IInfoObject)objs.get(0), PropertyIDs.SI_SCHEDULEINFO);
        // The SI_MACHINE value becomes the key in the groups map and SI_MACHINECHOICE its value.
        schedule.setProperty(PropertyIDs.SI_MACHINE, 4711);
        schedule.setProperty(PropertyIDs.SI_MACHINECHOICE, 2);
        s_store.commit(objs);

        HashMap<Integer, Integer> groups = new HashMap<Integer, Integer>();
        // commonPool starts as true, so the test can see getServerGroups set it to false when it
        // finds groups.
        BooleanHolder commonPool = new BooleanHolder(true);
        assertTrue(s_store.getServerGroups(id(objs, 0), s_session.getUserID(), "SI_MACHINE", "SI_MACHINECHOICE", "SI_SCHEDULEINFO", groups, commonPool));
        assertEquals(Collections.singletonMap(4711, 2), groups);
        assertFalse(commonPool.value);

        groups.clear();
        // With no machine set, the call returns false, adds nothing to the map and sets commonPool
        // back to true.
        assertFalse(s_store.getServerGroups(id(objs, 1), s_session.getUserID(), "SI_MACHINE", "SI_MACHINECHOICE", "SI_SCHEDULEINFO", groups, commonPool));
        assertTrue(groups.isEmpty());
        assertTrue(commonPool.value);
    }

    @Test
    void aPagingURIGivesItsPagesAndEachPage() throws SDKException
    {
        IInfoObjects parent = committed(s_store, s_root, "Pages");
        // The names are committed out of order, so only the query's ORDER BY puts them as p1 to
        // p5.
        committed(s_store, id(parent, 0), "p5", "p3", "p1", "p4", "p2");
        String uri = "query://{SELECT SI_NAME FROM CI_INFOOBJECTS WHERE SI_PARENTID=" + id(parent, 0) + " ORDER BY SI_NAME}";

        // A page size of 2 over five children gives 3 pages: p1 and p2, then p3 and p4, then p5.
        IPageResult pages = s_store.getPagingQuery(uri, new PagingQueryOptions(2));
        assertEquals(3, pages.getPageCount());
        assertEquals(Arrays.asList("p3", "p4"), names(s_store.getStatelessPageInfo(pages.getPageURI(2), pages.getPageOptions()).getObjects()));
        assertEquals(Arrays.asList("p5"), names(s_store.getStatelessPageInfo(pages.getPageURI(3), pages.getPageOptions()).getObjects()));
        // The plain query URI, with fresh options, reads page 1.
        assertEquals(Arrays.asList("p1", "p2"), names(s_store.getStatelessPageInfo(uri, new PagingQueryOptions(2)).getObjects()));

        // Rejected with InvalidArg: a scheme other than query, page number 0, and a statement with
        // TOP.
        for (String bad : Arrays.asList("http://host/page", uri + "?page=0", "query://{SELECT TOP 3 SI_NAME FROM CI_INFOOBJECTS}"))
            assertThrows(SDKException.InvalidArg.class, () -> s_store.getStatelessPageInfo(bad, null), bad);
    }

    @Test
    void aWrittenAndReadInfoStoreWorksOnTheSameServer() throws Exception
    {
        committed(s_store, s_root, "Kept");
        // The store is serialised with ObjectOutputStream and read back, and the copy must still
        // query and commit on the same server.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(s_store);
        }
        IInfoStore read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
        {
            read = (IInfoStore)in.readObject();
        }
        assertEquals(Arrays.asList("Kept"), names(read.query("SELECT SI_NAME FROM CI_INFOOBJECTS WHERE SI_NAME='Kept'")));
        committed(read, s_root, "Added");
        // The object committed through the copy that was read back is found through the original
        // store.
        assertEquals(1, query("SI_NAME='Added'").size());
    }
}
