package com.dranetor.enterprise.ocaframework;

import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;

/**
 * The checked exception of the service framework. Each kind of failure is a nested subclass.
 */
public class OCAFrameworkException extends Exception {

    private static final long serialVersionUID = 1L;

    protected OCAFrameworkException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The server error behind this exception, or null when the cause is not one.
     */
    public oca_abuse convertToOcaAbuse() {
        return getCause() instanceof oca_abuse ? (oca_abuse)getCause() : null;
    }

    /** The directory does not know the server, or cannot be reached. */
    public static class NotFoundInDirectory extends OCAFrameworkException {
        private static final long serialVersionUID = 1L;

        public NotFoundInDirectory(String server, Throwable cause) {
            super("Server " + server + " not found or server may be down", cause);
        }
    }

    /** The port part of a CMS name is no valid port. */
    public static class InvalidCMSPort extends OCAFrameworkException {
        private static final long serialVersionUID = 1L;

        public InvalidCMSPort(String server, Throwable cause) {
            super("Invalid port in server name " + server, cause);
        }
    }

    /** The server could not be talked to. */
    public static class CommunicationError extends OCAFrameworkException {
        private static final long serialVersionUID = 1L;

        public CommunicationError(String server, Throwable cause) {
            super("Communication error with server " + server, cause);
        }
    }

    /** The server does not offer the service. */
    public static class ServiceNotFound extends OCAFrameworkException {
        private static final long serialVersionUID = 1L;

        public ServiceNotFound(String service, String server) {
            super("Service " + service + " not found on server " + server, null);
        }
    }

    /** A failover would need a new logon. */
    public static class LogonFailover extends OCAFrameworkException {
        private static final long serialVersionUID = 1L;

        public LogonFailover(String server, Throwable cause) {
            super("Failover from server " + server + " needs a new logon", cause);
        }
    }
}
