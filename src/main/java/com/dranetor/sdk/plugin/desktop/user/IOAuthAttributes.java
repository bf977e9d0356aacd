/*
 * Declares per-authorization-server OAuth data, an expiration and a username, each read, written
 * and removed by that server's cuid string.
 */
package com.dranetor.sdk.plugin.desktop.user;

import java.util.Collection;

public interface IOAuthAttributes
{
  public abstract Collection<String> getAuthorizationServerCuids();

  public abstract Long getExpiration(String cuid);

  public abstract void setExpiration(String cuid, Long expiration);

  public abstract String getUsername(String cuid);

  public abstract void setUsername(String cuid, String username);

  public abstract void removeAttributes(String cuid);
}
