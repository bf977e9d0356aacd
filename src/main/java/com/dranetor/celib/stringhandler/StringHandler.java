package com.dranetor.celib.stringhandler;

/**
 * Protects the values of protected properties: a value is encoded before the bag keeps it and
 * decoded when it is read. Only a handler with the same key decodes what this one encoded.
 */
public class StringHandler
{
    private final StrongStringHandler m_handler;
    private final byte[] m_key;

    StringHandler(StrongStringHandler handler, byte[] key)
    {
        m_handler = handler;
        m_key = key;
    }

    public String encode(String text) throws StringHandlerException
    {
        return m_handler.pack(text, m_key);
    }

    public String decode(String encoded) throws StringHandlerException
    {
        return m_handler.unpack(encoded, m_key);
    }
}
