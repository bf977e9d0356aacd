/*
 * Tests plugin-specific objects through one shared IInfoStore, opened on a ManagementServer in
 * signOn and closed after all tests. Each test reads objects with query, which also asserts
 * exactly one match. It then changes them through their plugin interfaces, commits the collection
 * and queries again, so the asserted values come back from the server. The tests cover the
 * schedule options of the two drive destination kinds, a protected option value, the trusted
 * system object, a dashboard linked to a category, and LocaleHelper's choice of locale.
 */
package com.dranetor.sdk.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.enterprise.ocaframework.server.ManagementServer;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IDestinationPlugin;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.occa.pluginmgr.internal.PluginInfo;
import com.dranetor.sdk.occa.security.internal.SecuritySession;
import com.dranetor.sdk.plugin.destination.googledrive.IGoogleDrive;
import com.dranetor.sdk.plugin.destination.googledrive.IGoogleDriveOptions;
import com.dranetor.sdk.plugin.destination.microsoftdrive.IMicrosoftDrive;
import com.dranetor.sdk.plugin.destination.microsoftdrive.IMicrosoftDriveOptions;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.torvevia.sdk.plugin.desktop.trustedsystem.ITrustedSystem;
import com.torvevia.sdk.plugin.desktop.xcelsius.IXcelsiusEnterprise;
import com.torvevia.sdk.utils.internal.LocaleHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The plugin objects, through IInfoStore and the plugin manager against the stand-in server. */
@Timeout(60)
class PluginObjectsTest
{
    private static ManagementServer s_server;
    private static IInfoStore s_store;

    @BeforeAll
    static void signOn() throws Exception
    {
        s_server = new ManagementServer();
        SecuritySession session = new SecuritySession(s_server.getName(), "tester", s_server.logon("tester"));
        s_store = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", session);
    }

    @AfterAll
    static void stop() throws Exception
    {
        s_server.close();
    }

    /**
     * Runs SELECT * on the given table and condition and fails unless exactly one object matches,
     * with the condition as the failure message; every lookup in this class goes through it, so
     * each one also checks uniqueness.
     */
    private static IInfoObjects query(String table, String where) throws SDKException
    {
        IInfoObjects objs = s_store.query("SELECT * FROM " + table + " WHERE " + where);
        assertEquals(1, objs.size(), where);
        return objs;
    }

    private static IInfoObjects ofKind(String kind) throws SDKException
    {
        // System objects are looked up by kind alone, so the server must hold exactly one object
        // of each kind asked for.
        return query("CI_SYSTEMOBJECTS", "SI_KIND='" + kind + "'");
    }

    @Test
    void driveScheduleOptionsAreCommittedAndNewDrivesAreRefused() throws SDKException
    {
        IInfoObjects google = ofKind(IGoogleDrive.KIND);
        // The options object is a typed view of the drive, and the test expects its changes to be
        // stored when the drive's collection is committed.
        IGoogleDriveOptions g = (IGoogleDriveOptions)((IGoogleDrive)google.get(0)).getScheduleOptions();
        g.setDriveDirID("dir-1");
        g.setDriveDirPath("/reports/daily");
        g.getInputFiles().add("frs://Input/a.rpt");
        g.getDestinationFiles().add("daily.pdf");
        // The list for key 7 is written here and read back below under the same key.
        g.getDestinationFilesByDocs().getOutput(7).add("seven.pdf");
        s_store.commit(google);
        // Queried again rather than reusing g, so the asserts see what the server stored.
        g = (IGoogleDriveOptions)((IGoogleDrive)ofKind(IGoogleDrive.KIND).get(0)).getScheduleOptions();
        assertEquals("dir-1", g.getDriveDirId());
        assertEquals("/reports/daily", g.getDriveDirPath());
        assertEquals(List.of("frs://Input/a.rpt"), g.getInputFiles());
        assertEquals(List.of("daily.pdf"), g.getDestinationFiles());
        assertEquals(List.of("seven.pdf"), g.getDestinationFilesByDocs().getOutput(7));

        IInfoObjects microsoft = ofKind(IMicrosoftDrive.KIND);
        IMicrosoftDriveOptions m = (IMicrosoftDriveOptions)((IMicrosoftDrive)microsoft.get(0)).getScheduleOptions();
        m.setDriveDirID("dir-2");
        m.setDriveDirPath("/shared");
        // Two inputs check that list order survives the round trip, since List.of equality is
        // ordered.
        m.getInputFiles().addAll(Arrays.asList("frs://Input/b.rpt", "frs://Input/c.rpt"));
        m.getDestinationFiles().add("b.xlsx");
        s_store.commit(microsoft);
        m = (IMicrosoftDriveOptions)((IMicrosoftDrive)ofKind(IMicrosoftDrive.KIND).get(0)).getScheduleOptions();
        assertEquals("dir-2", m.getDriveDirId());
        assertEquals("/shared", m.getDriveDirPath());
        assertEquals(List.of("frs://Input/b.rpt", "frs://Input/c.rpt"), m.getInputFiles());
        assertEquals(List.of("b.xlsx"), m.getDestinationFiles());

        // Neither drive kind can be created: adding a new object of either kind throws
        // PluginInitialization, so the tests above only edit objects the server already holds.
        for (String kind : new String[] { IGoogleDrive.KIND, IMicrosoftDrive.KIND })
        {
            IInfoObjects objs = s_store.newInfoObjectCollection();
            assertThrows(SDKException.PluginInitialization.class, () -> objs.add(s_store.getPluginMgr().getPluginInfo(kind)));
        }
    }

    @Test
    void protectedOptionTravelsEncodedAndReadsBackPlain() throws SDKException
    {
        IInfoObjects drives = ofKind(IMicrosoftDrive.KIND);
        IInfoObject drive = (IInfoObject)drives.get(0);
        ((IDestinationPlugin)drive).getScheduleOptions();
        // The getScheduleOptions call just above is made only for its effect on the drive, before
        // its options bag is read.
        Integer token = PropertyIDs.SI_SESSION_PASSWORD;
        // Adds the value under the session-password ID with the PROP_PROTECTED flag.
        drive.properties().getProperties(PropertyIDs.SI_DEST_SCHEDULEOPTIONS).add(token, "s3cret", IProperty.PROP_PROTECTED);
        s_store.commit(drives);

        drive = (IInfoObject)ofKind(IMicrosoftDrive.KIND).get(0);
        IProperties options = drive.properties().getProperties(PropertyIDs.SI_DEST_SCHEDULEOPTIONS);
        // Read raw from the queried object, the value is not the plain text, so the stored form
        // differs from what was set.
        assertNotEquals("s3cret", options.getProperty(token).getValue());
        ((IDestinationPlugin)drive).getScheduleOptions();
        // After getScheduleOptions on the fresh object, the same bag gives back the plain text, so
        // that call is where the value is turned back.
        assertEquals("s3cret", drive.properties().getProperties(PropertyIDs.SI_DEST_SCHEDULEOPTIONS).getString(token));
    }

    @Test
    void trustedSystemUrlAndEnabledAreCommitted() throws SDKException
    {
        IInfoObjects objs = ofKind(ITrustedSystem.KIND);
        ITrustedSystem trusted = (ITrustedSystem)objs.get(0);
        // Assumes the object starts disabled; no other test here changes it.
        assertFalse(trusted.isEnabled());
        trusted.setUrl("https://trusted.example:8443/");
        trusted.setEnabled(true);
        s_store.commit(objs);

        trusted = (ITrustedSystem)ofKind(ITrustedSystem.KIND).get(0);
        assertEquals("https://trusted.example:8443/", trusted.getUrl());
        assertTrue(trusted.isEnabled());
        // The resolver is asked by PROGID with a null first argument, and the factory's English
        // name must be Trusted System.
        assertEquals("Trusted System", PluginInfo.getPluginFactoryResolver().getPluginFactory(null, ITrustedSystem.PROGID).getLocalizedName(Locale.ENGLISH));
    }

    @Test
    void dashboardIsCreatedFoundAndLinkedToACategory() throws SDKException
    {
        IInfoObjects objs = s_store.newInfoObjectCollection();
        // Category and dashboard are created in one collection and stored by a single commit.
        IInfoObject category = objs.add(s_store.getPluginMgr().getPluginInfo("Category"));
        category.setTitle("Finance");
        category.setParentID(45);
        IInfoObject dashboard = objs.add(s_store.getPluginMgr().getPluginInfo(IXcelsiusEnterprise.KIND));
        dashboard.setTitle("Quarterly");
        dashboard.setParentID(23);
        s_store.commit(objs);

        IInfoObjects found = query("CI_INFOOBJECTS", "SI_KIND='" + IXcelsiusEnterprise.KIND + "' AND SI_NAME='Quarterly'");
        IXcelsiusEnterprise quarterly = assertInstanceOf(IXcelsiusEnterprise.class, found.get(0));
        // category.getID() is read after the commit from the same in-memory object. The category
        // set refuses duplicates: the first add returns true and the second returns false.
        assertTrue(quarterly.getCorporateCategories().add(Integer.valueOf(category.getID())));
        assertFalse(quarterly.getCorporateCategories().add(Integer.valueOf(category.getID())));
        // Commits the collection holding the queried dashboard, so the added category is stored
        // with it.
        s_store.commit(found);

        quarterly = (IXcelsiusEnterprise)query("CI_INFOOBJECTS", "SI_ID=" + quarterly.getID()).get(0);
        // Set.of with the int autoboxed to Integer equals the read-back set only if that set holds
        // this one ID and nothing else.
        assertEquals(java.util.Set.of(category.getID()), quarterly.getCorporateCategories());
        // Only the corporate set was changed, so the personal set stays empty.
        assertTrue(quarterly.getPersonalCategories().isEmpty());
    }

    @Test
    void localeFollowsThePluginsTranslatableFlag() throws SDKException
    {
        // An info object fetched by ID and a system object fetched by kind, compared below.
        IInfoObject folder = (IInfoObject)query("CI_INFOOBJECTS", "SI_ID=23").get(0);
        IInfoObject drive = (IInfoObject)ofKind(IGoogleDrive.KIND).get(0);
        // Both calls pass French first and English second; the folder gets the first and the drive
        // the second, and assertSame checks that the very Locale constants are returned.
        assertSame(Locale.FRENCH, LocaleHelper.chooseLocale(Locale.FRENCH, Locale.ENGLISH, s_store, folder));
        assertSame(Locale.ENGLISH, LocaleHelper.chooseLocale(Locale.FRENCH, Locale.ENGLISH, s_store, drive));
    }
}
