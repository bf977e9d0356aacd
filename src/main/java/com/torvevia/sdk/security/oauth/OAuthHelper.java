package com.torvevia.sdk.security.oauth;

import com.dranetor.celib.stringhandler.CryptoFactory;
import com.dranetor.celib.stringhandler.StringHandlerException;
import com.dranetor.celib.stringhandler.StrongStringHandler;
import com.dranetor.sdk.exception.SDKException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Helper class for encoding and decoding state parameter.
 *
 */
public class OAuthHelper
{

   /**
    * The encoder class conceals a {@link StrongStringHandler} and a symmetric encryption key.
    */
   public static class Encoder
   {
      private StrongStringHandler crypt;
      private byte[] key;

      /**
       * Private, so instances come only from getEncoder. A key derivation failure surfaces as
       * SDKException.Unexpected.
       */
      private Encoder( String sharedSecret ) throws SDKException
      {
         // Decoding needs an Encoder built from the same shared secret, because the AES key is
         // derived from it.
         crypt = new StrongStringHandler( CryptoFactory.getCrypto( "AES" ) );
         try {
            key = crypt.makeKey( sharedSecret );
         } catch( StringHandlerException e ) {
            throw new SDKException.Unexpected( e );
         }
      }

      /**
       * Encrypts the given state parameter with the key derived from the shared secret
       * and encodes the result as URL-safe Base64.
       *
       * @param statePrameter the value to encrypt and serialize
       *
       * @return the encrypted and encoded value
       *
       * @throws SDKException if the value cannot be encrypted
       */
      public String encodeContext( String statePrameter ) throws SDKException
      {
         // The 1000-character cap applies to the plain text before encryption and Base64. Longer
         // input throws IllegalArgumentException rather than SDKException, and null input throws
         // NullPointerException.
         if( statePrameter.length() > 1000 ) {
            throw new IllegalArgumentException( "Total length of parameters too high" );
         }
         try {
            // The URL-safe alphabet uses - and _ instead of + and /, so the value fits in a query
            // parameter. Padding with = is still emitted.
            return Base64.getUrlEncoder().encodeToString( crypt.pack( statePrameter, key ).getBytes( StandardCharsets.UTF_8 ) );
         } catch( StringHandlerException e ) {
            throw new SDKException.Unexpected( e );
         }

      }

      /**
       * Decodes and decrypts a value previously encoded by calling {@link #encodeContext(String)}
       *
       * @param encodedStateParameter an encoded parameter(generated previously by calling {@link #encodeContext(String)})
       *
       * @return the deserialized parameter String
       *
       * @throws SDKException if the value cannot be decrypted
       */
      public String decodeContext( String encodedStateParameter ) throws SDKException
      {
         try {
            // Malformed Base64 makes the decoder throw IllegalArgumentException, which is not
            // wrapped in SDKException.
            return crypt.unpack( new String( Base64.getUrlDecoder().decode( encodedStateParameter.getBytes( StandardCharsets.UTF_8 ) ) ), key );
         } catch( StringHandlerException e ) {
            throw new SDKException.Unexpected( e );
         }
      }

   }

   public static Encoder getEncoder( String sharedSecret ) throws SDKException
   {
      return new Encoder( sharedSecret );
   }

}
