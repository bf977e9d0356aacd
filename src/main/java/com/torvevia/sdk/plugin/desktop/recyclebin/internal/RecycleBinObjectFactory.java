/*
 * Serves the recycle bin plugin kind: "desktop" yields a bare new RecycleBinObject, with none of
 * the setup that createRenamingParam adds. Other names throw PluginNotFound prefixed with
 * "RecycleBin.", and the name and description are the same for every locale.
 */
package com.torvevia.sdk.plugin.desktop.recyclebin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.IDesktopPluginFactory;

import java.util.Locale;

/**
 * This factory makes the desktop plugin objects of the RecycleBin kind.
 */
public class RecycleBinObjectFactory implements IDesktopPluginFactory
{
    public Object makePlugin( String name ) throws SDKException
    {
        if( name.equals( "desktop" ) )
        {
            return new RecycleBinObject();
        }
        throw new SDKException.PluginNotFound("RecycleBin." + name);
    }

    public String getLocalizedName( Locale locale )
    {
        return "RecycleBin";
    }

    public String getLocalizedDescription( Locale locale )
    {
        return "";
    }

    public void updateRoles()
    {
    }
}
