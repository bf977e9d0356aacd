/*
 * Declares the SDK view of a user account: profile and password settings, groups, aliases, email,
 * secondary credentials, locales, favorites, recent documents, alert state, datasource references
 * and OAuth attributes. Aliases, recent documents and OAuth attributes come back as sub-objects,
 * and no setter here replaces them. Methods that declare SDKException may fail on lookup or
 * storage, while the plain attribute setters declare none. Favorites are marked and unmarked as
 * sets of cuid strings.
 */
package com.dranetor.sdk.plugin.desktop.user;

import com.torvevia.sdk.credential.UserDatasourceReference;
import com.torvevia.sdk.plugin.desktop.common.IReceivedAlertNotifications;
import com.dranetor.sdk.exception.SDKException;

import java.util.Date;
import java.util.Locale;
import java.util.Set;

public interface IUserBase
{
  /**
   * Fixed identifiers for the user object type: a kind name and a program id string.
   */
  public static final String KIND = "User";
  public static final String PROGID = "CrystalEnterprise.User";
  public static final int NAMED = 0;
  public static final int CONCURRENT = 1;

  public abstract String getFullName()
    throws SDKException;

  public abstract void setFullName(String fullName);

  public abstract boolean isPasswordExpiryAllowed();

  public abstract void setPasswordExpiryAllowed(boolean allowed);

  public abstract boolean isPasswordToChangeAtNextLogon();

  public abstract void setPasswordToChangeAtNextLogon(boolean change);

  public abstract boolean isPasswordChangeAllowed();

  public abstract void setPasswordChangeAllowed(boolean allowed);

  public abstract int getConnection();

  public abstract void setConnection(int connection);

  /**
   * setNewPassword takes only the new value, while changePassword also takes the current one, and
   * neither declares SDKException.
   */
  public abstract void setNewPassword(String newPassword);

  public abstract void changePassword(String oldPassword, String newPassword);

  public abstract Set getGroups();

  /**
   * Named profile strings: setting declares no exception, but reading and removing may throw
   * SDKException.
   */
  public abstract String getProfileString(String name)
    throws SDKException;

  public abstract void setProfileString(String name, String value);

  public abstract void removeProfileString(String name)
    throws SDKException;

  public abstract IUserAliases getAliases();

  public abstract String getEmailAddress();

  public abstract void setEmailAddress(String emailAddress)
    throws SDKException;

  public abstract boolean hasSecondaryCredential(String key)
    throws SDKException;

  public abstract void addSecondaryCredential(String key, String credential)
    throws SDKException;

  public abstract void removeSecondaryCredential(String key)
    throws SDKException;

  public abstract boolean isAttributeBindingEnabled()
    throws SDKException;

  public abstract void setAttributeBindingEnabled(boolean enabled);

  public abstract int getFavoritesFolderID()
    throws SDKException;

  public abstract int getInboxID()
    throws SDKException;

  public abstract int getPersonalCategoryID()
    throws SDKException;

  /**
   * actionType is an int code. RecentActionType below holds three such codes, and the
   * RecentDocuments implementation stores whatever type it is given in its bag and reports it from
   * getActionType.
   */
  public abstract IRecentDocuments getRecentDocuments(int actionType)
    throws SDKException;

  public abstract Locale getPreferredViewingLocale();

  public abstract Locale getLocale();

  public abstract void setPreferredViewingLocale(Locale locale);

  public abstract void setLocale(Locale locale);

  public abstract Set<Integer> getExcludedAlerts()
    throws SDKException;

  public abstract IReceivedAlertNotifications getReceivedAlertNotifications()
    throws SDKException;

  public abstract String getLicenseRestrictionCUID();

  public abstract void setLicenseRestrictionCUID(String cuid);

  public abstract IMappedAttributes getCustomMappedAttributes();

  public abstract boolean hasCustomMappedAttributes();

  public abstract void markAsFavorites(Set<String> cuids)
    throws SDKException;

  public abstract void unmarkAsFavorites(Set<String> cuids)
    throws SDKException;

  public abstract String getUserRead(String key)
    throws SDKException;

  public abstract void setUserRead(String value);

  public abstract Set<String> getFavorites()
    throws SDKException;

  /**
   * Datasource references are addressed by an Integer id together with a cuid string, and get, add
   * and remove all take that same pair.
   */
  public abstract UserDatasourceReference getDatasourceReference(Integer id, String cuid)
    throws SDKException;

  public abstract void removeDatasourceReference(Integer id, String cuid)
    throws SDKException;

  public abstract void addDatasourceReference(Integer id, String cuid, UserDatasourceReference reference)
    throws SDKException;

  /**
   * Returns per-server OAuth attributes. OAuthAttributes is the implementation shown, backed by a
   * property bag.
   */
  public abstract IOAuthAttributes getOAuthAttributes();

  public abstract Date getPrevLogonTime()
    throws SDKException;

  public abstract String getPrevLogonClientType()
    throws SDKException;

  /**
   * View, edit and schedule are coded 1, 2 and 3, and zero is not among them.
   */
  public static interface RecentActionType
  {
    public static final int VIEW = 1;
    public static final int EDIT = 2;
    public static final int SCHEDULE = 3;
  }
}
