package com.dranetor.sdk.plugin.destination.microsoftdrive.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.internal.ServerMsgResourcesBundle;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

import java.util.Locale;

/**
 * This class implements the IPluginFactory Interface for creating plug-ins of the type
 * MicrosoftDrive
 */
public class MicrosoftDriveFactory implements IPluginFactory
{
    /**
     * Instantiates an infoobject which represents a BIP Platform Destination plug-in instance.
     * 
     * @param progID the plug-in type of the MicrosoftDrive (only allowed value is 'desktop').
     * @return a new MicrosoftDrive
     * @throws SDKException.PluginNotFound on bad progID.
     */
    public Object makePlugin(String progID) throws SDKException
    {
        // Only "desktop" is accepted, and the match is case-sensitive. A null progID throws
        // NullPointerException here rather than PluginNotFound.
        if (progID.equals("desktop"))
        {
            return new MicrosoftDrive();
        }
        else
        {
            // The message holds the full id. For example, progID "web" gives
            // "CrystalEnterprise.MicrosoftDrive.web".
            throw new SDKException.PluginNotFound(com.dranetor.sdk.plugin.destination.microsoftdrive.IMicrosoftDrive.PROGID
                    + "." + progID);
        }
    }

    /**
     * @return the localized name, based on the locale
     */
    public String getLocalizedName(Locale loc)
    {
        // 65419: message id of the MicrosoftDrive factory name
        return ServerMsgResourcesBundle.getString(Integer.toString(65419),
                loc);
    }

    /**
     * @return the localized description, based on the locale - empty string
     */
    public String getLocalizedDescription(Locale loc)
    {
        // Nothing is localized for the description, so every locale gets the empty string.
        return "";
    }
}
