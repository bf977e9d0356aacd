package com.torvevia.sdk.plugin.desktop.trustedsystem;

import com.dranetor.sdk.exception.SDKException;

/**
 * Interface provides access to the properties of the TrustedSystem application plugin.
 */
public interface ITrustedSystemBase
{
    /**
     * ProgID
     */
    public final String PROGID = "CrystalEnterprise.TrustedSystem";
    /**
     * Kind
     */
    public final  String KIND  =  "TrustedSystem";
    
	 /**
	* Get the URL for the remote client to contact the Trusted System.
	* @return URL to contact the trusted system.
	*/
    public String getUrl() throws SDKException;

	 /**
	* Set Trusted System server URL.
	* @param url URL to contact the trusted system.
	*/
    public void setUrl(String url) throws SDKException;    
    
	 /**
	* Get Trusted System server enable flag.
	* @return boolean indicating whether server is enabled/disabled.
	*/
    public boolean isEnabled() throws SDKException;

	 /**
	* Set Trusted System server enable flag.
	*/
    public void setEnabled(boolean enabled) throws SDKException;    
    
}
