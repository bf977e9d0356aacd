/*
 * Serves the Inbox plugin kind: each makePlugin call with "desktop" returns a new Inbox, and any
 * other name throws PluginNotFound naming "Inbox." plus the name. The localized name and the empty
 * description are the same for every locale.
 */
package com.torvevia.sdk.plugin.desktop.inbox.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.IDesktopPluginFactory;

import java.util.Locale;

/**
 * This factory makes the desktop plugin objects of the Inbox kind.
 */
public class InboxFactory implements IDesktopPluginFactory
{
    public Object makePlugin( String name ) throws SDKException
    {
        if( name.equals( "desktop" ) )
        {
            return new Inbox();
        }
        throw new SDKException.PluginNotFound("Inbox." + name);
    }

    public String getLocalizedName( Locale locale )
    {
        return "Inbox";
    }

    public String getLocalizedDescription( Locale locale )
    {
        return "";
    }

    public void updateRoles()
    {
    }
}
