// Stand-in for the management server: its service factory. It makes the services registered by
// name and lists the servers of its cluster from the records it holds.
package com.dranetor.enterprise.ocaframework.server;

import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactory;
import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactoryPackage.connection_failure;
import com.dranetor.thirdparty.org.omg.CORBA.LocalObject;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceFactory extends LocalObject implements OSCAFactory
{
    /** Makes a new service object for the caller's URI. */
    public interface ServiceMaker
    {
        com.dranetor.thirdparty.org.omg.CORBA.Object make(String uri) throws connection_failure;
    }

    private final ORB m_orb;
    private final Map<String, ServiceMaker> m_makers = new ConcurrentHashMap<String, ServiceMaker>();
    /** One record per server of the cluster: property name to value as text. */
    private final List<Map<String, String>> m_servers = new CopyOnWriteArrayList<Map<String, String>>();
    private final List<com.dranetor.thirdparty.org.omg.CORBA.Object> m_made = new CopyOnWriteArrayList<com.dranetor.thirdparty.org.omg.CORBA.Object>();

    public ServiceFactory(ORB orb)
    {
        m_orb = orb;
    }

    public void register(String name, ServiceMaker maker)
    {
        m_makers.put(name, maker);
    }

    public void addServer(Map<String, String> record)
    {
        m_servers.add(record);
    }

    public com.dranetor.thirdparty.org.omg.CORBA.Object newService(String name, String uri) throws connection_failure
    {
        ServiceMaker maker = m_makers.get(name);
        if (maker == null)
        {
            throw new connection_failure("no service " + name);
        }
        com.dranetor.thirdparty.org.omg.CORBA.Object service = maker.make(uri);
        m_orb.connect(service);
        m_made.add(service);
        return service;
    }

    public String[][] listServers(String kind, String[] propNames)
    {
        List<String[]> rows = new ArrayList<String[]>();
        for (Map<String, String> server : m_servers)
        {
            if (!kind.equalsIgnoreCase(server.get("SI_SERVER_KIND")))
            {
                continue;
            }
            List<String> row = new ArrayList<String>();
            for (String name : propNames)
            {
                if (server.containsKey(name))
                {
                    row.add(name);
                    row.add(server.get(name));
                }
            }
            rows.add(row.toArray(new String[0]));
        }
        return rows.toArray(new String[0][]);
    }

    /** The IOR of the first server of the kind, or null. */
    String iorOfKind(String kind)
    {
        for (Map<String, String> server : m_servers)
        {
            if (kind.equalsIgnoreCase(server.get("SI_SERVER_KIND")))
            {
                return server.get("SI_SERVER_IOR");
            }
        }
        return null;
    }

    /** Disconnects the factory and every service it made. */
    void disconnect()
    {
        for (com.dranetor.thirdparty.org.omg.CORBA.Object service : m_made)
        {
            m_orb.disconnect(service);
        }
        m_orb.disconnect(this);
    }
}
