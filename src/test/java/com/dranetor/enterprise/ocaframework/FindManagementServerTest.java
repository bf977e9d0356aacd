/*
 * Runs the lookup of a management server end to end. A pinger service is fetched through the
 * service manager, which gets the CMS's server entry from the aps server handler and keeps it in a
 * cache. The first test counts the server's bootstraps to show that the cache is reused until the
 * entry is invalidated. The second checks how an unused port and a malformed port fail, and that
 * repeated failed lookups leave no file descriptors behind.
 */
package com.dranetor.enterprise.ocaframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.enterprise.ocaframework.server.ManagementServer;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;
import com.sun.management.UnixOperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Each test fails after 30 seconds, so a network call that hangs ends the run.
 */
@Timeout(30)
class FindManagementServerTest {

    /**
     * A helper factory whose narrow hands back the CORBA object unchanged and whose release does
     * nothing, so the tests see the raw object that the framework resolved.
     */
    private static final IManagedService.IHelperFactory PLAIN = () -> new AbstractStubHelper() {
        public Object narrow(com.dranetor.thirdparty.org.omg.CORBA.Object object) {
            return object;
        }

        public void release(Object stub) {
        }
    };

    private static IManagedService pinger(String cms) throws OCAFrameworkException {
        // Each call goes through the service manager's full lookup, so calling it again is what
        // exercises the server cache.
        return ServiceMgrFactory.getServiceMgr().getManagedService("NO_ID", "Pinger", new ServerSpec("", "aps", cms), "osca:iiop://", null, PLAIN);
    }

    @Test
    void cmsGivesCachedServerEntryThatIsBuiltAgainAfterInvalidation() throws Exception {
        try (ManagementServer server = new ManagementServer()) {
            String cms = server.getName();
            ServiceMgr mgr = ServiceMgrFactory.getServiceMgr();
            ORB orb = mgr.getORB();
            IManagedService service = pinger(cms);
            // _non_existent answering FALSE shows that the call reached a live object on the
            // server.
            assertEquals(Boolean.FALSE, service.invoke(ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_non_existent", null), null, IProxyHandler.NO_CONTEXT));

            APSServerHandler aps = (APSServerHandler)mgr.getServerController().getServerHandler("aps");
            Set entries = aps.queryServer(new ServerSpec(cms, "aps", cms), true);
            assertFalse(entries.isEmpty());
            IPropertyBag entry = (IPropertyBag)entries.iterator().next();
            // The IOR in the cached entry has to resolve to the server's own factory object.
            assertEquals(server.getFactory(), orb.string_to_object(entry.getString(PropertyIDs.SI_SERVER_IOR)));
            assertFalse(orb.string_to_object(aps.getPingerIOR(cms))._non_existent());
            // One bootstrap so far, because the first lookup had to build the server entry.
            assertEquals(1, server.getBootstrapCount());

            pinger(cms);
            // A second lookup reuses the cached entry, so the count stays at 1.
            assertEquals(1, server.getBootstrapCount());

            mgr.getServerController().invalidateServer(new ServerSpec(cms, "aps", cms));
            pinger(cms);
            // After invalidateServer the entry is built again, which bootstraps a second time and
            // brings the count to 2.
            assertEquals(2, server.getBootstrapCount());

            assertThrows(OCAFrameworkException.ServiceNotFound.class, () -> ServiceMgrFactory.getServiceMgr()
                .getManagedService("NO_ID", "NoSuchService", new ServerSpec("", "aps", cms), "osca:iiop://", null, PLAIN));
        }
    }

    @Test
    void portWithoutServerIsNotFoundAndNonNumericPortIsInvalid() throws Exception {
        int port;
        // Binding to port 0 lets the system pick a free port, and closing the socket straight away
        // leaves a port with nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        assertThrows(OCAFrameworkException.NotFoundInDirectory.class, () -> pinger("127.0.0.1:" + port));
        // A port that is not a number is rejected as InvalidCMSPort rather than looked up.
        assertThrows(OCAFrameworkException.InvalidCMSPort.class, () -> pinger("127.0.0.1:cms"));

        // a refused connect or a port out of range leaves no socket open
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
        long open = os.getOpenFileDescriptorCount();
        for (int i = 0; i < 20; i++) {
            assertThrows(OCAFrameworkException.NotFoundInDirectory.class, () -> new RawSocketDirectory().find(new ServerSpec("", "aps", "127.0.0.1:" + port), "", "", 0));
            // 70000 is above the largest TCP port, 65535, so it is refused as an invalid port and
            // not as a missing server.
            assertThrows(OCAFrameworkException.InvalidCMSPort.class, () -> new RawSocketDirectory().find(new ServerSpec("", "aps", "127.0.0.1:70000"), "", "", 0));
        }
        // Twenty rounds of both failures must add fewer than 10 open descriptors, while one socket
        // left open per failure would add at least 20.
        assertTrue(os.getOpenFileDescriptorCount() - open < 10);
    }
}
