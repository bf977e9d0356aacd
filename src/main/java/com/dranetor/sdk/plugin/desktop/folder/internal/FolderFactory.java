/*
 * Maps a plugin name to a Folder object: only "desktop" yields a new Folder, any other name fails
 * with PluginNotFound, and the localized name and description are the same for every locale.
 */
package com.dranetor.sdk.plugin.desktop.folder.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.IDesktopPluginFactory;

import java.util.Locale;

/**
 * This factory makes the desktop plugin objects of the Folder kind.
 */
public class FolderFactory implements IDesktopPluginFactory
{
    public Object makePlugin( String name ) throws SDKException
    {
        // A null name throws NullPointerException here, because equals is called on the name
        // itself.
        if( name.equals( "desktop" ) )
        {
            return new Folder();
        }
        throw new SDKException.PluginNotFound("Folder." + name);
    }

    public String getLocalizedName( Locale locale )
    {
        return "Folder";
    }

    public String getLocalizedDescription( Locale locale )
    {
        return "";
    }

    public void updateRoles()
    {
    }
}
