package com.dranetor.sdk.plugin.destination.googledrive;

import com.dranetor.sdk.occa.infostore.IDestinationPlugin;
import com.dranetor.sdk.occa.infostore.IInfoObject;

public abstract interface IGoogleDrive
  extends IInfoObject, IDestinationPlugin
{
  public static final String KIND = "GoogleDrive";
  /**
   * Same value as the "CrystalEnterprise.GoogleDrive" literal in the GoogleDrive and
   * GoogleDriveFactory exceptions; keep them matching.
   */
  public static final String PROGID = "CrystalEnterprise.GoogleDrive";
}
