package com.dranetor.celib.stringhandler;

import java.security.SecureRandom;

/**
 * Hands out the string handler that protected property values share. Its key is made at random
 * once per process, so every bag of the process that holds this handler reads what another wrote.
 */
public final class StringHandlerFactory
{
    private static final StringHandler s_default = makeDefault();

    private StringHandlerFactory()
    {
    }

    public static StringHandler getDefaultStringHandler()
    {
        return s_default;
    }

    private static StringHandler makeDefault()
    {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return new StringHandler(new StrongStringHandler(CryptoFactory.getCrypto("AES")), key);
    }
}
