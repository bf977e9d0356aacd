/*
 * Backs a Google Drive destination info object and exposes its schedule options through a
 * GoogleDriveOptions wrapper over a property bag. One shared string handler is attached in two
 * places: to the whole property set after unpack, and to the schedule-options bag each time that
 * bag is read. String values in those bags therefore pass through the handler. Calling initialize
 * is refused: it always throws a plugin-initialization error naming the prog ID.
 */
package com.dranetor.sdk.plugin.destination.googledrive.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.stringhandler.StringHandler;
import com.dranetor.celib.stringhandler.StringHandlerFactory;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.destination.googledrive.IGoogleDrive;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class GoogleDrive
  extends AbstractInfoObject
  implements IGoogleDrive
{
  /**
   * Obtained once per class and shared by every instance; getScheduleOptions and unpack attach it
   * to property bags.
   */
  private static final StringHandler s_encrypter = StringHandlerFactory.getDefaultStringHandler();
  
  public void initialize(ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, short type)
    throws SDKException
  {
    throw new SDKException.PluginInitialization(PROGID);
  }
  
  public Object getScheduleOptions()
  {
    IProperty pSchedule = getProperty(PropertyIDs.SI_DEST_SCHEDULEOPTIONS);
    // If the schedule-options property is absent, an empty bag-typed one is added instead of
    // returning nothing.
    if (pSchedule == null) {
      pSchedule = properties().add(PropertyIDs.SI_DEST_SCHEDULEOPTIONS, null, IProperty.PROP_BAG);
    }
    PropertyBag scheduleOptionsBag = (PropertyBag)pSchedule.getValue();
    if (scheduleOptionsBag != null) {
      scheduleOptionsBag.setStringHandler(s_encrypter);
    }
    LOG.assertNotNull(pSchedule, "pSchedule is null.");
    GoogleDriveOptions googleDriveOptions = new GoogleDriveOptions();
    googleDriveOptions.initialize(scheduleOptionsBag);
    return googleDriveOptions;
  }
  
  public void unpack(ISecuritySession session, IInfoObjects collection, info_wire_ob3 obj)
  {
    // The handler is set only after the base class has rebuilt the properties from the wire
    // object, so it lands on the bag that unpack produced.
    super.unpack(session, collection, obj);
    
    ((PropertyBag)properties()).setStringHandler(s_encrypter);
  }
  
  private static final ILogger LOG = LoggerManager.getLogger("com.dranetor.sdk.plugin.destination.ftp.internal.FTP");
}
