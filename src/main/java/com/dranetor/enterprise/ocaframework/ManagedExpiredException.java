package com.dranetor.enterprise.ocaframework;

/** The session of the service expired. */
public class ManagedExpiredException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ManagedExpiredException(Throwable cause) {
        super(cause);
    }
}
