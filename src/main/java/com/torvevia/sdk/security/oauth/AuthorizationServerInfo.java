package com.torvevia.sdk.security.oauth;

/**
 * {@code AuthorizationServerInfo} is a small value class that holds some information about a dataSource reference (cuid, name, description...) and information about an
 * associated stored oauth refresh token (expiration... but not the token itself).
 *
 */
public final class AuthorizationServerInfo
{
   /**
    * All fields are set once in the constructor and never changed, since there are no setters.
    */
   private String cuid;
   private String name;
   private String description;
   private boolean hasRefreshToken;
   /**
    * The unit and epoch of this timestamp are whatever the caller supplies; this class only stores
    * and prints it.
    */
   private long expirationTimestamp;

   /**
    * Creates an {@code AuthorizationServerInfo} value object.
    * 
    * @param cuid the dataSource reference cuid
    * @param name the dataSource reference name
    * @param description the dataSource reference description
    * @param hasRefreshToken a flag telling whether the dataSource reference has a stored OAuth refresh token
    * @param expirationTimestamp a timestamp for the expiration of the associated refresh token
    */
   public AuthorizationServerInfo( String cuid, String name, String description, boolean hasRefreshToken, long expirationTimestamp )
   {
      this.cuid = cuid;
      this.name = name;
      this.description = description;
      this.hasRefreshToken = hasRefreshToken;
      this.expirationTimestamp = expirationTimestamp;
   }

   /**
    * @return the stored dataSource reference's CUID.
    */
   public String getCuid()
   {
      return cuid;
   }

   /**
    * @return the stored dataSource reference's name.
    */
   public String getName()
   {
      return name;
   }

   /**
    * @return the stored dataSource reference's description.
    */
   public String getDescription()
   {
      return description;
   }

   /**
    * @return true if the dataSource reference has an associated OAuth refresh token. False otherwise.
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

   @Override
   public String toString()
   {
      // The expiration is printed only when a refresh token exists, e.g. "Authorization Server
      // 'n'/'d' [AB] : token expires at ts '1700'". Otherwise the line names a DataSource
      // Reference and leaves the timestamp out.
      if (hasRefreshToken) {
         return String.format("Authorization Server '%s'/'%s' [%s] : token expires at ts '%d'", name, description, cuid, expirationTimestamp);
      } else {
         return String.format("DataSource Reference '%s'/'%s' [%s] : no refresh token", name, description, cuid);
      }
   }
}
