/*
 * Describes the Google Drive destination's schedule options: a target folder given both by ID and
 * by path, plus the destination files, either as a flat list or grouped by document.
 */
package com.dranetor.sdk.plugin.destination.googledrive;

import com.dranetor.sdk.plugin.destination.common.IDestinationOutputByDocs;
import com.dranetor.sdk.plugin.destination.common.IDestinationScheduleOptions;

import java.util.List;

public interface IGoogleDriveOptions
  extends IDestinationScheduleOptions
{
  public abstract String getDriveDirId();
  
  public abstract void setDriveDirID(String dirId);
  
  public abstract String getDriveDirPath();
  
  public abstract void setDriveDirPath(String driveDirPath);
  
  public abstract List getDestinationFiles();
  
  public abstract IDestinationOutputByDocs getDestinationFilesByDocs();
}
