package com.dranetor.sdk.plugin.destination.microsoftdrive.internal;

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
import com.dranetor.sdk.plugin.destination.microsoftdrive.IMicrosoftDrive;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * This class represents an InfoObject with Kind 'MicrosoftDrive'
 */
class MicrosoftDrive extends AbstractInfoObject implements IMicrosoftDrive
{
    /**
     * The encrypter used to unpack this's contents.
     */
    private static final StringHandler s_encrypter = StringHandlerFactory.getDefaultStringHandler();

    /**
     * This is the effective logger for this class. It's initialized with this class's name.
     */
    private static final ILogger LOG = LoggerManager.getLogger("com.dranetor.sdk.plugin.destination.microsoftdrive.internal.MicrosoftDrive");

    /**
     * Default CTOR
     */
    MicrosoftDrive()
    {
    }

    /**
     * Initializes this infoobject. Always fails, since this plug-in cannot be initialized here.
     * 
     * @throws com.dranetor.sdk.exception.SDKException always
     */
    public void initialize(ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, short type)
            throws SDKException
    {
        // Throws on every call, so this path never sets up a MicrosoftDrive; the exception carries
        // PROGID.
        throw new SDKException.PluginInitialization(PROGID);
    }

    /**
     * Un-packs this object from the OCA type.
     */
    public void unpack(ISecuritySession session, IInfoObjects collection, info_wire_ob3 obj)
    {
        // The base unpack runs first, so the handler is set on the property bag it leaves in
        // place.
        super.unpack(session, collection, obj);

        // Use the encrypting string handler for this object's properties.
        PropertyBag properties = (PropertyBag)properties();
        // s_encrypter is static, so every MicrosoftDrive shares one handler instance.
        properties.setStringHandler(s_encrypter);
    }

    /**
     * Returns an IDestinationScheduleOptions that can be used to schedule this infoobject.
     * 
     * @return the MicrosoftDriveOptions object
     */
    public Object getScheduleOptions()
    {
        final PropertyBag schedBag;
        IProperty pSchedOpt = getProperty(PropertyIDs.SI_DEST_SCHEDULEOPTIONS);
        if (pSchedOpt == null)
        {
            pSchedOpt = properties().add(PropertyIDs.SI_DEST_SCHEDULEOPTIONS, null, IProperty.PROP_BAG);
        }

        schedBag = (PropertyBag)pSchedOpt.getValue();
        // The bag value can be null. The handler is set only when a bag exists, and the options
        // are then initialized with null.
        if (schedBag != null)
        {
            // The nested schedule options bag gets the same handler as the top-level bag. This
            // runs on every call, including when the bag was just added above.
            schedBag.setStringHandler(s_encrypter);
        }

        LOG.assertNotNull(pSchedOpt, "pSchedule is null.");

        // Every call returns a new options object that reads and writes through schedBag.
        MicrosoftDriveOptions o = new MicrosoftDriveOptions();
        o.initialize(schedBag);

        return o;
    }
}
