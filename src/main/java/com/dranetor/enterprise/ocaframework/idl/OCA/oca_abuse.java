package com.dranetor.enterprise.ocaframework.idl.OCA;

import com.dranetor.thirdparty.org.omg.CORBA.UserException;

/** The error a service raises; errCode is the server's error code. */
public final class oca_abuse extends UserException {

    private static final long serialVersionUID = 1L;

    public int errCode;

    public oca_abuse() {
    }

    public oca_abuse(int errCode, String reason) {
        super(reason);
        this.errCode = errCode;
    }
}
