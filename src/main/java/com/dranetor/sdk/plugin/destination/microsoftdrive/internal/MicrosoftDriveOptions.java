package com.dranetor.sdk.plugin.destination.microsoftdrive.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.destination.common.IDestinationOutputByDocs;
import com.dranetor.sdk.plugin.destination.common.internal.FRSFileList;
import com.dranetor.sdk.plugin.destination.common.internal.InternalDestinationScheduleOptions;
import com.dranetor.sdk.plugin.destination.internal.DestinationFiles;
import com.dranetor.sdk.plugin.destination.internal.DestinationFilesByDocs;
import com.dranetor.sdk.plugin.destination.microsoftdrive.IMicrosoftDriveOptions;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Collection;
import java.util.List;

/**
 * Microsoft Drive scheduling options
 */
public class MicrosoftDriveOptions extends InternalDestinationScheduleOptions<String, DestinationFiles> implements
        IMicrosoftDriveOptions
{
    /**
     * Get the input (publication) files as a List that can be either updated or visited.
     * 
     * @see IDestinationScheduleOptions#getInputFiles()
     */
    public List getInputFiles()
    {
        PropertyBag bag = m_props.getPropertyBag(PropertyIDs.SI_INPUT_FILES);
        // A missing input-files array is created on first read, so even this getter can change
        // m_props.
        if (bag == null)
        {
            Property prop = m_props.addArray(PropertyIDs.SI_INPUT_FILES);
            bag = prop.getPropertyBag();
        }
        // Every call wraps the bag in a new FRSFileList. The bag is either the one found or the
        // one just created, so an empty schedule gives an empty list.
        return new FRSFileList(bag);
    }

    @Override
    protected Collection<String> makeOutputFiles(PropertyBag filesBag)
    {
        // Hook for the base class. Output entries are plain String file names, which matches the
        // <String, DestinationFiles> type arguments.
        return new DestinationFiles(filesBag);
    }

    @Override
    protected IDestinationOutputByDocs<String, DestinationFiles> makeOutputFilesByDocs(PropertyBag filesBag)
    {
        // Hook for the base class that groups the same String file names by document.
        return new DestinationFilesByDocs(filesBag);
    }

    /**
     * Returns the list of output files that are the result of scheduling a report.
     * 
     * @return A list of {@link String} objects, in which each {@link String} represents a physical
     * filename.
     */
    public List getDestinationFiles()
    {
        // The cast holds only if the collection built by makeOutputFiles is a List; otherwise it
        // throws ClassCastException.
        return (List)getDestinationOutput();
    }

    public IDestinationOutputByDocs<String, DestinationFiles> getDestinationFilesByDocs()
    {
        return getDestinationOutputByDocs();
    }

    /**
     * Returns the MS Drive's directory ID
     * 
     * @see IMicrosoftDriveOptions#getDriveDirId()
     */
    public String getDriveDirId()
    {
        // Reads the same key that setDriveDirID writes, even though the two method names differ in
        // case ("Id" and "ID").
        return m_props.getString(PropertyIDs.SI_DRIVE_DIR_ID);
    }

    /**
     * Sets the Drive's directory ID (objID of the InfoObject)
     * 
     * @see IMicrosoftDriveOptions#setDriveDirID(String)
     */
    public void setDriveDirID(String dirID)
    {
        // The value is stored as given, with no check for null or empty.
        m_props.setProperty(PropertyIDs.SI_DRIVE_DIR_ID, dirID);
    }

    /**
     * Returns the MS Drive's destination directory name
     * 
     * @see IMicrosoftDriveOptions#getDriveDirPath()
     */
    public String getDriveDirPath()
    {
        return m_props.getString(PropertyIDs.SI_DRIVE_DIR_PATH);
    }

    /**
     * Sets the MS drive's destination directory name
     * 
     * @see IMicrosoftDriveOptions#setDriveDirPath(String)
     */
    public void setDriveDirPath(String driveDirPath)
    {
        m_props.setProperty(PropertyIDs.SI_DRIVE_DIR_PATH, driveDirPath);
    }
}
