package com.dranetor.sdk.exception;

import java.util.Collection;
import java.util.Collections;

/**
 * Several SDKExceptions of one operation, raised together.
 */
public class SDKBatchException extends SDKException
{
    private static final long serialVersionUID = 1L;

    private final Collection<SDKException> m_exceptions;

    public SDKBatchException(Collection<SDKException> exceptions)
    {
        super(exceptions.size() + " errors: " + exceptions, null);
        m_exceptions = Collections.unmodifiableCollection(exceptions);
    }

    /** The SDKExceptions, in the order they happened. */
    public Collection<SDKException> getExceptions()
    {
        return m_exceptions;
    }
}
