/*
 * Builds trusted-system info objects when a plugin manager asks for the desktop plugin, and
 * supplies the plugin's display name and description for a locale.
 */
package com.torvevia.sdk.plugin.desktop.trustedsystem.internal;

import com.torvevia.sdk.plugin.desktop.trustedsystem.ITrustedSystemBase;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.internal.ServerMsgResourcesBundle;
import com.dranetor.sdk.occa.infostore.internal.IDesktopPluginFactory;

import java.util.Locale;

/**
 * <p>This factory is used to construct full local InfoObjects, sending/receiving
 * all properties and contents.
 */
public class TrustedSystemFactory implements IDesktopPluginFactory
{
   /**
    * @see IPluginFactory#makePlugin(String)
    */
    public Object makePlugin( String name ) throws SDKException
    {
		// Only the name desktop yields an object; a null name throws NullPointerException from the
		// equals call.
		if( name.equals( "desktop" ) )
		{
			return new TrustedSystem();
		}
		else
		{
			// For the name web, the error carries CrystalEnterprise.TrustedSystem.web.
			throw new SDKException.PluginNotFound(ITrustedSystemBase.PROGID + "." + name);
		}
    }
    
    public String getLocalizedName( Locale locale )
    {
		// The name comes from the server message bundle, keyed by the decimal string of the
		// number.
		return ServerMsgResourcesBundle.getString(Integer.toString(62320), locale);
    }

    /**
     * @see IPluginFactory#getLocalizedDescription(Locale)
     */
    public String getLocalizedDescription(Locale locale)
    {
		// No description is supplied, so callers receive null.
		return null;
    }
    
	public void updateRoles()
	{

	}
}
