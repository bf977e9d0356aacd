package com.dranetor.sdk.plugin.destination.microsoftdrive;

import com.dranetor.sdk.plugin.destination.common.IDestinationOutputByDocs;
import com.dranetor.sdk.plugin.destination.common.IDestinationScheduleOptions;

import java.util.List;

/**
 * The options for the Microsoft Drive destination.
 */
public interface IMicrosoftDriveOptions extends IDestinationScheduleOptions
{
    /**
     * Returns the MS Drive's directory ID
     * 
     * @return {@link String}. Drive directory ID.
     */
    public String getDriveDirId();

    /**
     * Sets the Drive's directory ID (objID of the InfoObject)
     * 
     * @param driveDirID - {@link String}. The drive's directory id
     */
    public void setDriveDirID(String driveDirID);

    /**
     * Returns the MS Drive's destination directory name
     * 
     * @return {@link String}. The Drive's destination directory name
     */
    public String getDriveDirPath();

    /**
     * Sets the MS drive's destination directory name
     * 
     * @param driveDirPath - {@link String}. The name of the drive's destination directory
     */
    public void setDriveDirPath(String driveDirPath);

    /**
     * Returns the list of output files produced by scheduling.
     * 
     * @return the destination files
     */
    public List getDestinationFiles();

    /**
     * Returns the output files produced by scheduling, grouped by document.
     * 
     * @return the destination files by document
     */
    public IDestinationOutputByDocs getDestinationFilesByDocs();
}
