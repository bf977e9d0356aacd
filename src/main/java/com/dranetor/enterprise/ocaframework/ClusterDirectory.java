/*
 * Lists the servers of a spec's kind by asking a CMS about its cluster. The CMS is picked from the
 * valid entries of the handler it was built with. Its IOR is turned into a factory, and the
 * factory's text rows become property bags with integer-looking values turned into Integers.
 */
package com.dranetor.enterprise.ocaframework;

import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactory;
import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactoryHelper;
import com.dranetor.thirdparty.org.omg.CORBA.SystemException;

/**
 * The directory of a cluster: it asks the factory of a cached CMS for the servers of the cluster.
 * Values travel as text; integer values are turned back into Integers.
 */
class ClusterDirectory implements IDirectory {

    /**
     * The handler of the CMS cache, from which the CMS that is asked is picked.
     */
    private final IServerHandler m_apsHandler;

    ClusterDirectory(IServerHandler apsHandler) {
        m_apsHandler = apsHandler;
    }

    public IPropertyBag[] find(ServerSpec spec, String uri, String propIDs, int mode) throws OCAFrameworkException {
        // The name is left empty so that any valid CMS under the spec's CMS and cluster can be
        // picked.
        ServerSpec apsSpec = new ServerSpec("", "aps", spec.getAPS(), spec.getCluster());
        IPropertyBag aps = m_apsHandler.selectServer(m_apsHandler.queryServer(apsSpec, true));
        if (aps == null) {
            throw new OCAFrameworkException.NotFoundInDirectory(spec.getAPS(), null);
        }
        String[][] rows;
        try {
            // The CMS entry's IOR is resolved through the service manager's ORB.
            com.dranetor.thirdparty.org.omg.CORBA.Object object = ServiceMgrFactory.getServiceMgr().getORB().string_to_object(aps.getString(PropertyIDs.SI_SERVER_IOR));
            OSCAFactory factory = OSCAFactoryHelper.narrow(object);
            // SI_CLUSTER_NAME is added to the wanted names so that every row also carries the
            // server's cluster.
            rows = factory.listServers(spec.getKind(), (propIDs + ",SI_CLUSTER_NAME").split(","));
        } catch (SystemException e) {
            // Any ORB system failure while resolving or calling the factory is reported against
            // the spec's CMS.
            throw new OCAFrameworkException.CommunicationError(spec.getAPS(), e);
        }
        IPropertyBag[] bags = new IPropertyBag[rows.length];
        for (int i = 0; i < rows.length; i++) {
            bags[i] = new FrameworkPropertyBag();
            // Each row alternates name and value; the j + 1 bound skips a trailing name that has
            // no value.
            for (int j = 0; j + 1 < rows[i].length; j += 2) {
                String value = rows[i][j + 1];
                // At most nine digits are accepted, so Integer.valueOf cannot overflow: "42"
                // becomes 42 and "-7" becomes -7, but "1234567890" stays a String.
                bags[i].setProperty(PropertyIDs.define(rows[i][j]), value.matches("-?\\d{1,9}") ? Integer.valueOf(value) : value);
            }
        }
        return bags;
    }
}
