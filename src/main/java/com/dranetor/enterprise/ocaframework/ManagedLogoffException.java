package com.dranetor.enterprise.ocaframework;

/** The session of the service was logged off. */
public class ManagedLogoffException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ManagedLogoffException(Throwable cause) {
        super(cause);
    }
}
