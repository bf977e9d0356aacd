/*
 * Serves the Category plugin kind: makePlugin builds a new Category only for the name "desktop"
 * and otherwise throws PluginNotFound with "Category." before the name. The name and empty
 * description are the same for every locale.
 */
package com.torvevia.sdk.plugin.desktop.category.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.IDesktopPluginFactory;

import java.util.Locale;

/**
 * This factory makes the desktop plugin objects of the Category kind.
 */
public class CategoryFactory implements IDesktopPluginFactory
{
    public Object makePlugin( String name ) throws SDKException
    {
        if( name.equals( "desktop" ) )
        {
            return new Category();
        }
        throw new SDKException.PluginNotFound("Category." + name);
    }

    public String getLocalizedName( Locale locale )
    {
        return "Category";
    }

    public String getLocalizedDescription( Locale locale )
    {
        return "";
    }

    public void updateRoles()
    {
    }
}
