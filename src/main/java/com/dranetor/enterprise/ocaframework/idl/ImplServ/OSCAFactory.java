package com.dranetor.enterprise.ocaframework.idl.ImplServ;

import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactoryPackage.connection_failure;
import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

/**
 * The service factory of a server: it hands out the server's services by name and lists the
 * servers of its cluster.
 */
public interface OSCAFactory extends com.dranetor.thirdparty.org.omg.CORBA.Object, IDLEntity {

    /** A new service object of the named interface, for the caller's URI. */
    com.dranetor.thirdparty.org.omg.CORBA.Object newService(String name, String uri) throws connection_failure;

    /**
     * One row per server of the given kind in this server's cluster; each row holds, for each
     * asked property name, the name followed by the value as text. Properties a server lacks are
     * left out.
     */
    String[][] listServers(String kind, String[] propNames);
}
