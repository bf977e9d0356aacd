/*
 * Stores a trusted system's URL and enabled flag as properties of an info object, reading and
 * writing them under fixed property IDs through the inherited property storage. Each getter
 * returns what the matching setter last stored on the same object.
 */
package com.torvevia.sdk.plugin.desktop.trustedsystem.internal;

import com.torvevia.sdk.plugin.desktop.trustedsystem.ITrustedSystem;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class TrustedSystem extends AbstractInfoObject
	implements ITrustedSystem
{
	// Reads a boolean property, treating a missing property or value as false
	protected boolean getBoolProp( Integer i )
	{
	    IProperty prop = super.getProperty( i );
		if( prop != null )
		{
			Boolean v = (Boolean) prop.getValue();
			if( v != null )
			{
				return v.booleanValue();
			}
		}
		return false;
	}
	

	public String getUrl() throws SDKException
	{
		// The URL is read from the property bag as a string under the same ID that setUrl writes.
		return properties().getString(PropertyIDs.SI_URL);
	}

	public void setUrl(String val) throws SDKException
	{
		properties().setProperty( PropertyIDs.SI_URL, val );
	}

	public boolean isEnabled()
	{
		return properties().getBoolean(PropertyIDs.SI_ENABLED);
	}

	public void setEnabled(boolean val) throws SDKException
	{
		// Writes through the inherited setProperty, while isEnabled reads through properties().
		setProperty( PropertyIDs.SI_ENABLED, val );
	}

}
