/*
 * Seals and opens the props string of a wire object for the confidential channel, while uid, flags
 * and operation pass through unchanged. A null props stays null in both directions. Both
 * directions go through crypt, which derives the AES key anew on each call.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob_xrl4;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Converts wire objects between the plain form and the confidential-channel form, whose packed
 * properties are sealed with AES-GCM under a key derived from the session key (SHA-256 of the
 * session key, first 16 bytes). A sealed bag is the 12-byte nonce followed by the cipher text.
 */
final class WireObConversion
{
    private static final int NONCE_SIZE = 12;
    private static final SecureRandom s_random = new SecureRandom();

    private WireObConversion()
    {
    }

    static info_wire_ob3 toWireOb3(info_wire_ob_xrl4 sealed, byte[] sessionKey)
    {
        String props = null;
        if (sealed.props != null)
        {
            // Bytes 0 to 11 are the nonce, and the rest is cipher text followed by its 16-byte
            // tag. GCM checks the tag, so altered bytes or a different session key make crypt
            // fail.
            byte[] nonce = Arrays.copyOf(sealed.props, NONCE_SIZE);
            byte[] plain = crypt(Cipher.DECRYPT_MODE, sessionKey, nonce, Arrays.copyOfRange(sealed.props, NONCE_SIZE, sealed.props.length));
            props = new String(plain, StandardCharsets.UTF_8);
        }
        return new info_wire_ob3(sealed.uid, sealed.flags, sealed.operation, props);
    }

    static info_wire_ob_xrl4 toWireObXRL4(info_wire_ob3 plain, byte[] sessionKey)
    {
        byte[] props = null;
        if (plain.props != null)
        {
            byte[] nonce = new byte[NONCE_SIZE];
            // A fresh random nonce is drawn for every call, so sealing the same props twice gives
            // different bytes; GCM needs a nonce that is never reused under one key.
            s_random.nextBytes(nonce);
            byte[] sealed = crypt(Cipher.ENCRYPT_MODE, sessionKey, nonce, plain.props.getBytes(StandardCharsets.UTF_8));
            // copyOf makes the full-size array with the nonce already in front. For example, 10
            // UTF-8 bytes seal to 26 bytes with the tag, so props is 38 bytes long.
            props = Arrays.copyOf(nonce, NONCE_SIZE + sealed.length);
            System.arraycopy(sealed, 0, props, NONCE_SIZE, sealed.length);
        }
        return new info_wire_ob_xrl4(plain.uid, plain.flags, plain.operation, props);
    }

    private static byte[] crypt(int mode, byte[] sessionKey, byte[] nonce, byte[] data)
    {
        try
        {
            // Only the first 16 of the 32 digest bytes are kept, which makes the key AES-128.
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(sessionKey), 16);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            return cipher.doFinal(data);
        }
        catch (GeneralSecurityException e)
        {
            // A failed tag check is also a GeneralSecurityException, so a bag that does not open
            // ends here as an unchecked exception.
            throw new IllegalStateException("the confidential channel cannot seal or open a wire object", e);
        }
    }
}
