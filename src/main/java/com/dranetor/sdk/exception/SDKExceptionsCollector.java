package com.dranetor.sdk.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the SDKExceptions of an operation that goes on after a failure, to raise them at the end.
 */
public class SDKExceptionsCollector
{
    private final List<SDKException> m_exceptions = new ArrayList<SDKException>();

    public void collect(SDKException e)
    {
        m_exceptions.add(e);
    }

    public int size()
    {
        return m_exceptions.size();
    }

    /**
     * The gathered exceptions as one: a lone exception as it is, several as an SDKBatchException,
     * none as null.
     */
    public SDKException getAssembleExceptions()
    {
        if (m_exceptions.isEmpty())
            return null;
        if (m_exceptions.size() == 1)
            return m_exceptions.get(0);
        return new SDKBatchException(new ArrayList<SDKException>(m_exceptions));
    }

    /** Raises the gathered exceptions as {@link #getAssembleExceptions()} makes them, if any. */
    public void close() throws SDKException
    {
        SDKException e = getAssembleExceptions();
        if (e != null)
            throw e;
    }
}
