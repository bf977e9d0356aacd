/*
 * Checks the rules an AbstractServerHandler applies when it picks servers from its cache. Excluded
 * names are dropped, a server that the spec's preference turns against is taken only when no other
 * server is left, and entries more than a minute old stop counting as valid. The cache is filled
 * from fixed bags built here instead of a live query.
 */
package com.dranetor.enterprise.ocaframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.celib.properties.PropertyBag;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ServerCacheRulesTest {

    /**
     * Every bag is marked alive and gets an IOR made from its name, so the bags differ only by
     * name.
     */
    private static IPropertyBag server(String name) {
        IPropertyBag bag = new FrameworkPropertyBag();
        bag.setProperty(PropertyIDs.SI_NAME, name);
        bag.setProperty(PropertyIDs.SI_SERVER_KIND, "jobserver");
        bag.setProperty(PropertyIDs.SI_SERVER_IS_ALIVE, 1);
        bag.setProperty(PropertyIDs.SI_SERVER_IOR, "IOR:" + name);
        return bag;
    }

    private static AbstractServerHandler cacheOf(String... names) throws OCAFrameworkException {
        AbstractServerHandler handler = new AbstractServerHandler() {
        };
        // The lambda takes the place of the query the handler runs: it ignores its arguments and
        // returns one server bag per given name.
        handler.buildServerInfo(spec(""), "", (spec, uri, propIDs, mode) -> Arrays.stream(names).map(ServerCacheRulesTest::server).toArray(IPropertyBag[]::new));
        return handler;
    }

    private static ServerSpec spec(String name) {
        return new ServerSpec(name, "jobserver", "cms:6400", "cluster");
    }

    private static Set<String> names(Set servers) {
        Set<String> names = new HashSet<String>();
        for (Object bag : servers) {
            names.add(((IPropertyBag)bag).getString(PropertyIDs.SI_NAME));
        }
        return names;
    }

    @Test
    void excludedServersAreNotChosen() throws Exception {
        ServerSpec spec = spec("");
        spec.getAdditionalConfig().setProperty(ServerSpecConst.AdditionalConfigParameters.SI_SERVERSPEC_EXCLUDED_SERVERS_N, "s1;s3");
        assertEquals(Set.of("s2"), names(cacheOf("s1", "s2", "s3").queryServer(spec, true)));
        // A space after the semicolon must not stop s3 from being excluded.
        spec.getAdditionalConfig().setProperty(ServerSpecConst.AdditionalConfigParameters.SI_SERVERSPEC_EXCLUDED_SERVERS_N, "s1; s3");
        assertEquals(Set.of("s2"), names(cacheOf("s1", "s2", "s3").queryServer(spec, true)));
    }

    @Test
    void unpreferredServerIsChosenOnlyWhenAlone() throws Exception {
        ServerSpec spec = spec("s1");
        // With preference 2 and spec name s1, s1 is passed over while s2 and s3 exist, and is
        // still chosen when it is the only server.
        spec.getAdditionalConfig().setProperty(ServerSpecConst.AdditionalConfigParameters.SI_SERVERSPEC_SERVER_PREF_N, 2);
        assertEquals(Set.of("s2", "s3"), names(cacheOf("s1", "s2", "s3").queryServer(spec, true)));
        assertEquals(Set.of("s1"), names(cacheOf("s1").queryServer(spec, true)));
    }

    @Test
    void validEntriesBecomeInvalidAfterAMinute() throws Exception {
        AbstractServerHandler handler = cacheOf("old", "young");
        long now = System.currentTimeMillis();
        for (PropertyBag bag : handler.getServerBagsCopy()) {
            // 61 seconds is past the one-minute limit, while 50 seconds is within it.
            long age = "old".equals(bag.getString(PropertyIDs.SI_NAME)) ? 61000L : 50000L;
            bag.setProperty(AbstractServerHandler.SERVER_TIMESTAMP, Long.valueOf(now - age));
        }
        // manageCache is the step that reviews the timestamps set just above.
        handler.manageCache();
        assertEquals(Set.of("young"), names(handler.queryServer(spec(""), true)));
        // Asking with false as the second argument still returns the stale entry, so it is marked
        // invalid but kept in the cache.
        assertTrue(names(handler.queryServer(spec(""), false)).contains("old"));
    }
}
