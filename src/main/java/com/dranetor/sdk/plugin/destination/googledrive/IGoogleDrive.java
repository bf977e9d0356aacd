/*
 * Marks a Google Drive destination plugin as both an info object and a destination plugin, and
 * holds its kind and prog ID strings.
 */
package com.dranetor.sdk.plugin.destination.googledrive;

import com.dranetor.sdk.occa.infostore.IDestinationPlugin;
import com.dranetor.sdk.occa.infostore.IInfoObject;

public interface IGoogleDrive
  extends IInfoObject, IDestinationPlugin
{
  public static final String KIND = "GoogleDrive";
  public static final String PROGID = "CrystalEnterprise.GoogleDrive";
}
