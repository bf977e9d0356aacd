package com.dranetor.sdk.plugin.desktop.folder.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.plugin.desktop.folder.IFolder;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Desktop plugin object for the Folder kind.
 */
public class Folder extends AbstractInfoObject
    implements IFolder
{
    /**
     * The titles of the folder's ancestors from SI_PATH, nearest first: SI_NUM_FOLDERS names,
     * at the ids that follow SI_FOLDER_NAME0.
     */
    public String[] getPath() throws SDKException
    {
        IProperty prop = getProperty(PropertyIDs.SI_PATH);
        if (prop == null)
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PATH);
        IProperties path = (IProperties)prop.getValue();
        String[] names = new String[path.getInt(PropertyIDs.SI_NUM_FOLDERS)];
        for (int i = 0; i < names.length; i++)
            names[i] = path.getString(Integer.valueOf(PropertyIDs.SI_FOLDER_NAME0.intValue() + 1 + i));
        return names;
    }
}
