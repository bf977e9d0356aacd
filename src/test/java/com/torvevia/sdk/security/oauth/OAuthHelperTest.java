/*
 * Checks the encoder that OAuthHelper builds from a secret. Encoded context differs from the plain
 * text, decodes back only with the same secret, and is limited to 1000 characters.
 */
package com.torvevia.sdk.security.oauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dranetor.sdk.exception.SDKException;

import org.junit.jupiter.api.Test;

class OAuthHelperTest
{
    @Test
    void stateEncodedWithSecretDecodesWithSameSecret() throws SDKException
    {
        String encoded = OAuthHelper.getEncoder("shared").encodeContext("cuid=abc&return=/home");
        assertNotEquals("cuid=abc&return=/home", encoded);
        assertEquals("cuid=abc&return=/home", OAuthHelper.getEncoder("shared").decodeContext(encoded));
        // A different secret must fail with SDKException.Unexpected rather than return some other
        // text.
        assertThrows(SDKException.Unexpected.class, () -> OAuthHelper.getEncoder("other").decodeContext(encoded));
    }

    @Test
    void overLongStateIsRefused() throws SDKException
    {
        OAuthHelper.Encoder encoder = OAuthHelper.getEncoder("shared");
        assertThrows(IllegalArgumentException.class, () -> encoder.encodeContext("x".repeat(1001)));
        // 1000 characters is the longest accepted context: it round-trips unchanged, while 1001
        // throws.
        assertEquals("x".repeat(1000), encoder.decodeContext(encoder.encodeContext("x".repeat(1000))));
    }
}
