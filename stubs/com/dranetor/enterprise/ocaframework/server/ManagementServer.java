// Stand-in for the management server, started in process: the raw-socket bootstrap listener on
// 127.0.0.1, the service factory, the InfoStore service over an in-memory object table and a
// sign-in that hands out logon tokens, to users and to administrators. The port comes from the
// system property "managementserver.port"; a free port is taken when it is unset.
package com.dranetor.enterprise.ocaframework.server;

import com.dranetor.celib.uri.OcaURI;
import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactoryPackage.connection_failure;
import com.dranetor.thirdparty.org.omg.CORBA.LocalObject;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ManagementServer implements AutoCloseable
{
    public static final String PORT_PROPERTY = "managementserver.port";

    private final ORB m_orb = ORB.init(new String[0], null);
    private final ServerSocket m_socket;
    private final String m_name;
    private final ServiceFactory m_factory = new ServiceFactory(m_orb);
    private final AtomicInteger m_bootstraps = new AtomicInteger();
    private final InfoObjectTable m_table = new InfoObjectTable();
    /** The user id of each logon token handed out. */
    private final Map<String, Integer> m_logons = new ConcurrentHashMap<String, Integer>();
    private final AtomicInteger m_lastLogon = new AtomicInteger();

    public ManagementServer() throws IOException
    {
        m_socket = new ServerSocket(Integer.getInteger(PORT_PROPERTY, 0), 50, InetAddress.getByName("127.0.0.1"));
        m_name = "127.0.0.1:" + m_socket.getLocalPort();
        m_factory.register("Pinger", uri -> new LocalObject());
        m_factory.register("InfoStore", uri -> new InfoStoreService(m_orb, m_table, userOf(uri)));
        Map<String, String> self = new HashMap<String, String>();
        self.put("SI_SERVER_NAME", m_name);
        self.put("SI_NAME", m_name);
        self.put("SI_SERVER_KIND", "aps");
        self.put("SI_SERVER_IS_ALIVE", "1");
        self.put("SI_DISABLED", "false");
        self.put("SI_SERVER_IOR", m_orb.object_to_string(m_factory));
        self.put("SI_CLUSTER_NAME", "@" + m_name);
        m_factory.addServer(self);
        Thread thread = new Thread(this::serve, "bootstrap " + m_name);
        thread.setDaemon(true);
        thread.start();
    }

    /** The server's name, "127.0.0.1:port", as a CMS name. */
    public String getName()
    {
        return m_name;
    }

    /**
     * Signs the user on, making the user's objects on first sign-on, and returns a new logon
     * token "cms name@n". Services are asked for with "osca:iiop://cms name;SI_LOGON_TOKEN=token".
     */
    public String logon(String user)
    {
        String token = m_name + "@" + m_lastLogon.incrementAndGet();
        m_logons.put(token, Integer.valueOf(m_table.addUser(user)));
        return token;
    }

    /** Signs the user on as an administrator, who holds every right. */
    public String logonAdministrator(String user)
    {
        String token = logon(user);
        m_table.addAdministrator(m_logons.get(token).intValue());
        return token;
    }

    /** The user id of the logon token in the service URI; an unknown token gets no service. */
    private int userOf(String uri) throws connection_failure
    {
        Integer userID = m_logons.get(String.valueOf(new OcaURI(uri).getProperties().get("SI_LOGON_TOKEN")));
        if (userID == null)
        {
            throw new connection_failure("not signed on: " + uri);
        }
        return userID.intValue();
    }

    public ServiceFactory getFactory()
    {
        return m_factory;
    }

    /** How many bootstrap requests were answered. */
    public int getBootstrapCount()
    {
        return m_bootstraps.get();
    }

    public void close() throws IOException
    {
        m_socket.close();
        m_factory.disconnect();
    }

    private void serve()
    {
        while (!m_socket.isClosed())
        {
            try (Socket socket = m_socket.accept())
            {
                answer(socket);
            }
            catch (IOException e)
            {
                // a closed listener ends the loop; a failed request ends only that request
            }
        }
    }

    /**
     * Reads the kind in one read and answers the IOR of the factory of the server of that kind and
     * its object id, each as an int32 big-endian length and the bytes. An unknown kind gets no
     * answer.
     */
    private void answer(Socket socket) throws IOException
    {
        socket.setSoTimeout(10000);
        InputStream in = socket.getInputStream();
        byte[] buf = new byte[256];
        int n = in.read(buf);
        if (n <= 0)
        {
            return;
        }
        String ior = m_factory.iorOfKind(new String(buf, 0, n, StandardCharsets.ISO_8859_1));
        if (ior == null)
        {
            return;
        }
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        byte[] iorBytes = ior.getBytes(StandardCharsets.ISO_8859_1);
        byte[] objectId = ior.substring("IOR:".length()).getBytes(StandardCharsets.ISO_8859_1);
        out.writeInt(iorBytes.length);
        out.write(iorBytes);
        out.writeInt(objectId.length);
        out.write(objectId);
        out.flush();
        m_bootstraps.incrementAndGet();
    }
}
