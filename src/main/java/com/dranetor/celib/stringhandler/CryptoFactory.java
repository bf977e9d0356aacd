package com.dranetor.celib.stringhandler;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hands out the ciphers that string handlers use, over the JDK's crypto.
 */
public final class CryptoFactory
{
    private CryptoFactory()
    {
    }

    /** The cipher of the algorithm; only "AES" is known. */
    public static Crypto getCrypto(String algorithm)
    {
        if (!"AES".equals(algorithm))
            throw new IllegalArgumentException("unknown algorithm: " + algorithm);
        return new Crypto();
    }

    /**
     * AES in GCM mode: each encryption gets a fresh random IV, which is put before the cipher
     * text; decryption checks the tag, so a wrong key or a changed text fails.
     */
    public static final class Crypto
    {
        private static final int IV_LENGTH = 12;
        private static final int TAG_BITS = 128;
        private static final SecureRandom RANDOM = new SecureRandom();

        private Crypto()
        {
        }

        public byte[] encrypt(byte[] key, byte[] plain) throws GeneralSecurityException
        {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(plain);
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return out;
        }

        public byte[] decrypt(byte[] key, byte[] data) throws GeneralSecurityException
        {
            if (data.length < IV_LENGTH)
                throw new GeneralSecurityException("data too short");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        }
    }
}
