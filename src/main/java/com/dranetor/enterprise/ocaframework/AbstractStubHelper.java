package com.dranetor.enterprise.ocaframework;

import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactory;
import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactoryHelper;
import com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactoryPackage.connection_failure;
import com.dranetor.thirdparty.org.omg.CORBA.COMM_FAILURE;
import com.dranetor.thirdparty.org.omg.CORBA.TRANSIENT;

/**
 * The base of stub helpers: it gets the service from the factory of the server that the spec
 * names, and treats lost connections as recoverable. Subclasses narrow and release.
 */
public abstract class AbstractStubHelper implements IManagedService.IStubHelper {

    public com.dranetor.thirdparty.org.omg.CORBA.Object getService(String svc, ServerSpec spec, String uri, String token) throws OCAFrameworkException {
        ServiceMgr mgr = ServiceMgrFactory.getServiceMgr();
        String ior = mgr.getServerController().findServer(spec, uri);
        OSCAFactory factory = OSCAFactoryHelper.narrow(mgr.getORB().string_to_object(ior));
        try {
            return factory.newService(svc, uri);
        } catch (connection_failure e) {
            throw new OCAFrameworkException.ServiceNotFound(svc, spec.getName());
        }
    }

    public boolean isStateful() {
        return false;
    }

    public boolean isRecoverable(Throwable t) {
        return t instanceof COMM_FAILURE || t instanceof TRANSIENT;
    }
}
