package com.dranetor.enterprise.ocaframework.idl.ImplServ.OSCAFactoryPackage;

import com.dranetor.thirdparty.org.omg.CORBA.UserException;

/** Raised by the factory when it cannot hand out the asked service. */
public final class connection_failure extends UserException {

    private static final long serialVersionUID = 1L;

    public connection_failure() {
    }

    public connection_failure(String reason) {
        super(reason);
    }
}
