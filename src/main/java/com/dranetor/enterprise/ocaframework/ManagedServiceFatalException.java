package com.dranetor.enterprise.ocaframework;

/** The service failed and cannot recover. */
public class ManagedServiceFatalException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ManagedServiceFatalException(Throwable cause) {
        super(cause);
    }
}
