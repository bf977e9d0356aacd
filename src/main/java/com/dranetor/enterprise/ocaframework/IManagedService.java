package com.dranetor.enterprise.ocaframework;

/**
 * A service object of a server, managed by the framework: calls are carried to its stub and
 * fail over to a new stub when the server is lost.
 */
public interface IManagedService extends IProxyHandler {

    String getSvc();

    ServerSpec getSvr();

    String getAPS();

    IStubHelper getHelper();

    /** Gets, narrows and releases the stubs of one service interface. */
    interface IStubHelper {

        /** A new service object from the server named by the spec. */
        com.dranetor.thirdparty.org.omg.CORBA.Object getService(String svc, ServerSpec spec, String uri, String token) throws OCAFrameworkException;

        Object narrow(com.dranetor.thirdparty.org.omg.CORBA.Object object);

        void release(Object stub);

        /** A stateful service keeps state on its server, so it cannot fail over. */
        boolean isStateful();

        /** Whether a call that failed with the throwable may be tried again on a new stub. */
        boolean isRecoverable(Throwable t);
    }

    /** A stub helper that can also expire a stub on its server. */
    interface IStubHelperEx extends IStubHelper {

        void expire(Object stub);
    }

    /** Makes the stub helper of a service interface. */
    interface IHelperFactory {

        IStubHelper makeHelper();
    }
}
