/*
 * Defines the SDK's checked exception with its nested failure kinds, plus map, which turns any
 * throwable into one of them. map unwraps framework exceptions that carry a server error,
 * translates server error codes through ServerExceptionMap, and wraps anything it cannot classify
 * as Unexpected. Each kind builds its message through text, which appends a detail only when one
 * is given.
 */
package com.dranetor.sdk.exception;

import com.dranetor.enterprise.ocaframework.OCAFrameworkException;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.sdk.exception.internal.ServerExceptionMap;

import java.util.Set;

/**
 * The checked exception of the SDK. Each kind of failure is a nested subclass, so that callers
 * catch the kinds they handle.
 */
public class SDKException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Protected, so code outside this package creates one of the nested kinds rather than a bare
     * SDKException.
     */
    protected SDKException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /** The text of this kind of failure, followed by its detail when there is one. */
    private static String text(String kind, Object detail)
    {
        // text("Invalid file", "a.txt") gives "Invalid file: a.txt"; a null or "" detail gives
        // just "Invalid file". detail is an Object, so a Throwable passed by Unexpected
        // contributes its toString.
        return (detail == null || "".equals(detail)) ? kind : kind + ": " + detail;
    }

    /**
     * Maps any throwable to an SDKException: an SDKException is returned as it is, a server error
     * is mapped by its code, anything else is wrapped as Unexpected.
     */
    public static SDKException map(Throwable t)
    {
        // Returning an SDKException unchanged, SDKBatchException included, means mapping twice
        // gives the same result.
        if (t instanceof SDKException)
            return (SDKException)t;
        if (t instanceof OCAFrameworkException)
        {
            OCAFrameworkException e = (OCAFrameworkException)t;
            // A framework exception that converts to an oca_abuse goes back through map, so it is
            // classified by its server code.
            if (e.convertToOcaAbuse() != null)
                return map(e.convertToOcaAbuse());
            // InvalidCMSPort keeps only its message, as the host detail. Every other framework
            // exception becomes ServerConnectionRefused and keeps the exception as its cause.
            if (e instanceof OCAFrameworkException.InvalidCMSPort)
                return new InvalidHostSpecification(e.getMessage());
            return new ServerConnectionRefused(e.getMessage(), e);
        }
        // A non-server throwable, such as a NullPointerException, becomes Unexpected, with the
        // throwable as its cause and in its message.
        if (!(t instanceof oca_abuse))
            return new Unexpected(t);
        oca_abuse abuse = (oca_abuse)t;
        // Only four translated codes get a kind of their own, and every other code falls to
        // Unexpected with the abuse as cause. InvalidQuery keeps the abuse as cause, whereas
        // ObjectNotFound, AccessViolation and ObjectAlreadyExists keep only its message.
        switch (ServerExceptionMap.mapServerExceptionCode(abuse.errCode))
        {
        case ERROR_INFOSTORE_INVALID_QUERY:
            // The server's message is used as the query detail.
            return new InvalidQuery(abuse.getMessage(), abuse);
        case ERROR_INFOSTORE_OBJECT_NOT_FOUND:
            return new ObjectNotFound(abuse.getMessage());
        case ERROR_INFOSTORE_ACCESS_DENIED:
            return new AccessViolation(abuse.getMessage());
        case ERROR_INFOSTORE_DUPLICATE_NAME:
            return new ObjectAlreadyExists(abuse.getMessage());
        default:
            return new Unexpected(abuse);
        }
    }

    public static class AccessViolation extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public AccessViolation(String detail) { super(text("Access denied", detail), null); }
    }

    public static class ConsistencyCheckFailed extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public ConsistencyCheckFailed(String detail) { super(text("Consistency check failed", detail), null); }
    }

    public static class FileNotFound extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public FileNotFound(String path) { super(text("File not found", path), null); }
    }

    public static class InfoObjectFileCommitError extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public InfoObjectFileCommitError(String objects, Throwable cause) { super(text("Files of these objects could not be committed", objects), cause); }
    }

    public static class InvalidArg extends SDKException
    {
        private static final long serialVersionUID = 1L;
        /**
         * A null argument leaves the message as just "Invalid argument".
         */
        public InvalidArg() { this(null); }
        public InvalidArg(String arg) { super(text("Invalid argument", arg), null); }
    }

    public static class InvalidFile extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public InvalidFile(String path) { super(text("Invalid file", path), null); }
    }

    public static class InvalidHostSpecification extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public InvalidHostSpecification(String host) { super(text("Invalid host", host), null); }
    }

    public static class InvalidOperation extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public InvalidOperation() { super("Invalid operation", null); }
    }

    public static class InvalidPagingIndex extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public InvalidPagingIndex() { super("Invalid paging index", null); }
    }

    public static class InvalidQuery extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public InvalidQuery(String query, Throwable cause) { super(text("Invalid query", query), cause); }
    }

    public static class InvalidSchedule extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public InvalidSchedule(String detail) { super(text("Invalid schedule", detail), null); }
    }

    public static class ObjectNotFound extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public ObjectNotFound(String name) { super(text("Object not found", name), null); }
        /**
         * Unlike the name form, this keeps the cause and uses the fixed message.
         */
        public ObjectNotFound(Throwable cause) { super("Object not found", cause); }
    }

    /** An object of that name already exists under that parent. */
    public static class ObjectAlreadyExists extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public ObjectAlreadyExists(String detail) { super(text("Object already exists", detail), null); }
    }

    public static class PluginInitialization extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public PluginInitialization(String progID) { super(text("Plugin cannot be initialized this way", progID), null); }
    }

    public static class PluginNotFound extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public PluginNotFound(String progID) { super(text("Plugin not found", progID), null); }
    }

    public static class PropertyNotFound extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public PropertyNotFound(String name) { super(text("Property not found", name), null); }
        /**
         * The id is turned into its property name through PropertyIDs.idToName before it goes into
         * the message.
         */
        public PropertyNotFound(Integer id) { this(com.dranetor.sdk.properties.internal.PropertyIDs.idToName(id)); }
    }

    public static class RightsAdmin extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public RightsAdmin(String detail, Throwable cause) { super(text("Rights administration failed", detail), cause); }
    }

    /** Rights of the listed objects were not saved. */
    public static class SecurityCommitError extends SDKException
    {
        private static final long serialVersionUID = 1L;
        private final Set<Integer> m_objIDs;
        /**
         * Delegates with a null cause.
         */
        public SecurityCommitError(String ids, Set<Integer> objIDs) { this(ids, objIDs, null); }
        public SecurityCommitError(String ids, Set<Integer> objIDs, Throwable cause) { super(text("Rights of these objects were not committed", ids), cause); m_objIDs = objIDs; }
        /**
         * Returns the set given to the constructor, which is null when null was passed.
         */
        public Set<Integer> getObjectIDs() { return m_objIDs; }
    }

    public static class Serialization extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public Serialization(Throwable cause) { super("Serialization failed", cause); }
    }

    public static class ServerConnectionRefused extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public ServerConnectionRefused(String server, Throwable cause) { super(text("Server connection refused", server), cause); }
    }

    public static class Unexpected extends SDKException
    {
        private static final long serialVersionUID = 1L;
        public Unexpected() { super("Unexpected error", null); }
        /**
         * The cause's toString follows the colon; a null cause yields plain "Unexpected error".
         */
        public Unexpected(Throwable cause) { super(text("Unexpected error", cause), cause); }
    }
}
