package com.dranetor.enterprise.ocaframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dranetor.enterprise.ocaframework.server.ManagementServer;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class FindManagementServerTest {

    private static final IManagedService.IHelperFactory PLAIN = () -> new AbstractStubHelper() {
        public Object narrow(com.dranetor.thirdparty.org.omg.CORBA.Object object) {
            return object;
        }

        public void release(Object stub) {
        }
    };

    private static IManagedService pinger(String cms) throws OCAFrameworkException {
        return ServiceMgrFactory.getServiceMgr().getManagedService("NO_ID", "Pinger", new ServerSpec("", "aps", cms), "osca:iiop://", null, PLAIN);
    }

    @Test
    void cmsGivesCachedServerEntryThatIsBuiltAgainAfterInvalidation() throws Exception {
        try (ManagementServer server = new ManagementServer()) {
            String cms = server.getName();
            ServiceMgr mgr = ServiceMgrFactory.getServiceMgr();
            ORB orb = mgr.getORB();
            IManagedService service = pinger(cms);
            assertEquals(Boolean.FALSE, service.invoke(ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_non_existent", null), null, IProxyHandler.NO_CONTEXT));

            APSServerHandler aps = (APSServerHandler)mgr.getServerController().getServerHandler("aps");
            Set entries = aps.queryServer(new ServerSpec(cms, "aps", cms), true);
            assertFalse(entries.isEmpty());
            IPropertyBag entry = (IPropertyBag)entries.iterator().next();
            assertEquals(server.getFactory(), orb.string_to_object(entry.getString(PropertyIDs.SI_SERVER_IOR)));
            assertFalse(orb.string_to_object(aps.getPingerIOR(cms))._non_existent());
            assertEquals(1, server.getBootstrapCount());

            pinger(cms);
            assertEquals(1, server.getBootstrapCount());

            mgr.getServerController().invalidateServer(new ServerSpec(cms, "aps", cms));
            pinger(cms);
            assertEquals(2, server.getBootstrapCount());

            assertThrows(OCAFrameworkException.ServiceNotFound.class, () -> ServiceMgrFactory.getServiceMgr()
                .getManagedService("NO_ID", "NoSuchService", new ServerSpec("", "aps", cms), "osca:iiop://", null, PLAIN));
        }
    }

    @Test
    void portWithoutServerIsNotFoundAndNonNumericPortIsInvalid() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        assertThrows(OCAFrameworkException.NotFoundInDirectory.class, () -> pinger("127.0.0.1:" + port));
        assertThrows(OCAFrameworkException.InvalidCMSPort.class, () -> pinger("127.0.0.1:cms"));
    }
}
