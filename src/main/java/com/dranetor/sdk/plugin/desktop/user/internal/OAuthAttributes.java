/*
 * Stores OAuth expiration and username per authorization-server cuid as entries in a property bag.
 * Each entry's name is a fixed prefix plus the cuid, and the getters, setters and removeAttributes
 * all build that same name. getAuthorizationServerCuids recovers the cuids by stripping either
 * prefix from every property name in the bag.
 */
package com.dranetor.sdk.plugin.desktop.user.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.user.IOAuthAttributes;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

public class OAuthAttributes
  implements IOAuthAttributes
{
  private static final String USERINFO_OAUTH_REFRESH_TOKEN_EXPIRE = "OAUTH_TOKEN_EXPIRE_";
  private static final String USERINFO_OAUTH_REFRESH_TOKEN_USERNAME = "OAUTH_TOKEN_USERNAME_";
  private PropertyBag m_bag;

  public OAuthAttributes(PropertyBag bag)
  {
    this.m_bag = bag;
  }

  public Collection<String> getAuthorizationServerCuids()
  {
    // TreeSet sorts the cuids and merges duplicates. For example, properties OAUTH_TOKEN_EXPIRE_a1
    // and OAUTH_TOKEN_USERNAME_a1 both yield a1, which is returned once.
    Set<String> result = new TreeSet<>();

    Set<Integer> keySet = this.m_bag.keySet();
    for (Integer key : keySet) {
      // Bag keys are integer ids, so each is turned back into its name before the prefix tests.
      String sKey = PropertyIDs.idToName(key.intValue());

      if (sKey.startsWith(USERINFO_OAUTH_REFRESH_TOKEN_EXPIRE)) {
        result.add(sKey.substring(USERINFO_OAUTH_REFRESH_TOKEN_EXPIRE.length()));
      }
      if (sKey.startsWith(USERINFO_OAUTH_REFRESH_TOKEN_USERNAME)) {
        result.add(sKey.substring(USERINFO_OAUTH_REFRESH_TOKEN_USERNAME.length()));
      }
    }

    return result;
  }

  public Long getExpiration(String cuid) {
    return this.m_bag.getLong(USERINFO_OAUTH_REFRESH_TOKEN_EXPIRE + cuid);
  }

  public void setExpiration(String cuid, Long expiration)
  {
    this.m_bag.setProperty(USERINFO_OAUTH_REFRESH_TOKEN_EXPIRE + cuid, expiration);
  }

  public String getUsername(String cuid) {
    return this.m_bag.getString(USERINFO_OAUTH_REFRESH_TOKEN_USERNAME + cuid);
  }

  public void setUsername(String cuid, String username)
  {
    this.m_bag.setProperty(USERINFO_OAUTH_REFRESH_TOKEN_USERNAME + cuid, username);
  }

  public void removeAttributes(String cuid)
  {
    // Both entries for the cuid are removed, so the cuid no longer shows up in
    // getAuthorizationServerCuids.
    this.m_bag.remove(USERINFO_OAUTH_REFRESH_TOKEN_EXPIRE + cuid);
    this.m_bag.remove(USERINFO_OAUTH_REFRESH_TOKEN_USERNAME + cuid);
  }
}
