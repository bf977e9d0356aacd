package com.dranetor.sdk.exception;

/**
 * The kinds of error the management server reports, each with the error code it sends.
 */
public enum ServerExceptionCode
{
    /** An object of that name already exists under that parent. */
    ERROR_INFOSTORE_DUPLICATE_NAME(48167),
    ERROR_INFOSTORE_INVALID_QUERY(48043),
    ERROR_INFOSTORE_OBJECT_NOT_FOUND(48044),
    ERROR_INFOSTORE_ACCESS_DENIED(48045),
    /** The server could not finish the operation now; the same request may be sent again. */
    ERROR_INFOSTORE_RETRY_OPERATION(48046),
    ERROR_UNEXPECTED(48000),
    /** A code this side does not know. */
    UNKNOWN(-1);

    private final int m_code;

    ServerExceptionCode(int code)
    {
        m_code = code;
    }

    public int getCode()
    {
        return m_code;
    }
}
