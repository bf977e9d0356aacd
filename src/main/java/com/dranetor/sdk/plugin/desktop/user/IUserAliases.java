/*
 * Declares a set of IUserAlias entries with overloads that return the added alias. addNew takes no
 * id, while addExisting and both deprecated add overloads take an explicit id, with an optional
 * email address.
 */
package com.dranetor.sdk.plugin.desktop.user;

import com.dranetor.sdk.properties.ISDKSet;

public interface IUserAliases extends ISDKSet<IUserAlias>
{
  @Deprecated
  public abstract IUserAlias add(String name, String id, boolean disabled);

  @Deprecated
  public abstract IUserAlias add(String name, String id, boolean disabled, String emailAddress);

  public abstract IUserAlias addNew(String name, boolean disabled);

  public abstract IUserAlias addNew(String name, boolean disabled, String emailAddress);

  public abstract IUserAlias addExisting(String name, String id, boolean disabled);

  public abstract IUserAlias addExisting(String name, String id, boolean disabled, String emailAddress);
}
