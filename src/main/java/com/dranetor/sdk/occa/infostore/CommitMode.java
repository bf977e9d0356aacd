package com.dranetor.sdk.occa.infostore;

/**
 * How a commit treats objects the server cannot save: STRICT fails them, LENIENT lets the server
 * pass over what it can.
 */
public enum CommitMode
{
    STRICT(0),
    LENIENT(1);

    private final int m_value;

    CommitMode(int value)
    {
        m_value = value;
    }

    /** The value the commit sends to the server. */
    public int toInteger()
    {
        return m_value;
    }
}
