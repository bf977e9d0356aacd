/*
 * Turns text into UTF-8 bytes, encrypts them with the cipher given at construction, and
 * Base64-encodes the result; unpack reverses these steps. Cipher and decoding failures surface as
 * StringHandlerException.
 */
package com.dranetor.celib.stringhandler;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Protects texts with a cipher and a key made from a secret; a packed text is Base64.
 */
public class StrongStringHandler
{
    private final CryptoFactory.Crypto m_crypto;

    public StrongStringHandler(CryptoFactory.Crypto crypto)
    {
        m_crypto = crypto;
    }

    /** The 256-bit key of the secret: its SHA-256 digest. */
    public byte[] makeKey(String secret) throws StringHandlerException
    {
        try
        {
            // Hashing gives 32 bytes for any secret, the length an AES-256 key needs.
            return MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
        }
        catch (GeneralSecurityException e)
        {
            throw new StringHandlerException("cannot make key", e);
        }
    }

    public String pack(String text, byte[] key) throws StringHandlerException
    {
        try
        {
            return Base64.getEncoder().encodeToString(m_crypto.encrypt(key, text.getBytes(StandardCharsets.UTF_8)));
        }
        catch (GeneralSecurityException e)
        {
            throw new StringHandlerException("cannot pack", e);
        }
    }

    public String unpack(String packed, byte[] key) throws StringHandlerException
    {
        try
        {
            // Bad Base64 throws IllegalArgumentException, and a wrong key or changed text throws
            // GeneralSecurityException. Both are caught, so callers see one exception type.
            return new String(m_crypto.decrypt(key, Base64.getDecoder().decode(packed)), StandardCharsets.UTF_8);
        }
        catch (GeneralSecurityException | IllegalArgumentException e)
        {
            throw new StringHandlerException("cannot unpack", e);
        }
    }
}
