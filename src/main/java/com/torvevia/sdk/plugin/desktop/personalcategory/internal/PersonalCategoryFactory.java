/*
 * Serves the PersonalCategory plugin kind: "desktop" yields a new PersonalCategory, which is a
 * Category subclass, and any other name throws PluginNotFound with "PersonalCategory." before it.
 */
package com.torvevia.sdk.plugin.desktop.personalcategory.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.IDesktopPluginFactory;

import java.util.Locale;

/**
 * This factory makes the desktop plugin objects of the PersonalCategory kind.
 */
public class PersonalCategoryFactory implements IDesktopPluginFactory
{
    public Object makePlugin( String name ) throws SDKException
    {
        if( name.equals( "desktop" ) )
        {
            return new PersonalCategory();
        }
        throw new SDKException.PluginNotFound("PersonalCategory." + name);
    }

    public String getLocalizedName( Locale locale )
    {
        // The display name has a space, unlike the kind's name used in the PluginNotFound message.
        return "Personal Category";
    }

    public String getLocalizedDescription( Locale locale )
    {
        return "";
    }

    public void updateRoles()
    {
    }
}
