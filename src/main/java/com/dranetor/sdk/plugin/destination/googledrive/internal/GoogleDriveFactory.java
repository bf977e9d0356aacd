/*
 * Creates Google Drive plugin objects for the plugin manager and supplies the plugin's localized
 * name and description.
 */
package com.dranetor.sdk.plugin.destination.googledrive.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.internal.ServerMsgResourcesBundle;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;
import com.dranetor.sdk.plugin.destination.googledrive.IGoogleDrive;

import java.util.Locale;

public class GoogleDriveFactory
  implements IPluginFactory
{
  public Object makePlugin(String whichInterface)
    throws SDKException
  {
    Object retObj = null;
    // Only "desktop" is accepted; for example, "admin" throws PluginNotFound for
    // CrystalEnterprise.GoogleDrive.admin, and a null name throws NullPointerException.
    if (whichInterface.equals("desktop"))
    {
      retObj = new GoogleDrive();
    }
    else
    {
      throw new SDKException.PluginNotFound(IGoogleDrive.PROGID + "." + whichInterface);
    }
    return retObj;
  }
  
  public String getLocalizedName(Locale locale)
  {
    // Looked up by numeric key in the server message bundle, for the given locale.
    return ServerMsgResourcesBundle.getString(Integer.toString(65409), locale);
  }
  
  public String getLocalizedDescription(Locale locale)
  {
    // The description is always an empty string.
    return "";
  }
}
