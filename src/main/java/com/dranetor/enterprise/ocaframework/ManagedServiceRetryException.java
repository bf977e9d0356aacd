package com.dranetor.enterprise.ocaframework;

/** The service recovered, but the caller allowed no retry of the call. */
public class ManagedServiceRetryException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ManagedServiceRetryException() {
        super("the call may not be retried");
    }
}
