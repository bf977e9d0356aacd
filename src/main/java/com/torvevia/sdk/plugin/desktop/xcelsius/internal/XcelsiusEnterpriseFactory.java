/*
 * Builds dashboard info objects for a plugin manager and reports a fixed name and description.
 */
package com.torvevia.sdk.plugin.desktop.xcelsius.internal;

import com.torvevia.sdk.plugin.desktop.xcelsius.IXcelsiusEnterpriseBase;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

import java.util.Locale;

public class XcelsiusEnterpriseFactory implements IPluginFactory
{
   /**
    * @see IPluginFactory#makePlugin(String)
    */
    public Object makePlugin( String name ) throws SDKException
    {
		// Only desktop is accepted; any other name fails.
		if( name.equals( "desktop" ) )
		{
			return new XcelsiusEnterprise();
		}
		else
		{
			// The message uses KIND rather than PROGID, so the name web gives
			// XL.XcelsiusEnterprise.web.
			throw new SDKException.PluginNotFound(IXcelsiusEnterpriseBase.KIND + "." + name);
		}
    }
    
    public String getLocalizedName( Locale locale )
    {
		// The locale is ignored; every locale gets the same text.
		return "Dashboards";
    }

    public String getLocalizedDescription(Locale locale)
    {
		return "A Dashboards InfoObject";
    }
}
