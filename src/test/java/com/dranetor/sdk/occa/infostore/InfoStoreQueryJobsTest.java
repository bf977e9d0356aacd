/*
 * Exercises the query side of IInfoStore against a ManagementServer that is started once for the
 * class: statement arrays, streaming queries, CMS queries with pages and TOP, find with search
 * patterns, folder pagers, paging queries, the user's personal objects, category links and the
 * session folder. Each test commits its own objects through commitNew, usually under a new parent
 * folder, and then compares names read back in a known order, so every query's ORDER BY or sort
 * dimension is part of what is checked. One logon token is kept, and open builds further stores
 * from it for the same user.
 */
package com.dranetor.sdk.occa.infostore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.enterprise.ocaframework.server.ManagementServer;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.occa.infostore.internal.SortDimension;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.security.internal.SecuritySession;
import com.dranetor.sdk.plugin.desktop.folder.IFolder;
import com.dranetor.sdk.properties.IProperty;
import com.torvevia.sdk.plugin.desktop.category.ICategory;
import com.torvevia.sdk.plugin.desktop.inbox.IInbox;
import com.torvevia.sdk.plugin.desktop.personalcategory.internal.PersonalCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The info store's query jobs, through IInfoStore against the stand-in management server. */
@Timeout(60)
class InfoStoreQueryJobsTest
{
    private static ManagementServer s_server;
    /**
     * Logon token of "tester", kept so that open can make a second store for the same logon, as
     * the session-folder test does.
     */
    private static String s_token;
    private static IInfoStore s_store;

    @BeforeAll
    static void signOn() throws Exception
    {
        s_server = new ManagementServer();
        s_token = s_server.logon("tester");
        s_store = open();
    }

    private static IInfoStore open() throws SDKException
    {
        return (IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", new SecuritySession(s_server.getName(), "tester", s_token));
    }

    @AfterAll
    static void stop() throws Exception
    {
        s_server.close();
    }

    /** Commits new objects of the kind under the parent, one per name, and returns them. */
    private static IInfoObjects commitNew(String kind, int parentID, List<String> names) throws SDKException
    {
        // The plugin looked up by kind decides what object is added, so the same helper makes
        // folders, categories and documents.
        IPluginInfo plugin = s_store.getPluginMgr().getPluginInfo(kind);
        IInfoObjects objs = s_store.newInfoObjectCollection();
        for (String name : names)
        {
            IInfoObject obj = objs.add(plugin);
            obj.setTitle(name);
            obj.setParentID(parentID);
        }
        s_store.commit(objs);
        return objs;
    }

    private static int newFolder(int parentID, String name) throws SDKException
    {
        return ((IInfoObject)commitNew("Folder", parentID, Arrays.asList(name)).get(0)).getID();
    }

    private static List<String> numbered(String prefix, int count)
    {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < count; i++)
            names.add(String.format("%s%03d", prefix, i));
        return names;
    }

    private static List<String> names(IInfoObjects objs)
    {
        List<String> names = new ArrayList<String>();
        for (Object obj : objs)
            names.add(((IInfoObject)obj).getTitle());
        return names;
    }

    @Test
    void batchAndStreamingQueriesReadResultsLargerThanOneBatch() throws SDKException
    {
        int parent = newFolder(0, "Many");
        // 250 children, so the streaming query below needs three batches of at most 100.
        commitNew("Folder", parent, numbered("m", 250));
        String many = "SELECT SI_NAME FROM CI_INFOOBJECTS WHERE SI_PARENTID=" + parent + " ORDER BY SI_NAME";

        // Two statements in one call give two results in the same order.
        IInfoObjects[] results = s_store.query(new String[] { many, "SELECT SI_NAME FROM CI_INFOOBJECTS WHERE SI_ID=" + parent });
        assertEquals(numbered("m", 250), names(results[0]));
        assertEquals(Arrays.asList("Many"), names(results[1]));

        IStreamingQuery stream = s_store.getStreamingQuery(many);
        List<Integer> batches = new ArrayList<Integer>();
        List<String> streamed = new ArrayList<String>();
        while (stream.hasNext())
        {
            IInfoObjects batch = stream.next();
            batches.add(batch.size());
            streamed.addAll(names(batch));
        }
        // Batches hold at most 100 objects, so 250 arrives as 100, 100 and 50.
        assertEquals(Arrays.asList(100, 100, 50), batches);
        assertEquals(numbered("m", 250), streamed);
        // Once the stream is used up, next throws ObjectNotFound instead of returning an empty
        // batch.
        assertThrows(SDKException.ObjectNotFound.class, stream::next);
    }

    @Test
    void cmsQueryReadsPagesAndLearnsTheirNumber() throws SDKException
    {
        int parent = newFolder(0, "Paged");
        commitNew("Folder", parent, numbered("p", 25));
        String text = "SELECT SI_NAME FROM CI_INFOOBJECTS WHERE SI_PARENTID=" + parent + " ORDER BY SI_NAME";
        ICMSQuery query = s_store.createCMSQuery(text);
        query.setPageSize(10);
        // With no current page set, the query still returns all 25 objects in spite of the page
        // size.
        assertEquals(numbered("p", 25), names(s_store.query(query)));

        // each full page shows that one more may follow; the short page 3 is the last
        List<String> read = new ArrayList<String>();
        // Page 1 is full, so the estimate is 2 pages, and page 2 raises it to 3. Page 3 holds only
        // 5 items, so 3 is then exact and marked accurate.
        int[] estimates = { 2, 3, 3 };
        for (int page = 1; page <= 3; page++)
        {
            query.setCurrentPageNumber(page);
            read.addAll(names(s_store.query(query)));
            assertEquals(estimates[page - 1], query.getEstimatedNumPages());
            assertEquals(page == 3, query.isNumPagesAccurate());
        }
        assertEquals(numbered("p", 25), read);
        query.setCurrentPageNumber(2);
        // Going back to page 2 reads p010 to p019 again.
        assertEquals(numbered("p", 25).subList(10, 20), names(s_store.query(query)));

        // TOP 12 ends the result, unless updateTopN puts the page in its place
        ICMSQuery top = s_store.createCMSQuery(text.replace("SELECT", "SELECT TOP 12"));
        ICMSQuery updated = s_store.createCMSQuery(text.replace("SELECT", "SELECT TOP 12"), true);
        for (ICMSQuery q : Arrays.asList(top, updated))
        {
            q.setPageSize(10);
            q.setCurrentPageNumber(2);
        }
        // Page 2 of a TOP 12 result holds only items 10 and 11.
        assertEquals(numbered("p", 25).subList(10, 12), names(s_store.query(top)));
        // With updateTopN the query gives p010 to p019, a full page of ten.
        assertEquals(numbered("p", 25).subList(10, 20), names(s_store.query(updated)));
    }

    @Test
    void findUsesPatternAndSortAndRefusesOtherPropertySets() throws SDKException
    {
        int parent = newFolder(0, "Found");
        commitNew("Folder", parent, Arrays.asList("b", "c", "a"));
        SearchPattern pattern = new SearchPattern();
        pattern.setParentID(parent);
        pattern.setObjectKind("Folder");
        SortType sort = new SortType();
        sort.addSortDimension(ISortDimension.NAME_DESC);

        // find with 7 returns the children sorted by NAME_DESC, and the result carries SI_PATH,
        // whose SI_FOLDER_NAME1 holds the parent's name.
        IInfoObjects found = s_store.find(7, pattern, sort);
        assertEquals(Arrays.asList("c", "b", "a"), names(found));
        assertEquals("Found", ((IInfoObject)found.get(0)).properties().getProperties(CePropertyID.SI_PATH).getString("SI_FOLDER_NAME1"));
        pattern.setObjectKind("Category");
        // Only folders live under the parent, so once the kind is Category, find with 1 and no
        // sort finds nothing.
        assertEquals(0, s_store.find(1, pattern, null).size());
        // The same pattern with 3 is refused as InvalidArg.
        assertThrows(SDKException.InvalidArg.class, () -> s_store.find(3, pattern, sort));
    }

    /** The folder pager's pages, page by page from the first, joined. */
    private static List<String> readAll(IFolderPager pager) throws SDKException
    {
        // Starts from page 1 whatever page the pager was on, so the result does not depend on
        // earlier moves.
        pager.moveToFirstPage();
        List<String> all = new ArrayList<String>(names(pager.getPage()));
        while (pager.hasNextPage())
        {
            pager.moveToNextPage();
            all.addAll(names(pager.getPage()));
        }
        return all;
    }

    @Test
    void folderPagerMovesByPageAndByRange() throws SDKException
    {
        // Seven more top-level folders are added, so that there are at least ten.
        commitNew("Folder", 0, numbered("top", 7));
        SortType byName = new SortType();
        byName.addSortDimension(ISortDimension.NAME_ASC);
        List<String> expected = names(s_store.query(
            "SELECT SI_NAME FROM CI_INFOOBJECTS WHERE SI_PARENTID=0 AND SI_KIND='Folder' ORDER BY SI_NAME, SI_ID"));
        // 10 to 12 top folders make exactly four pages of three, which the page numbers checked
        // below rely on.
        assertTrue(expected.size() > 9 && expected.size() <= 12, expected.toString());

        IFolderPager pager = s_store.getTopFolders(1, null, byName);
        // With 3 items per page and 2 pages per range, range 1 is pages 1 and 2, and range 2 is
        // pages 3 and 4.
        pager.setItemsPerPage(3);
        pager.setPagesPerRange(2);
        assertEquals(expected.subList(0, 3), names(pager.getPage()));
        assertEquals(1, pager.getRangeFirstPageNumber());
        assertEquals(2, pager.getRangeLastPageNumber());
        assertFalse(pager.hasPrevRange());
        assertTrue(pager.hasNextRange());

        pager.moveToNextRange();
        // Moving to the next range lands on its first page, page 3, which holds items 6 to 8.
        assertEquals(3, pager.getCurrPageNumber());
        assertEquals(expected.subList(6, 9), names(pager.getPage()));
        pager.moveToLastPage();
        assertEquals(4, pager.getCurrPageNumber());
        // The last page holds the rest, between 1 and 3 items.
        assertEquals(expected.subList(9, expected.size()), names(pager.getPage()));
        assertFalse(pager.hasNextPage());
        // Moving past the last page throws InvalidOperation.
        assertThrows(SDKException.InvalidOperation.class, pager::moveToNextPage);
        pager.moveToPreviousPage();
        assertEquals(expected.subList(6, 9), names(pager.getPage()));
        pager.moveToPreviousRange();
        // Moving back a range from page 3 lands on page 1, the start of range 1.
        assertEquals(1, pager.getCurrPageNumber());
        assertThrows(SDKException.InvalidOperation.class, pager::moveToPreviousPage);
        assertEquals(expected, readAll(pager));
    }

    @Test
    void pagesReadAfterObjectsChangeAreReadAgainFromNewIndices() throws SDKException
    {
        int parent = newFolder(0, "Shifting");
        commitNew("Folder", parent, numbered("s", 7));
        IPagingQuery query = s_store.getPagingQuery();
        query.setTables("CI_INFOOBJECTS");
        query.setFields("SI_NAME");
        SearchPattern pattern = new SearchPattern();
        pattern.setParentID(parent);
        query.setSearchPattern(pattern);
        SortType byName = new SortType();
        byName.addSortDimension(ISortDimension.NAME_ASC);
        query.setSortType(byName);
        // Three per page over seven children makes pages s000 to s002, s003 to s005, and s006
        // alone.
        query.setItemsPerPage(3);
        query.moveToLastPage();
        assertEquals(Arrays.asList("s006"), names(query.getPage()));

        // the start of page 2 goes: the page no longer agrees with its index, which is read again
        IInfoObjects gone = s_store.query("SELECT SI_NAME FROM CI_INFOOBJECTS WHERE SI_NAME='s003'");
        gone.delete((IInfoObject)gone.get(0));
        s_store.commit(gone);
        query.moveToFirstPage();
        query.moveToNextPage();
        // With s003 gone, page 2 now starts at s004 and takes in s006, and no page follows.
        assertEquals(Arrays.asList("s004", "s005", "s006"), names(query.getPage()));
        assertFalse(query.hasNextPage());
        // the last page shows more than a page: a page follows
        commitNew("Folder", parent, Arrays.asList("z"));
        // The added "z" sorts last, so page 2 reads as before but now has a page after it.
        assertEquals(Arrays.asList("s004", "s005", "s006"), names(query.getPage()));
        query.moveToNextPage();
        assertEquals(Arrays.asList("z"), names(query.getPage()));
    }

    @Test
    void pagesInDateOrderStartAtTheDateAndIdOfTheirFirstObject() throws Exception
    {
        int parent = newFolder(0, "Dated");
        for (int i = 0; i < 3; i++)
        {
            commitNew("Folder", parent, numbered("d" + i, 3));
            // The short sleep between the three commits gives each group of three a later creation
            // time than the group before.
            Thread.sleep(5);
        }
        // The reference order puts the newest first, and SI_ID breaks ties within one commit.
        String order = "ORDER BY SI_CREATION_TIME DESC, SI_ID";
        List<String> expected = names(s_store.query("SELECT SI_NAME FROM CI_INFOOBJECTS WHERE SI_PARENTID=" + parent + " " + order));
        IPagingQuery query = s_store.getPagingQuery();
        query.setTables("CI_INFOOBJECTS");
        query.setFields("SI_NAME");
        SearchPattern pattern = new SearchPattern();
        pattern.setParentID(parent);
        query.setSearchPattern(pattern);
        SortType newestFirst = new SortType();
        // Only the creation-time dimension is given, yet the pages must agree with the reference
        // order, tie-break on SI_ID included.
        newestFirst.addSortDimension(new SortDimension(CePropertyID.SI_CREATION_TIME.intValue(), ISortDimension.DESCENDING));
        query.setSortType(newestFirst);
        query.setItemsPerPage(2);
        List<String> read = new ArrayList<String>();
        // Nine objects at 2 per page make 5 pages, the last of them holding one object.
        for (int page = 1; page <= 5; page++)
        {
            // Each page is reached by setting its number directly rather than stepping from the
            // page before, so each page must find its own start.
            query.setCurrPageNumber(page);
            read.addAll(names(query.getPage()));
        }
        assertEquals(expected, read);
        assertFalse(query.hasNextPage());
    }

    @Test
    void personalObjectsOfTheUser() throws SDKException
    {
        IFolder favorites = s_store.getMyFavoritesFolder();
        assertEquals("FavoritesFolder", favorites.getKind());
        IInbox inbox = s_store.getMyInbox();
        assertEquals("Inbox", inbox.getKind());
        ICategory personal = s_store.getMyPersonalCategory();
        assertInstanceOf(PersonalCategory.class, personal);
        // The favorites folder carries the user's name as its title.
        assertEquals("tester", favorites.getTitle());
        assertNotEquals(favorites.getID(), inbox.getID());
    }

    @Test
    void aUserNameWithAQuoteFindsItsFavoritesFolder() throws SDKException
    {
        // A store for a user whose name holds a quote: its favorites folder must still be found
        // and must work as a parent for a new folder.
        IInfoStore store = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", new SecuritySession(s_server.getName(), "o'hara", s_server.logon("o'hara")));
        IFolder favorites = store.getMyFavoritesFolder();
        assertEquals("o'hara", favorites.getTitle());
        IInfoObjects objs = store.newInfoObjectCollection();
        IInfoObject notes = objs.add(store.getPluginMgr().getPluginInfo("Folder"));
        notes.setTitle("Notes");
        notes.setParentID(favorites.getID());
        store.commit(objs);
        assertEquals(Arrays.asList("Notes"), names(store.query("SELECT SI_NAME FROM CI_INFOOBJECTS WHERE SI_PARENTID=" + favorites.getID())));
    }

    private static IInfoObjects byID(int id) throws SDKException
    {
        return s_store.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID=" + id);
    }

    @Test
    void categoryLinksStayInStepOnBothSides() throws SDKException
    {
        // Three corporate categories and three documents of kind XL.XcelsiusEnterprise are made,
        // and their IDs name the links below.
        IInfoObjects categories = commitNew("Category", 45, Arrays.asList("Workforce", "Liquidity", "Products"));
        Integer workforce = ((IInfoObject)categories.get(0)).getID(), liquidity = ((IInfoObject)categories.get(1)).getID();
        Integer products = ((IInfoObject)categories.get(2)).getID(), personal = s_store.getMyPersonalCategory().getID();
        IInfoObjects docs = commitNew("XL.XcelsiusEnterprise", 23, Arrays.asList("Headcount Board", "Nordic pipeline", "Churn board"));
        Integer board = ((IInfoObject)docs.get(0)).getID(), pipeline = ((IInfoObject)docs.get(1)).getID(), churn = ((IInfoObject)docs.get(2)).getID();

        // a change of the corporate categories alone keeps the personal category's link
        IInfoObjects read = byID(board);
        ((ICategoryContent)read.get(0)).getCorporateCategories().add(workforce);
        ((ICategoryContent)read.get(0)).getPersonalCategories().add(personal);
        // Each change is made on an object read fresh by ID and then committed.
        s_store.commit(read);
        read = byID(board);
        ((ICategoryContent)read.get(0)).getCorporateCategories().add(liquidity);
        s_store.commit(read);
        // Adding a second corporate category in a later commit leaves the personal category's link
        // to the board in place.
        assertTrue(((ICategory)byID(personal).get(0)).getDocuments().contains(board));

        // documents changed on the category change the documents' categories
        read = byID(pipeline);
        ((ICategoryContent)read.get(0)).getCorporateCategories().add(products);
        s_store.commit(read);
        read = byID(products);
        ((ICategory)read.get(0)).getDocuments().remove(pipeline);
        ((ICategory)read.get(0)).getDocuments().add(churn);
        // Removing pipeline from the category's documents and adding churn is mirrored in the
        // categories of both documents.
        s_store.commit(read);
        assertTrue(((ICategoryContent)byID(pipeline).get(0)).getCorporateCategories().isEmpty());
        assertEquals(Collections.singleton(products), ((ICategoryContent)byID(churn).get(0)).getCorporateCategories());
        read = byID(pipeline);
        ((ICategoryContent)read.get(0)).getCorporateCategories().add(liquidity);
        s_store.commit(read);
        // Linking pipeline to liquidity afterwards does not put it back into products.
        assertEquals(Collections.singleton(churn), ((ICategory)byID(products).get(0)).getDocuments());
    }

    @Test
    void categoriesHoldSubCategoriesAndLinkedDocuments() throws SDKException
    {
        ICategory top = (ICategory)commitNew("Category", 45, Arrays.asList("Regions")).get(0);
        // Objects added through the container are committed together with one commit call.
        IInfoObject sub = ((IContainer)top).add("Category");
        sub.setTitle("North");
        IInfoObject doc = ((IContainer)top).add("XL.XcelsiusEnterprise");
        doc.setTitle("Sales board");
        IInfoObjects objs = s_store.newInfoObjectCollection();
        objs.add(sub);
        objs.add(doc);
        s_store.commit(objs);

        assertEquals(Arrays.asList("North", "Sales board"), names(top.getChildren()));
        // getChildren lists both the sub-category and the document, while getContents lists only
        // the document.
        assertEquals(Arrays.asList("Sales board"), names(((IContainer)top).getContents()));
        ICategory north = (ICategory)s_store.query("SELECT SI_PATH FROM CI_INFOOBJECTS WHERE SI_ID=" + sub.getID()).get(0);
        // getPath lists the parent first and then the next level up.
        assertEquals(Arrays.asList("Regions", "Categories"), Arrays.asList(north.getPath()));
        north.properties().add(CePropertyID.SI_PATH, null, IProperty.PROP_BAG);
        // An empty SI_PATH bag gives an empty array rather than an error.
        assertEquals(0, north.getPath().length);
        ICategoryPager pager = s_store.getTopCategories();
        assertTrue(names(pager.getPage()).contains("Regions"));
        assertInstanceOf(ICategory.class, pager.getPage().get(0));

        // the link seen from the category, and undone there
        IInfoObjects read = s_store.query("SELECT SI_DOCUMENTS FROM CI_INFOOBJECTS WHERE SI_ID=" + top.getID());
        ICategory regions = (ICategory)read.get(0);
        assertEquals(Collections.singleton(Integer.valueOf(doc.getID())), regions.getDocuments());
        regions.getDocuments().remove(Integer.valueOf(doc.getID()));
        s_store.commit(read);
        assertEquals(0, ((IContainer)top).getContents().size());
        // north was read with SI_PATH only, so SI_DOCUMENTS is missing and getDocuments throws
        // PropertyNotFound.
        assertThrows(SDKException.PropertyNotFound.class, north::getDocuments);
    }

    @Test
    void personalAndCorporateCategoriesDoNotHoldEachOther() throws SDKException
    {
        ICategory personal = s_store.getMyPersonalCategory();
        // A personal category refuses a corporate Category, but it takes personal categories and
        // documents.
        assertThrows(SDKException.InvalidArg.class, () -> ((IContainer)personal).add("Category"));
        IInfoObject mine = ((IContainer)personal).add("PersonalCategory");
        mine.setTitle("Mine");
        IInfoObject doc = ((IContainer)personal).add("XL.XcelsiusEnterprise");
        doc.setTitle("My board");
        // A document added under the personal category is linked to it as a personal category and
        // gets no corporate category.
        assertEquals(Collections.singleton(Integer.valueOf(personal.getID())), ((ICategoryContent)doc).getPersonalCategories());
        assertTrue(((ICategoryContent)doc).getCorporateCategories().isEmpty());
        IInfoObjects objs = s_store.newInfoObjectCollection();
        objs.add(mine);
        objs.add(doc);
        s_store.commit(objs);
        assertEquals(Arrays.asList("Mine", "My board"), names(personal.getChildren()));

        ICategory corporate = (ICategory)commitNew("Category", 45, Arrays.asList("Corporate")).get(0);
        // A corporate category refuses both personal categories and folders.
        assertThrows(SDKException.InvalidArg.class, () -> ((IContainer)corporate).add("PersonalCategory"));
        assertThrows(SDKException.InvalidArg.class, () -> ((IContainer)corporate).add("Folder"));
    }

    @Test
    void sessionFolderIsMadeOnceAndFoundAgainByAnotherSession() throws SDKException
    {
        int id = s_store.getSessionFolderID();
        // A second call returns the same ID instead of making another folder.
        assertEquals(id, s_store.getSessionFolderID());
        IInfoObjects folder = s_store.query("SELECT SI_NAME, SI_PARENTID FROM CI_INFOOBJECTS WHERE SI_ID=" + id);
        // The folder is titled with the part of the token after '@' and sits under parent 49.
        assertEquals(s_token.substring(s_token.indexOf('@') + 1), ((IInfoObject)folder.get(0)).getTitle());
        assertEquals(49, ((IInfoObject)folder.get(0)).getParentID());

        // a new session of the same logon finds the folder through the duplicate-name refusal
        IInfoStore other = open();
        assertEquals(id, other.getSessionFolderID());
        // The restricted variant gives the same ID.
        assertEquals(id, ((com.dranetor.sdk.occa.infostore.internal.InfoStore)other).getSessionFolderIDRestricted());
        // There is still exactly one folder under 49, so the second session did not make a
        // duplicate.
        assertEquals(1, s_store.query("SELECT SI_ID FROM CI_INFOOBJECTS WHERE SI_PARENTID=49").size());
    }
}
