package com.dranetor.enterprise.ocaframework.idl.OCA;

import com.dranetor.thirdparty.org.omg.CORBA.UserException;

/**
 * The error a service raises; errCode is the server's error code, ids the objects the error
 * concerns (empty when it concerns none) and text what went wrong.
 */
public final class oca_abuse extends UserException {

    private static final long serialVersionUID = 1L;

    public int errCode;
    public int[] ids = new int[0];
    public String text;

    public oca_abuse() {
    }

    public oca_abuse(int errCode, String reason) {
        super(reason);
        this.errCode = errCode;
        this.text = reason;
    }

    public oca_abuse(int errCode, String text, int[] ids) {
        this(errCode, text);
        this.ids = ids;
    }
}
