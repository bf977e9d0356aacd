package com.dranetor.sdk.plugin.destination.microsoftdrive;

import com.dranetor.sdk.occa.infostore.IDestinationPlugin;
import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * This Interface represents an InfoObject with Kind 'MicrosoftDrive'
 */
public interface IMicrosoftDrive extends IInfoObject, IDestinationPlugin
{
    /**
     * The PROGID specifying this plug-in.
     */
    public static final String PROGID = "CrystalEnterprise.MicrosoftDrive";

    /**
     * The KIND specifying this Platform Destination.
     */
    public static final String KIND = "MicrosoftDrive";
}
