/*
 * Declares a user alias with a read-only id, name, authentication and int type, plus a disabled
 * flag and email address that can be changed.
 */
package com.dranetor.sdk.plugin.desktop.user;

public interface IUserAlias
{
  public static final int ENTERPRISE = 0;
  public static final int THIRD_PARTY = 1;

  public abstract String getID();

  public abstract String getName();

  public abstract String getAuthentication();

  public abstract int getType();

  public abstract boolean isDisabled();

  public abstract void setDisabled(boolean disabled);

  public abstract String getEmailAddress();

  public abstract void setEmailAddress(String emailAddress);
}
