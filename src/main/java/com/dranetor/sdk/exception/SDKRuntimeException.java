package com.dranetor.sdk.exception;

/**
 * The unchecked exception of the SDK, for failures inside calls that cannot throw SDKException.
 */
public class SDKRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    protected SDKRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /** An unexpected failure, carrying its cause. */
    public static class UnexpectedCause extends SDKRuntimeException
    {
        private static final long serialVersionUID = 1L;
        public UnexpectedCause(Throwable cause) { super("Unexpected error: " + cause, cause); }
    }
}
