package com.torvevia.sdk.security.oauth;

/**
 * {@code OAuthTokenInfo} is a small value class that holds information about a stored OAuth refresh token information. Namely the associated datasource reference CUID,
 * the refresh token's expiration timestamp and the user associated with the refresh token.
 * <p>
 * <em>NOTE:</em> it doesn't contain the refresh token itself.
 *
 */
public final class OAuthTokenInfo
{
   /**
    * Immutable after construction, since none of these fields has a setter.
    */
   private String dataSourceReferenceCuid;
   private boolean hasRefreshToken;
   private long expirationTimestamp;
   /**
    * Stored as given, null included; toString then prints it as 'null'.
    */
   private String username;

   /**
    * Creates an {@code OAuthTokenInfo} value object
    * 
    * @param dataSourceReferenceCuid the datasource reference CUID
    * @param hasRefreshToken true if the datasource reference has an associated refresh token. False otherwise.
    * @param expirationTimestamp a timestamp for the expiration of the associated refresh token
    * @param username the user name of the user associated with the refresh token
    */
   public OAuthTokenInfo( String dataSourceReferenceCuid, boolean hasRefreshToken, long expirationTimestamp, String username )
   {
      this.dataSourceReferenceCuid = dataSourceReferenceCuid;
      this.hasRefreshToken = hasRefreshToken;
      this.expirationTimestamp = expirationTimestamp;
      this.username = username;
   }

   /**
    * @return the datasource reference CUID reference.
    */
   public String getDataSourceReferenceCuid()
   {
      return dataSourceReferenceCuid;
   }

   /**
    * @return true if the datasource reference has an associated refresh token. False otherwise.
    */
   public boolean hasRefreshToken()
   {
      return hasRefreshToken;
   }

   /**
    * @return The refresh token expiration datetime as a timestamp
    */
   public long getExpirationTimestamp()
   {
      return expirationTimestamp;
   }

   /**
    * @return The user name of the user associated with the refresh token
    */
   public String getUsername()
   {
      return username;
   }

   @Override
   public String toString()
   {
      // The timestamp and user appear only when a refresh token is held. For example, cuid AB, ts
      // 1700 and user u1 give "DataSource Reference [AB] : token expires at ts '1700', for user
      // 'u1'".
      if (hasRefreshToken) {
         return String.format("DataSource Reference [%s] : token expires at ts '%d', for user '%s'", dataSourceReferenceCuid, expirationTimestamp, username);
      } else {
         return String.format("DataSource Reference [%s] : no refresh token", dataSourceReferenceCuid);
      }
   }
}
