/*
 * Reads and writes Google Drive schedule options held in the inherited m_props bag. The folder ID
 * and the folder path are stored as plain string properties under separate keys. Input files are
 * returned as an FRSFileList view over a nested array bag. The protected make methods build
 * DestinationFiles and DestinationFilesByDocs views over a given bag.
 */
package com.dranetor.sdk.plugin.destination.googledrive.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.destination.common.IDestinationOutputByDocs;
import com.dranetor.sdk.plugin.destination.common.internal.FRSFileList;
import com.dranetor.sdk.plugin.destination.common.internal.InternalDestinationScheduleOptions;
import com.dranetor.sdk.plugin.destination.googledrive.IGoogleDriveOptions;
import com.dranetor.sdk.plugin.destination.internal.DestinationFiles;
import com.dranetor.sdk.plugin.destination.internal.DestinationFilesByDocs;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Collection;
import java.util.List;

public class GoogleDriveOptions
  extends InternalDestinationScheduleOptions<String, DestinationFiles>
  implements IGoogleDriveOptions
{
  public List getInputFiles()
  {
    PropertyBag pathsBag = m_props.getPropertyBag(PropertyIDs.SI_INPUT_FILES);
    // On first read, a missing input-files entry is added as an empty array property, so the
    // returned list always wraps a real bag.
    if (pathsBag == null)
    {
      Property prop = m_props.addArray(PropertyIDs.SI_INPUT_FILES);
      pathsBag = prop.getPropertyBag();
    }
    return new FRSFileList(pathsBag);
  }
  
  protected Collection<String> makeOutputFiles(PropertyBag filesBag)
  {
    return new DestinationFiles(filesBag);
  }
  
  protected IDestinationOutputByDocs<String, DestinationFiles> makeOutputFilesByDocs(PropertyBag filesBag)
  {
    return new DestinationFilesByDocs(filesBag);
  }
  
  public List getDestinationFiles()
  {
    // Narrows the inherited output collection to List to match the interface signature.
    return (List)getDestinationOutput();
  }
  
  public IDestinationOutputByDocs<String, DestinationFiles> getDestinationFilesByDocs()
  {
    return getDestinationOutputByDocs();
  }
  
  public String getDriveDirId()
  {
    return m_props.getString(PropertyIDs.SI_DRIVE_DIR_ID);
  }
  
  /**
   * Stored under the same key that getDriveDirId reads.
   */
  public void setDriveDirID(String dirID)
  {
    m_props.setProperty(PropertyIDs.SI_DRIVE_DIR_ID, dirID);
  }
  
  public String getDriveDirPath()
  {
    return m_props.getString(PropertyIDs.SI_DRIVE_DIR_PATH);
  }
  
  /**
   * The path and ID use separate keys, so setting one leaves the other unchanged.
   */
  public void setDriveDirPath(String pathToSpecificDir)
  {
    m_props.setProperty(PropertyIDs.SI_DRIVE_DIR_PATH, pathToSpecificDir);
  }
}
