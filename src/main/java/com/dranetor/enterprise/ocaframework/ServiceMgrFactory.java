/*
 * Gives the process one shared ServiceMgr, built only when getServiceMgr first loads the nested
 * holder class.
 */
package com.dranetor.enterprise.ocaframework;

/** Gives the process's one {@link ServiceMgr}. */
public final class ServiceMgrFactory {

    private ServiceMgrFactory() {
    }

    public static ServiceMgr getServiceMgr() {
        return Holder.MGR;
    }

    private static class Holder {
        static final ServiceMgr MGR = new ServiceMgr();
    }
}
